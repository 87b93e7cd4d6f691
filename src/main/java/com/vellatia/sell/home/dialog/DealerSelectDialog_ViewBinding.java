/*
 * Connects the fields of a DealerSelectDialog to the views of its inflated layout, and later
 * clears them. The constructor finds each view by id in the given source view and stores it in the
 * dialog. unbind sets the same fields back to null and works only once per binder.
 */
package com.vellatia.sell.home.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class DealerSelectDialog_ViewBinding implements Unbinder {
  private DealerSelectDialog target;

  public DealerSelectDialog_ViewBinding(DealerSelectDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.layout_dialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'layout_dialog'", LinearLayout.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_carnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tv_carnumber'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_dealer_name = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tv_dealer_name'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
  }

  @Override
  public void unbind() {
    DealerSelectDialog target = this.target;
    // target is set to null after the first unbind, so a second call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_dialog = null;
    target.tv_car_name = null;
    target.tv_carnumber = null;
    target.tv_price = null;
    target.tv_dealer_name = null;
    target.tv_no = null;
    target.tv_yes = null;
  }
}
