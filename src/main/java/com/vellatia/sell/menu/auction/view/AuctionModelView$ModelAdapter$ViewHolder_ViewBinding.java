/*
 * Connects the item holder's text field to the tv_item view in a row layout, and clears that link
 * on unbind so the holder stops referencing the view.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AuctionModelView$ModelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuctionModelView.ModelAdapter.ViewHolder target;

  @UiThread
  public AuctionModelView$ModelAdapter$ViewHolder_ViewBinding(
      AuctionModelView.ModelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_item = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tv_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionModelView.ModelAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item = null;
  }
}
