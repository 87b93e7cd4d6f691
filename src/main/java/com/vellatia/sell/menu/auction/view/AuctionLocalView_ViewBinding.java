/*
 * Wires the two RelativeLayout fields of an AuctionLocalView to views found in a source view, and
 * unbind nulls them and clears the target so a second unbind throws.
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
 * Links root_view and layout_btn of AuctionLocalView; a missing id in view_auction_local makes
 * construction throw.
 */
public class AuctionLocalView_ViewBinding implements Unbinder {
  private AuctionLocalView target;

  @UiThread
  public AuctionLocalView_ViewBinding(AuctionLocalView target) {
    // The target serves as its own search root, so view_auction_local must already be inflated
    // into it.
    this(target, target);
  }

  @UiThread
  public AuctionLocalView_ViewBinding(AuctionLocalView target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.layout_btn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layout_btn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionLocalView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.layout_btn = null;
  }
}
