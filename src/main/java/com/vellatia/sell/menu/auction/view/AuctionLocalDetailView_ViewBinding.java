/*
 * Finds and type-checks the panel's root, close button, back row and grid in the given source
 * view, assigns them to the target's package-visible fields, and nulls all four on unbind. The
 * one-argument form uses the target as the source, so it works only after
 * view_auction_local_detail is inflated into it; a second unbind throws IllegalStateException.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

/**
 * Binds AuctionLocalDetailView's panel views; every id must be present in
 * view_auction_local_detail or construction throws.
 */
public class AuctionLocalDetailView_ViewBinding implements Unbinder {
  private AuctionLocalDetailView target;

  @UiThread
  public AuctionLocalDetailView_ViewBinding(AuctionLocalDetailView target) {
    this(target, target);
  }

  @UiThread
  public AuctionLocalDetailView_ViewBinding(AuctionLocalDetailView target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageButton.class);
    target.layout_back = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layout_back'", LinearLayout.class);
    // Only the RecyclerView itself is bound here; showView later gives it a layout manager and
    // adapter.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionLocalDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.btn_close = null;
    target.layout_back = null;
    target.recycler_view = null;
  }
}
