/*
 * Wires the two RelativeLayout fields of an AuctionHpView to views found in a source view, and
 * unbind clears them again so the target no longer holds them.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

/**
 * Links root_view and layout_btn of AuctionHpView; a missing id in view_auction_hp makes
 * construction throw.
 */
public class AuctionHpView_ViewBinding implements Unbinder {
  private AuctionHpView target;

  @UiThread
  public AuctionHpView_ViewBinding(AuctionHpView target) {
    // The target serves as its own search root, so its layout must already be inflated into it
    // when this runs.
    this(target, target);
  }

  @UiThread
  public AuctionHpView_ViewBinding(AuctionHpView target, View source) {
    this.target = target;

    // findRequiredViewAsType also throws when the view exists but is not a RelativeLayout; the
    // quoted field name is used in that error.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.layout_btn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layout_btn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is nulled on the first.
    AuctionHpView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.layout_btn = null;
  }
}
