/*
 * Butter Knife view binding for the info dialog. The constructor looks up each view by id in the
 * inflated layout and stores it in the dialog's package-private fields. unbind clears those fields
 * again and can run only once.
 */
package com.vellatia.sell.menu.auction.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class VellaTiaInfoDialog_ViewBinding implements Unbinder {
  private VellaTiaInfoDialog target;

  public VellaTiaInfoDialog_ViewBinding(VellaTiaInfoDialog target, View source) {
    this.target = target;

    // If an id is missing from the layout or has another view type, the lookup fails, and the
    // quoted field name appears in the error.
    target.layout_dialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'layout_dialog'", LinearLayout.class);
    target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_carnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tv_carnumber'", TextView.class);
    target.cb_carnumber_sell = Utils.findRequiredViewAsType(source, R.id.cb_carnumber_sell, "field 'cb_carnumber_sell'", CheckBox.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
  }

  @Override
  public void unbind() {
    VellaTiaInfoDialog target = this.target;
    // A second unbind is rejected, because the target has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so even a partly finished
    // unbind counts as done.
    this.target = null;

    target.layout_dialog = null;
    target.iv_car = null;
    target.tv_name = null;
    target.tv_year = null;
    target.tv_carnumber = null;
    target.cb_carnumber_sell = null;
    target.tv_no = null;
    target.tv_yes = null;
  }
}
