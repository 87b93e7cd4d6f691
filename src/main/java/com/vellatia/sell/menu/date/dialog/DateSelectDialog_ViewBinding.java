/*
 * Assigns DateSelectDialog's five bound view fields from a given root view and sets them back to
 * null on unbind. Only the constructor that takes a root exists, so the caller supplies the
 * inflated dialog view. Each lookup requires the id to be present with the stated type.
 */
package com.vellatia.sell.menu.date.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;
import com.shawnlin.numberpicker.NumberPicker;

public class DateSelectDialog_ViewBinding implements Unbinder {
  private DateSelectDialog target;

  public DateSelectDialog_ViewBinding(DateSelectDialog target, View source) {
    this.target = target;

    target.layout_dialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'layout_dialog'", LinearLayout.class);
    target.np_year = Utils.findRequiredViewAsType(source, R.id.np_year, "field 'np_year'", NumberPicker.class);
    target.np_month = Utils.findRequiredViewAsType(source, R.id.np_month, "field 'np_month'", NumberPicker.class);
    target.np_day = Utils.findRequiredViewAsType(source, R.id.np_day, "field 'np_day'", NumberPicker.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    DateSelectDialog target = this.target;
    // Blocks a second unbind, since target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_dialog = null;
    target.np_year = null;
    target.np_month = null;
    target.np_day = null;
    target.btn_confirm = null;
  }
}
