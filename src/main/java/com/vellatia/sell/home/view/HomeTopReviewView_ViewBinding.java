/*
 * Connects a HomeTopReviewView to the child views of its layout and later releases them. The
 * constructor looks up each id in source and stores the cast view in the matching field of target.
 * unbind() nulls those same ten fields and drops target, so a second unbind() throws
 * IllegalStateException. The one-argument constructor searches the target view itself.
 */
package com.vellatia.sell.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class HomeTopReviewView_ViewBinding implements Unbinder {
  private HomeTopReviewView target;

  public HomeTopReviewView_ViewBinding(HomeTopReviewView target) {
    this(target, target);
  }

  /**
   * Every lookup goes through ButterKnife's Utils. It throws IllegalStateException naming the
   * field when the id is absent from source or the view is not of the given class. So a layout
   * that loses one of these ids fails here, at bind time, rather than later at first use.
   */
  public HomeTopReviewView_ViewBinding(HomeTopReviewView target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.iv_car_image = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'iv_car_image'", ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_carnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tv_carnumber'", TextView.class);
    target.iv_dealer_photo = Utils.findRequiredViewAsType(source, R.id.iv_dealer_photo, "field 'iv_dealer_photo'", ImageView.class);
    target.tv_dealer_name = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tv_dealer_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_text_01 = Utils.findRequiredViewAsType(source, R.id.tv_text_01, "field 'tv_text_01'", TextView.class);
    target.tv_review = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tv_review'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTopReviewView target = this.target;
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
    target.tv_review = null;
    target.tv_confirm = null;
  }
}
