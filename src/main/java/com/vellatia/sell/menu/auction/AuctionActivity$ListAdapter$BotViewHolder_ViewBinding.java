/*
 * Connects a BotViewHolder to its row. The constructor finds the profile image view and the
 * message text view by id in the row view and stores them in the holder. unbind clears both
 * fields, and a second call throws because the stored target is already null.
 */
package com.vellatia.sell.menu.auction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AuctionActivity$ListAdapter$BotViewHolder_ViewBinding implements Unbinder {
  private AuctionActivity.ListAdapter.BotViewHolder target;

  public AuctionActivity$ListAdapter$BotViewHolder_ViewBinding(AuctionActivity.ListAdapter.BotViewHolder target,
      View source) {
    this.target = target;

    target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    AuctionActivity.ListAdapter.BotViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_profile = null;
    target.tv_msg = null;
  }
}
