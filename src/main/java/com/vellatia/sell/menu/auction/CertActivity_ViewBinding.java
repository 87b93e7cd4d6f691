/*
 * Assigns CertActivity's toolbar back button, title and WebView from the layout by id and clears
 * them again. The lookups fail at once if an id is missing or the view has the wrong class.
 */
package com.vellatia.sell.menu.auction;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class CertActivity_ViewBinding implements Unbinder {
  private CertActivity target;

  public CertActivity_ViewBinding(CertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertActivity_ViewBinding(CertActivity target, View source) {
    this.target = target;

    target.btn_toolbar_back = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_back, "field 'btn_toolbar_back'", ImageButton.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws; the fields are nulled so the WebView can be released with the
    // activity.
    CertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_toolbar_back = null;
    target.tv_toolbar_title = null;
    target.web_view = null;
  }
}
