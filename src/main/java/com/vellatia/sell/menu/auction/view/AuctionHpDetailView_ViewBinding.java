/*
 * Binds AuctionHpDetailView's six layout fields, including the close and verification buttons, the
 * terms checkbox and the two terms links, from a source view, and releases them on unbind. Each
 * lookup must find a view of the expected type, or construction fails. After unbind every field is
 * null and this binding cannot be reused.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AuctionHpDetailView_ViewBinding implements Unbinder {
  private AuctionHpDetailView target;

  @UiThread
  public AuctionHpDetailView_ViewBinding(AuctionHpDetailView target) {
    // This form is for a view that is its own source, as with ButterKnife.bind(view) on the
    // inflated layout.
    this(target, target);
  }

  @UiThread
  public AuctionHpDetailView_ViewBinding(AuctionHpDetailView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the widget class differs. The quoted
    // field name labels that error.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageButton.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    target.tv_agree1 = Utils.findRequiredViewAsType(source, R.id.tv_agree1, "field 'tv_agree1'", TextView.class);
    target.tv_agree2 = Utils.findRequiredViewAsType(source, R.id.tv_agree2, "field 'tv_agree2'", TextView.class);
    target.btn_cert = Utils.findRequiredViewAsType(source, R.id.btn_cert, "field 'btn_cert'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionHpDetailView target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.btn_close = null;
    target.cb_agree = null;
    target.tv_agree1 = null;
    target.tv_agree2 = null;
    target.btn_cert = null;
  }
}
