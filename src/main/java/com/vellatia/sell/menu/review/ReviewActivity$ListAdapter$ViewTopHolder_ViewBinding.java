/*
 * Finds the twelve views of the list's full-width header row inside the given item view and stores
 * them in a ViewTopHolder, and unbind clears them again. The dealer views come first: the
 * container, photo, name, best badge, five star check boxes, rating text and message. The
 * total-count text follows them, and ViewTopHolder.update sets it for both header kinds. Each
 * lookup names its field, so a layout that lacks one of these ids stops the binding with an
 * exception that names that field.
 */
package com.vellatia.sell.menu.review;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class ReviewActivity$ListAdapter$ViewTopHolder_ViewBinding implements Unbinder {
  private ReviewActivity.ListAdapter.ViewTopHolder target;

  public ReviewActivity$ListAdapter$ViewTopHolder_ViewBinding(
      ReviewActivity.ListAdapter.ViewTopHolder target, View source) {
    // The target is stored before the lookups, and unbind later reads it to decide whether
    // clearing is still allowed.
    this.target = target;

    target.layout_dealer = Utils.findRequiredViewAsType(source, R.id.layout_dealer, "field 'layout_dealer'", LinearLayout.class);
    target.iv_dealer_photo = Utils.findRequiredViewAsType(source, R.id.iv_dealer_photo, "field 'iv_dealer_photo'", ImageView.class);
    target.tv_dealer_name = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tv_dealer_name'", TextView.class);
    target.iv_best = Utils.findRequiredViewAsType(source, R.id.iv_best, "field 'iv_best'", ImageView.class);
    // The five check boxes are bound in star order; ViewTopHolder.update checks them by rating
    // thresholds 1, 3, 5, 7 and 9.
    target.cb_start_01 = Utils.findRequiredViewAsType(source, R.id.cb_start_01, "field 'cb_start_01'", CheckBox.class);
    target.cb_start_02 = Utils.findRequiredViewAsType(source, R.id.cb_start_02, "field 'cb_start_02'", CheckBox.class);
    target.cb_start_03 = Utils.findRequiredViewAsType(source, R.id.cb_start_03, "field 'cb_start_03'", CheckBox.class);
    target.cb_start_04 = Utils.findRequiredViewAsType(source, R.id.cb_start_04, "field 'cb_start_04'", CheckBox.class);
    target.cb_start_05 = Utils.findRequiredViewAsType(source, R.id.cb_start_05, "field 'cb_start_05'", CheckBox.class);
    target.tv_rank_cnt = Utils.findRequiredViewAsType(source, R.id.tv_rank_cnt, "field 'tv_rank_cnt'", TextView.class);
    target.tv_dealer_message = Utils.findRequiredViewAsType(source, R.id.tv_dealer_message, "field 'tv_dealer_message'", TextView.class);
    target.tv_total_cnt = Utils.findRequiredViewAsType(source, R.id.tv_total_cnt, "field 'tv_total_cnt'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewActivity.ListAdapter.ViewTopHolder target = this.target;
    // Clearing twice is rejected, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_dealer = null;
    target.iv_dealer_photo = null;
    target.tv_dealer_name = null;
    target.iv_best = null;
    target.cb_start_01 = null;
    target.cb_start_02 = null;
    target.cb_start_03 = null;
    target.cb_start_04 = null;
    target.cb_start_05 = null;
    target.tv_rank_cnt = null;
    target.tv_dealer_message = null;
    target.tv_total_cnt = null;
  }
}
