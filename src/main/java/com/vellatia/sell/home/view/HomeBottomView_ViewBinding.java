/*
 * Finds the three views of HomeBottomView's layout by id and stores them in its fields, then sets
 * those fields back to null on unbind.
 */
package com.vellatia.sell.home.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class HomeBottomView_ViewBinding implements Unbinder {
  private HomeBottomView target;

  /**
   * Used when the view is both the object to fill and the place to search, as when HomeBottomView
   * binds itself after inflating its layout into itself.
   */
  public HomeBottomView_ViewBinding(HomeBottomView target) {
    this(target, target);
  }

  public HomeBottomView_ViewBinding(HomeBottomView target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view is not of the stated class.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.layout_bottom_home = Utils.findRequiredViewAsType(source, R.id.layout_bottom_home, "field 'layout_bottom_home'", LinearLayout.class);
    target.layout_bottom_review = Utils.findRequiredViewAsType(source, R.id.layout_bottom_review, "field 'layout_bottom_review'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeBottomView target = this.target;
    // Each binder clears its target only once; a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.layout_bottom_home = null;
    target.layout_bottom_review = null;
  }
}
