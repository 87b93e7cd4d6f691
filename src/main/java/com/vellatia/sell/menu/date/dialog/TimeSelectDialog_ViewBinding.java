/*
 * Assigns TimeSelectDialog's four bound view fields from the inflated root and sets them to null
 * on unbind. Each lookup fails, naming the quoted field, if the id is absent or the view has
 * another type.
 */
package com.vellatia.sell.menu.date.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;
import com.shawnlin.numberpicker.NumberPicker;

public class TimeSelectDialog_ViewBinding implements Unbinder {
  private TimeSelectDialog target;

  public TimeSelectDialog_ViewBinding(TimeSelectDialog target, View source) {
    this.target = target;

    target.layout_dialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'layout_dialog'", LinearLayout.class);
    target.np_hour = Utils.findRequiredViewAsType(source, R.id.np_hour, "field 'np_hour'", NumberPicker.class);
    target.np_minute = Utils.findRequiredViewAsType(source, R.id.np_minute, "field 'np_minute'", NumberPicker.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    TimeSelectDialog target = this.target;
    // Blocks a second unbind, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_dialog = null;
    target.np_hour = null;
    target.np_minute = null;
    target.btn_confirm = null;
  }
}
