/*
 * Binds AuctionCompleteView's root_view and btn_next to the views with those ids, checks that each
 * has the expected class, and nulls them again in unbind. A missing id or a wrong type fails at
 * construction, naming the field.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AuctionCompleteView_ViewBinding implements Unbinder {
  private AuctionCompleteView target;

  @UiThread
  public AuctionCompleteView_ViewBinding(AuctionCompleteView target) {
    this(target, target);
  }

  @UiThread
  public AuctionCompleteView_ViewBinding(AuctionCompleteView target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionCompleteView target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.btn_next = null;
  }
}
