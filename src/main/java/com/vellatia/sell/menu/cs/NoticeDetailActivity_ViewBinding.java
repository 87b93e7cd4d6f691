/*
 * Attaches NoticeDetailActivity's back button, toolbar title, and title, date and content
 * TextViews to views found by id, and clears them again on unbind(). The one-argument constructor
 * searches the decor view, which holds the content only after setContentView. Each lookup throws
 * if the id is missing or the view is not of the expected type.
 */
package com.vellatia.sell.menu.cs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

/**
 * Fills NoticeDetailActivity's toolbar and text views.
 */
public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // Uses the window's root view as the source of all five lookups.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    target.btn_toolbar_back = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_back, "field 'btn_toolbar_back'", ImageButton.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // The first unbind() nulls the target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_toolbar_back = null;
    target.tv_toolbar_title = null;
    target.tv_title = null;
    target.tv_date = null;
    target.tv_content = null;
  }
}
