/*
 * Binds the activity's toolbar field to the view with id toolbar and clears it again on unbind.
 * The one-argument constructor searches the whole window, and unbind may run only once per
 * binding.
 */
package com.vellatia.sell;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.common.view.ToolbarView;

public class CopyActivity_ViewBinding implements Unbinder {
  private CopyActivity target;

  public CopyActivity_ViewBinding(CopyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CopyActivity_ViewBinding(CopyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarView.class);
  }

  @Override
  public void unbind() {
    CopyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
