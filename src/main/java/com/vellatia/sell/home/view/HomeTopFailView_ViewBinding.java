/*
 * Connects HomeTopFailView's fields to the views in its inflated layout, and clears them again.
 * The constructor looks up each id under source and casts it; ButterKnife's Utils throws with the
 * quoted field name when a view is missing or has another type. unbind nulls every field and the
 * stored target.
 */
package com.vellatia.sell.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class HomeTopFailView_ViewBinding implements Unbinder {
  private HomeTopFailView target;

  public HomeTopFailView_ViewBinding(HomeTopFailView target) {
    // The view is its own layout root, so it serves as both the target and the search source.
    this(target, target);
  }

  public HomeTopFailView_ViewBinding(HomeTopFailView target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.iv_car_image = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'iv_car_image'", ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_carnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tv_carnumber'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_re = Utils.findRequiredViewAsType(source, R.id.tv_re, "field 'tv_re'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTopFailView target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.iv_car_image = null;
    target.tv_car_name = null;
    target.tv_carnumber = null;
    target.tv_count = null;
    target.tv_price = null;
    target.tv_re = null;
    target.tv_delete = null;
  }
}
