/*
 * Binds the activity's back button, recycler view and empty-list layout, and clears those fields
 * on unbind.
 */
package com.vellatia.sell.menu.pre;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class PreActivity_ViewBinding implements Unbinder {
  private PreActivity target;

  public PreActivity_ViewBinding(PreActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public PreActivity_ViewBinding(PreActivity target, View source) {
    this.target = target;

    // Each view is required, and a missing id or a wrong view type throws.
    target.btn_toolbar_back = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_back, "field 'btn_toolbar_back'", ImageButton.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.layout_no_list = Utils.findRequiredViewAsType(source, R.id.layout_no_list, "field 'layout_no_list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PreActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_toolbar_back = null;
    target.recycler_view = null;
    target.layout_no_list = null;
  }
}
