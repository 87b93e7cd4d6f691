/*
 * A ButterKnife binding for ToolbarView. The constructor looks up each required child by id inside
 * the given view and assigns it to the matching field of the target. The one-argument form
 * searches the target itself. unbind nulls those fields and drops the target, and it may run only
 * once per binding.
 */
package com.vellatia.sell.common.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class ToolbarView_ViewBinding implements Unbinder {
  private ToolbarView target;

  public ToolbarView_ViewBinding(ToolbarView target) {
    this(target, target);
  }

  public ToolbarView_ViewBinding(ToolbarView target, View view) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // has the wrong type. This means a layout missing any of these ids breaks construction.
    target.root_view = Utils.findRequiredViewAsType(view, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.iv_logo = Utils.findRequiredViewAsType(view, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.btn_left_one = Utils.findRequiredViewAsType(view, R.id.btn_left_one, "field 'btn_left_one'", ImageButton.class);
    target.btn_left_two = Utils.findRequiredViewAsType(view, R.id.btn_left_two, "field 'btn_left_two'", ImageButton.class);
    target.btn_right_two = Utils.findRequiredViewAsType(view, R.id.btn_right_two, "field 'btn_right_two'", ImageButton.class);
    target.btn_right_one = Utils.findRequiredViewAsType(view, R.id.btn_right_one, "field 'btn_right_one'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ToolbarView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call is caught by the
    // check above.
    this.target = null;

    target.root_view = null;
    target.iv_logo = null;
    target.tv_toolbar_title = null;
    target.btn_left_one = null;
    target.btn_left_two = null;
    target.btn_right_two = null;
    target.btn_right_one = null;
  }
}
