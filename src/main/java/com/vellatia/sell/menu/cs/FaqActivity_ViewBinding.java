/*
 * ButterKnife binding for FaqActivity: the constructors copy the back button, list and empty-state
 * views from the window into the activity, and unbind nulls them.
 */
package com.vellatia.sell.menu.cs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class FaqActivity_ViewBinding implements Unbinder {
  private FaqActivity target;

  public FaqActivity_ViewBinding(FaqActivity target) {
    // Searches the decor view, so it needs the layout set first, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FaqActivity_ViewBinding(FaqActivity target, View source) {
    this.target = target;

    target.btn_toolbar_back = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_back, "field 'btn_toolbar_back'", ImageButton.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.layout_no_list = Utils.findRequiredViewAsType(source, R.id.layout_no_list, "field 'layout_no_list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FaqActivity target = this.target;
    // The target is cleared before the fields, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_toolbar_back = null;
    target.recycler_view = null;
    target.layout_no_list = null;
  }
}
