/*
 * Connects DateSelectActivity's six view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any root it is given. Each lookup requires the view to exist with the stated type,
 * and the quoted field name identifies the field when it does not.
 */
package com.vellatia.sell.menu.date;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class DateSelectActivity_ViewBinding implements Unbinder {
  private DateSelectActivity target;

  public DateSelectActivity_ViewBinding(DateSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DateSelectActivity_ViewBinding(DateSelectActivity target, View source) {
    this.target = target;

    target.btn_toolbar_back = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_back, "field 'btn_toolbar_back'", ImageButton.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time_meet = Utils.findRequiredViewAsType(source, R.id.tv_time_meet, "field 'tv_time_meet'", TextView.class);
    target.tv_time_call_start = Utils.findRequiredViewAsType(source, R.id.tv_time_call_start, "field 'tv_time_call_start'", TextView.class);
    target.tv_time_call_end = Utils.findRequiredViewAsType(source, R.id.tv_time_call_end, "field 'tv_time_call_end'", TextView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    DateSelectActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_toolbar_back = null;
    target.tv_date = null;
    target.tv_time_meet = null;
    target.tv_time_call_start = null;
    target.tv_time_call_end = null;
    target.btn_confirm = null;
  }
}
