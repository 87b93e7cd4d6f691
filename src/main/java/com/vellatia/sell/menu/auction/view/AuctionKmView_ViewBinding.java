/*
 * Connects the three fields of AuctionKmView to views in a source view and releases them on
 * unbind. The one-argument form searches the target itself, so the inflate in init must have
 * happened first; after unbind the fields are null and a second unbind throws
 * IllegalStateException.
 */
package com.vellatia.sell.menu.auction.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

/**
 * Binds root_view, edt_input and btn_next of AuctionKmView; each must be in
 * view_auction_km with the matching widget class or the constructor throws.
 */
public class AuctionKmView_ViewBinding implements Unbinder {
  private AuctionKmView target;

  @UiThread
  public AuctionKmView_ViewBinding(AuctionKmView target) {
    this(target, target);
  }

  @UiThread
  public AuctionKmView_ViewBinding(AuctionKmView target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    // The class is checked too, so a different widget type under edt_input fails here instead of
    // when the field is first used.
    target.edt_input = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edt_input'", EditText.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionKmView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.edt_input = null;
    target.btn_next = null;
  }
}
