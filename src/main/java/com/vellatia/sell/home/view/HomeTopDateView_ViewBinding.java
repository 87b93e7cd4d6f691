/*
 * Copies the seven child views of a HomeTopDateView into its bound fields by id, and clears them
 * again on unbind. Both constructors end in the two-argument one. With the view itself as source,
 * the ids are searched in the layout inflated into it. findRequiredViewAsType throws, naming the
 * field, when an id is absent or its view has another type, so the inflated layout must provide
 * all seven ids.
 */
package com.vellatia.sell.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class HomeTopDateView_ViewBinding implements Unbinder {
  private HomeTopDateView target;

  public HomeTopDateView_ViewBinding(HomeTopDateView target) {
    this(target, target);
  }

  public HomeTopDateView_ViewBinding(HomeTopDateView target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.iv_car_image = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'iv_car_image'", ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_carnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tv_carnumber'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_dealer_name = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tv_dealer_name'", TextView.class);
    target.tv_date_select = Utils.findRequiredViewAsType(source, R.id.tv_date_select, "field 'tv_date_select'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTopDateView target = this.target;
    // A second unbind throws instead of silently clearing the fields, because the first call
    // already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the view's references to its children after unbind.
    target.root_view = null;
    target.iv_car_image = null;
    target.tv_car_name = null;
    target.tv_carnumber = null;
    target.tv_price = null;
    target.tv_dealer_name = null;
    target.tv_date_select = null;
  }
}
