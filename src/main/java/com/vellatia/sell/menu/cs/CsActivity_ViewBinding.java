/*
 * ButterKnife binding for CsActivity: the constructors copy three views from the window into the
 * activity's fields, and unbind sets them back to null.
 */
package com.vellatia.sell.menu.cs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class CsActivity_ViewBinding implements Unbinder {
  private CsActivity target;

  public CsActivity_ViewBinding(CsActivity target) {
    // The one-argument form searches the whole decor view, so it works only after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CsActivity_ViewBinding(CsActivity target, View source) {
    this.target = target;

    target.btn_toolbar_back = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_back, "field 'btn_toolbar_back'", ImageButton.class);
    target.layout_notice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'layout_notice'", RelativeLayout.class);
    target.layout_faq = Utils.findRequiredViewAsType(source, R.id.layout_faq, "field 'layout_faq'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CsActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_toolbar_back = null;
    target.layout_notice = null;
    target.layout_faq = null;
  }
}
