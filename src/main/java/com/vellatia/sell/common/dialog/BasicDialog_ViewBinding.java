/*
 * Binds BasicDialog's four view fields to the views in its inflated layout and clears them again.
 * Each id is looked up in the source view and cast to the field's type. findRequiredViewAsType
 * reports the field name if a view is missing or has the wrong type. unbind may run once, and a
 * second call throws because target is already null.
 */
package com.vellatia.sell.common.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class BasicDialog_ViewBinding implements Unbinder {
  private BasicDialog target;

  @UiThread
  public BasicDialog_ViewBinding(BasicDialog target, View source) {
    this.target = target;

    target.layout_dialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'layout_dialog'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw at the null check above.
    this.target = null;

    // Nulling all four fields releases the dialog's references to its views.
    target.layout_dialog = null;
    target.tv_content = null;
    target.tv_no = null;
    target.tv_yes = null;
  }
}
