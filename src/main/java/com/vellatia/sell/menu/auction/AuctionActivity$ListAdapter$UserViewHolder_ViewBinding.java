/*
 * Connects a UserViewHolder to its row. The constructor finds the message text view and the edit
 * label view by id in the row view and stores them in the holder. unbind clears both fields, and a
 * second call throws because the stored target is already null.
 */
package com.vellatia.sell.menu.auction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AuctionActivity$ListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private AuctionActivity.ListAdapter.UserViewHolder target;

  public AuctionActivity$ListAdapter$UserViewHolder_ViewBinding(AuctionActivity.ListAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
  }

  @Override
  public void unbind() {
    AuctionActivity.ListAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg = null;
    target.tv_update = null;
  }
}
