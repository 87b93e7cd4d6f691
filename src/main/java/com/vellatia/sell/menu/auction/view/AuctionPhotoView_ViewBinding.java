/*
 * Binds the photo panel's root, confirm text, five slot images and extra-count label to its fields
 * by id, and clears them all on unbind. ButterKnife.bind on the view itself reaches the
 * one-argument constructor, which uses the view as its own search root.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AuctionPhotoView_ViewBinding implements Unbinder {
  private AuctionPhotoView target;

  @UiThread
  public AuctionPhotoView_ViewBinding(AuctionPhotoView target) {
    this(target, target);
  }

  @UiThread
  public AuctionPhotoView_ViewBinding(AuctionPhotoView target, View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a different view type, fails here at bind time,
    // so all eight ids must stay in the photo layout.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.iv_01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv_01'", ImageView.class);
    target.iv_02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv_02'", ImageView.class);
    target.iv_03 = Utils.findRequiredViewAsType(source, R.id.iv_03, "field 'iv_03'", ImageView.class);
    target.iv_04 = Utils.findRequiredViewAsType(source, R.id.iv_04, "field 'iv_04'", ImageView.class);
    target.iv_05 = Utils.findRequiredViewAsType(source, R.id.iv_05, "field 'iv_05'", ImageView.class);
    target.tv_etc_count = Utils.findRequiredViewAsType(source, R.id.tv_etc_count, "field 'tv_etc_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionPhotoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind throws instead of running again.
    this.target = null;

    target.root_view = null;
    target.tv_confirm = null;
    target.iv_01 = null;
    target.iv_02 = null;
    target.iv_03 = null;
    target.iv_04 = null;
    target.iv_05 = null;
    target.tv_etc_count = null;
  }
}
