/*
 * Finds the seven views of HomeNavView's layout by id and stores them in its fields, and sets
 * those fields back to null when unbind is called.
 */
package com.vellatia.sell.home.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class HomeNavView_ViewBinding implements Unbinder {
  private HomeNavView target;

  /**
   * Used when the panel is both the object to fill and the place to search, as when HomeNavView
   * binds itself after inflating into itself.
   */
  public HomeNavView_ViewBinding(HomeNavView target) {
    this(target, target);
  }

  public HomeNavView_ViewBinding(HomeNavView target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view is not of the stated class; the quoted
    // text names the field in that error.
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageButton.class);
    target.tv_guide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tv_guide'", TextView.class);
    target.tv_review = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tv_review'", TextView.class);
    target.tv_cs = Utils.findRequiredViewAsType(source, R.id.tv_cs, "field 'tv_cs'", TextView.class);
    target.layout_notice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'layout_notice'", LinearLayout.class);
    target.layout_faq = Utils.findRequiredViewAsType(source, R.id.layout_faq, "field 'layout_faq'", LinearLayout.class);
    target.layout_chat = Utils.findRequiredViewAsType(source, R.id.layout_chat, "field 'layout_chat'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeNavView target = this.target;
    // After the first unbind target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_close = null;
    target.tv_guide = null;
    target.tv_review = null;
    target.tv_cs = null;
    target.layout_notice = null;
    target.layout_faq = null;
    target.layout_chat = null;
  }
}
