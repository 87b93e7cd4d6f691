/*
 * Binds the single check box of an option-grid row holder to its view by id, and clears that
 * reference again on unbind; the holder creates it by passing itself and its row view to
 * ButterKnife.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AuctionOptionDetailView$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuctionOptionDetailView.ListAdapter.ViewHolder target;

  @UiThread
  public AuctionOptionDetailView$ListAdapter$ViewHolder_ViewBinding(AuctionOptionDetailView.ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cb_item = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'cb_item'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionOptionDetailView.ListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail at the check above instead of nulling
    // fields again.
    this.target = null;

    target.cb_item = null;
  }
}
