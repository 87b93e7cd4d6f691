/*
 * Finds the ten views of HomeTopCallView's layout by id and stores them in its fields, and sets
 * them back to null on unbind. The view's own code then reads these fields, so every id must exist
 * in the layout with the stated view class.
 */
package com.vellatia.sell.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class HomeTopCallView_ViewBinding implements Unbinder {
  private HomeTopCallView target;

  /**
   * Used when the card is both the object to fill and the place to search, as when HomeTopCallView
   * binds itself after inflating its layout into itself.
   */
  public HomeTopCallView_ViewBinding(HomeTopCallView target) {
    this(target, target);
  }

  public HomeTopCallView_ViewBinding(HomeTopCallView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in source or the found view is not of the
    // given class; the quoted text names the field in that error.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.iv_car_image = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'iv_car_image'", ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_carnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tv_carnumber'", TextView.class);
    target.iv_dealer_photo = Utils.findRequiredViewAsType(source, R.id.iv_dealer_photo, "field 'iv_dealer_photo'", ImageView.class);
    target.tv_dealer_name = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tv_dealer_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_text_01 = Utils.findRequiredViewAsType(source, R.id.tv_text_01, "field 'tv_text_01'", TextView.class);
    target.tv_text_02 = Utils.findRequiredViewAsType(source, R.id.tv_text_02, "field 'tv_text_02'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTopCallView target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.iv_car_image = null;
    target.tv_car_name = null;
    target.tv_carnumber = null;
    target.iv_dealer_photo = null;
    target.tv_dealer_name = null;
    target.tv_price = null;
    target.tv_text_01 = null;
    target.tv_text_02 = null;
    target.tv_call = null;
  }
}
