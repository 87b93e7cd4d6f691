/*
 * Connects a gear list row's ViewHolder to its CheckBox. The constructor looks up cb_item in the
 * row view and assigns it, and unbind detaches it again. After unbind the binding cannot be
 * reused.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AuctionGearView$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuctionGearView.ListAdapter.ViewHolder target;

  @UiThread
  public AuctionGearView$ListAdapter$ViewHolder_ViewBinding(AuctionGearView.ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cb_item = Utils.findRequiredViewAsType(source, R.id.cb_item, "field 'cb_item'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionGearView.ListAdapter.ViewHolder target = this.target;
    // Clearing target before the field makes unbind one-shot, because a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_item = null;
  }
}
