/*
 * Sets the holder's tv_item from the row view passed in, which must hold a TextView with that id.
 * There is only the two-argument constructor because the holder is not a View, so the row view is
 * the search root.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

/**
 * Binds tv_item in a row holder. The constructor finds the view, and unbind releases it.
 */
public class AuctionLocalDetailView$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuctionLocalDetailView.ListAdapter.ViewHolder target;

  @UiThread
  public AuctionLocalDetailView$ListAdapter$ViewHolder_ViewBinding(
      AuctionLocalDetailView.ListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_item = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tv_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionLocalDetailView.ListAdapter.ViewHolder target = this.target;
    // target is cleared before the field, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item = null;
  }
}
