/*
 * Binds HomeTopMainView's root and its two tile layouts by id, throwing through ButterKnife's
 * Utils if any of them is missing or has another type, and unbind clears them once.
 */
package com.vellatia.sell.home.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class HomeTopMainView_ViewBinding implements Unbinder {
  private HomeTopMainView target;

  public HomeTopMainView_ViewBinding(HomeTopMainView target) {
    // The view passes itself as the source because its layout is inflated into it.
    this(target, target);
  }

  public HomeTopMainView_ViewBinding(HomeTopMainView target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.layout_auction = Utils.findRequiredViewAsType(source, R.id.layout_auction, "field 'layout_auction'", LinearLayout.class);
    target.layout_pre = Utils.findRequiredViewAsType(source, R.id.layout_pre, "field 'layout_pre'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeTopMainView target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.layout_auction = null;
    target.layout_pre = null;
  }
}
