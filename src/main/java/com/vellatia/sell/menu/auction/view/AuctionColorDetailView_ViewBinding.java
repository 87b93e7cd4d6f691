/*
 * Connects AuctionColorDetailView's root_view, btn_close, recycler_view and btn_next fields to the
 * views with matching ids, and clears them in unbind. Each lookup also checks the view's class, so
 * a missing id or a wrong type fails at construction with the field name in the message.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AuctionColorDetailView_ViewBinding implements Unbinder {
  private AuctionColorDetailView target;

  @UiThread
  public AuctionColorDetailView_ViewBinding(AuctionColorDetailView target) {
    // Uses the target view itself as the hierarchy that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public AuctionColorDetailView_ViewBinding(AuctionColorDetailView target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageButton.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionColorDetailView target = this.target;
    // unbind may run only once; a second call finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.btn_close = null;
    target.recycler_view = null;
    target.btn_next = null;
  }
}
