/*
 * Looks up ImageSlideActivity's seven views under a root view and assigns them to its fields, then
 * clears them on unbind. The one-argument constructor uses the window's decor view, so the content
 * view must already be set.
 */
package com.vellatia.sell.home;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;
import com.vellatia.sell.common.view.ViewPagerFixed;

public class ImageSlideActivity_ViewBinding implements Unbinder {
  private ImageSlideActivity target;

  public ImageSlideActivity_ViewBinding(ImageSlideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails immediately, naming the field, if the id is missing or the view has a
   * different class.
   */
  public ImageSlideActivity_ViewBinding(ImageSlideActivity target, View source) {
    this.target = target;

    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPagerFixed.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.iv_rotation = Utils.findRequiredViewAsType(source, R.id.iv_rotation, "field 'iv_rotation'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", HorizontalScrollView.class);
    target.layout_bottom_image = Utils.findRequiredViewAsType(source, R.id.layout_bottom_image, "field 'layout_bottom_image'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImageSlideActivity target = this.target;
    // Marks the bindings as cleared before the nulling, so a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references through these fields.
    target.view_pager = null;
    target.toolbar = null;
    target.tv_count = null;
    target.iv_rotation = null;
    target.iv_close = null;
    target.scroll_view = null;
    target.layout_bottom_image = null;
  }
}
