/*
 * Binds AuctionFuelView's five layout fields from a source view and releases them on unbind. Each
 * lookup must find a view of the expected widget type, or construction fails. After unbind the
 * fields are null and this binding is spent.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AuctionFuelView_ViewBinding implements Unbinder {
  private AuctionFuelView target;

  @UiThread
  public AuctionFuelView_ViewBinding(AuctionFuelView target) {
    // This single-argument form is for a view that is its own source, as when
    // ButterKnife.bind(view) is called on the inflated layout.
    this(target, target);
  }

  @UiThread
  public AuctionFuelView_ViewBinding(AuctionFuelView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.layout_none = Utils.findRequiredViewAsType(source, R.id.layout_none, "field 'layout_none'", LinearLayout.class);
    target.layout_back = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layout_back'", LinearLayout.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionFuelView target = this.target;
    // Guards against a second unbind, which would otherwise silently null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.layout_none = null;
    target.layout_back = null;
    target.tv_confirm = null;
    target.recycler_view = null;
  }
}
