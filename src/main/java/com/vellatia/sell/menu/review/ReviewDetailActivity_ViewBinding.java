/*
 * Binds every annotated view field of ReviewDetailActivity. ButterKnife.bind(activity) finds this
 * class by its name and calls the one-argument constructor, which searches the activity's whole
 * window. Each lookup checks both presence and type, so a layout that lacks an id or holds the
 * wrong widget fails at bind time rather than later. unbind reverses the binding by nulling the
 * same fields, and the binder keeps its target only until then.
 */
package com.vellatia.sell.menu.review;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;
import com.vellatia.sell.common.view.ViewPagerFixed;

public class ReviewDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as spent.
   */
  private ReviewDetailActivity target;

  public ReviewDetailActivity_ViewBinding(ReviewDetailActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Writes straight into the activity's fields, which works because those fields are not private
   * and both classes share a package.
   */
  public ReviewDetailActivity_ViewBinding(ReviewDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class; the quoted field name goes into that message.
    target.btn_toolbar_back = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_back, "field 'btn_toolbar_back'", ImageButton.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.cb_start_01 = Utils.findRequiredViewAsType(source, R.id.cb_start_01, "field 'cb_start_01'", CheckBox.class);
    target.cb_start_02 = Utils.findRequiredViewAsType(source, R.id.cb_start_02, "field 'cb_start_02'", CheckBox.class);
    target.cb_start_03 = Utils.findRequiredViewAsType(source, R.id.cb_start_03, "field 'cb_start_03'", CheckBox.class);
    target.cb_start_04 = Utils.findRequiredViewAsType(source, R.id.cb_start_04, "field 'cb_start_04'", CheckBox.class);
    target.cb_start_05 = Utils.findRequiredViewAsType(source, R.id.cb_start_05, "field 'cb_start_05'", CheckBox.class);
    target.tv_rank_cnt = Utils.findRequiredViewAsType(source, R.id.tv_rank_cnt, "field 'tv_rank_cnt'", TextView.class);
    // The cast target is ViewPagerFixed, matching the declared field type, not a plain ViewPager.
    target.view_pager_photo = Utils.findRequiredViewAsType(source, R.id.view_pager_photo, "field 'view_pager_photo'", ViewPagerFixed.class);
    target.btn_detail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btn_detail'", ImageButton.class);
    target.tv_image_cnt = Utils.findRequiredViewAsType(source, R.id.tv_image_cnt, "field 'tv_image_cnt'", TextView.class);
    target.tv_review = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tv_review'", TextView.class);
    target.tv_price_top = Utils.findRequiredViewAsType(source, R.id.tv_price_top, "field 'tv_price_top'", TextView.class);
    target.tv_price_ave = Utils.findRequiredViewAsType(source, R.id.tv_price_ave, "field 'tv_price_ave'", TextView.class);
    target.tv_dealer_cnt = Utils.findRequiredViewAsType(source, R.id.tv_dealer_cnt, "field 'tv_dealer_cnt'", TextView.class);
    target.layout_dealer = Utils.findRequiredViewAsType(source, R.id.layout_dealer, "field 'layout_dealer'", LinearLayout.class);
    target.iv_dealer_photo = Utils.findRequiredViewAsType(source, R.id.iv_dealer_photo, "field 'iv_dealer_photo'", ImageView.class);
    target.tv_dealer_name = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tv_dealer_name'", TextView.class);
    target.iv_best = Utils.findRequiredViewAsType(source, R.id.iv_best, "field 'iv_best'", ImageView.class);
    target.cb_start_dealer_01 = Utils.findRequiredViewAsType(source, R.id.cb_start_dealer_01, "field 'cb_start_dealer_01'", CheckBox.class);
    target.cb_start_dealer_02 = Utils.findRequiredViewAsType(source, R.id.cb_start_dealer_02, "field 'cb_start_dealer_02'", CheckBox.class);
    target.cb_start_dealer_03 = Utils.findRequiredViewAsType(source, R.id.cb_start_dealer_03, "field 'cb_start_dealer_03'", CheckBox.class);
    target.cb_start_dealer_04 = Utils.findRequiredViewAsType(source, R.id.cb_start_dealer_04, "field 'cb_start_dealer_04'", CheckBox.class);
    target.cb_start_dealer_05 = Utils.findRequiredViewAsType(source, R.id.cb_start_dealer_05, "field 'cb_start_dealer_05'", CheckBox.class);
    target.tv_rank_dealer_cnt = Utils.findRequiredViewAsType(source, R.id.tv_rank_dealer_cnt, "field 'tv_rank_dealer_cnt'", TextView.class);
    target.tv_review_cnt = Utils.findRequiredViewAsType(source, R.id.tv_review_cnt, "field 'tv_review_cnt'", TextView.class);
  }

  /**
   * Can run only once: the first call nulls target, and any later call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ReviewDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so any later use of one in
    // the activity throws NullPointerException.
    target.btn_toolbar_back = null;
    target.tv_car_name = null;
    target.cb_start_01 = null;
    target.cb_start_02 = null;
    target.cb_start_03 = null;
    target.cb_start_04 = null;
    target.cb_start_05 = null;
    target.tv_rank_cnt = null;
    target.view_pager_photo = null;
    target.btn_detail = null;
    target.tv_image_cnt = null;
    target.tv_review = null;
    target.tv_price_top = null;
    target.tv_price_ave = null;
    target.tv_dealer_cnt = null;
    target.layout_dealer = null;
    target.iv_dealer_photo = null;
    target.tv_dealer_name = null;
    target.iv_best = null;
    target.cb_start_dealer_01 = null;
    target.cb_start_dealer_02 = null;
    target.cb_start_dealer_03 = null;
    target.cb_start_dealer_04 = null;
    target.cb_start_dealer_05 = null;
    target.tv_rank_dealer_cnt = null;
    target.tv_review_cnt = null;
  }
}
