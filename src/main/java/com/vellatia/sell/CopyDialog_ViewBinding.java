/*
 * Fills CopyDialog's layout_dialog from the given view and fails if the id is absent or is not a
 * LinearLayout. unbind nulls the field, and a second unbind throws because target is already
 * cleared.
 */
package com.vellatia.sell;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CopyDialog_ViewBinding implements Unbinder {
  private CopyDialog target;

  public CopyDialog_ViewBinding(CopyDialog target, View source) {
    this.target = target;

    target.layout_dialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'layout_dialog'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CopyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_dialog = null;
  }
}
