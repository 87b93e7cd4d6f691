/*
 * Finds the activity's back button, recycler view and empty-list layout under a root view and
 * stores them in its fields, with unbind nulling them again. The one-argument constructor uses the
 * window's decor view as that root, so it should be called after setContentView.
 */
package com.vellatia.sell.menu.review;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class ReviewActivity_ViewBinding implements Unbinder {
  private ReviewActivity target;

  public ReviewActivity_ViewBinding(ReviewActivity target) {
    // The decor view holds the content view, so every id from activity_review can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public ReviewActivity_ViewBinding(ReviewActivity target, View source) {
    this.target = target;

    target.btn_toolbar_back = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_back, "field 'btn_toolbar_back'", ImageButton.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.layout_no_list = Utils.findRequiredViewAsType(source, R.id.layout_no_list, "field 'layout_no_list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReviewActivity target = this.target;
    // A second unbind fails here because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_toolbar_back = null;
    target.recycler_view = null;
    target.layout_no_list = null;
  }
}
