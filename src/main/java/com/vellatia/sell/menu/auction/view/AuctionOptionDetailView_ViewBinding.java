/*
 * Looks up the five panel views of the option-detail view by id, assigns them to its
 * package-private fields, and nulls them again on unbind. ButterKnife.bind on the inflated view
 * reaches the one-argument constructor, so every lookup searches the view's own children.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AuctionOptionDetailView_ViewBinding implements Unbinder {
  private AuctionOptionDetailView target;

  @UiThread
  public AuctionOptionDetailView_ViewBinding(AuctionOptionDetailView target) {
    // The target view also serves as the root that the lookups search.
    this(target, target);
  }

  @UiThread
  public AuctionOptionDetailView_ViewBinding(AuctionOptionDetailView target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type, so the
    // layout must keep all five ids with these types.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.layout_none = Utils.findRequiredViewAsType(source, R.id.layout_none, "field 'layout_none'", LinearLayout.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageButton.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionOptionDetailView target = this.target;
    // Unbind can run only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.layout_none = null;
    target.btn_close = null;
    target.recycler_view = null;
    target.btn_next = null;
  }
}
