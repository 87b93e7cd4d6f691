/*
 * Attaches NoticeActivity's back button, toolbar title, list and empty placeholder to views found
 * by id, and clears them on unbind(). The one-argument constructor searches the window's decor
 * view, so setContentView must have run first. Each binding may be unbound only once.
 */
package com.vellatia.sell.menu.cs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

/**
 * Fills NoticeActivity's toolbar, list and empty placeholder. Each lookup throws if the id is
 * absent or the view has another type.
 */
public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // The decor view is the window's root and holds the content view, so every id of the layout
    // set by setContentView can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    target.btn_toolbar_back = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_back, "field 'btn_toolbar_back'", ImageButton.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.layout_no_list = Utils.findRequiredViewAsType(source, R.id.layout_no_list, "field 'layout_no_list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    // The first unbind() nulls the target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_toolbar_back = null;
    target.tv_toolbar_title = null;
    target.recycler_view = null;
    target.layout_no_list = null;
  }
}
