/*
 * Binds BasicBtn1Dialog's three view fields to the views in its inflated layout and clears them
 * again. The constructor looks up each id in the source view and casts it to the field's type.
 * findRequiredViewAsType names the field in its error if the view is missing or has another type.
 * unbind works once; a second call throws.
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

public class BasicBtn1Dialog_ViewBinding implements Unbinder {
  private BasicBtn1Dialog target;

  @UiThread
  public BasicBtn1Dialog_ViewBinding(BasicBtn1Dialog target, View source) {
    this.target = target;

    target.layout_dialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'layout_dialog'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicBtn1Dialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the null check and throw.
    this.target = null;

    // Nulling the fields drops the dialog's references to the views after unbind.
    target.layout_dialog = null;
    target.tv_content = null;
    target.tv_yes = null;
  }
}
