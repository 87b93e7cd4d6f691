/*
 * Wires the four views of one colour cell in AuctionColorDetailView's grid to its ViewHolder
 * fields, and clears them again later. The constructor looks up each id inside the cell's root
 * view and fails, naming the field, if an id is missing or tv_name is not a TextView. unbind drops
 * the references and may run only once.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AuctionColorDetailView$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuctionColorDetailView.ListAdapter.ViewHolder target;

  @UiThread
  public AuctionColorDetailView$ListAdapter$ViewHolder_ViewBinding(
      AuctionColorDetailView.ListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.view_rgb1 = Utils.findRequiredView(source, R.id.view_rgb1, "field 'view_rgb1'");
    target.view_rgb2 = Utils.findRequiredView(source, R.id.view_rgb2, "field 'view_rgb2'");
    target.view_check = Utils.findRequiredView(source, R.id.view_check, "field 'view_check'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionColorDetailView.ListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_rgb1 = null;
    target.view_rgb2 = null;
    target.view_check = null;
    target.tv_name = null;
  }
}
