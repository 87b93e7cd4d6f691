/*
 * Assigns the root and button layouts of the single-button option panel by id, and clears both on
 * unbind.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AuctionOptionView_ViewBinding implements Unbinder {
  private AuctionOptionView target;

  @UiThread
  public AuctionOptionView_ViewBinding(AuctionOptionView target) {
    // The view is both the binding target and the root that the lookups search.
    this(target, target);
  }

  @UiThread
  public AuctionOptionView_ViewBinding(AuctionOptionView target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.layout_btn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layout_btn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionOptionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, since target is nulled on the first.
    this.target = null;

    target.root_view = null;
    target.layout_btn = null;
  }
}
