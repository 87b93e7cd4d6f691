/*
 * Looks up the five named child views of an AuctionModelView by id and stores them in its fields,
 * failing if any is missing or of the wrong type; unbind nulls them and can run only once.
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

public class AuctionModelView_ViewBinding implements Unbinder {
  private AuctionModelView target;

  @UiThread
  public AuctionModelView_ViewBinding(AuctionModelView target) {
    // With one argument the view itself is the search root, which is what AuctionModelView.init
    // relies on after inflating its layout into itself.
    this(target, target);
  }

  @UiThread
  public AuctionModelView_ViewBinding(AuctionModelView target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.layout_none = Utils.findRequiredViewAsType(source, R.id.layout_none, "field 'layout_none'", LinearLayout.class);
    target.layout_back = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'layout_back'", LinearLayout.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionModelView target = this.target;
    // Because target is cleared before the fields, a repeat call throws here instead of touching
    // the view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.layout_none = null;
    target.layout_back = null;
    target.tv_confirm = null;
    target.recycler_view = null;
  }
}
