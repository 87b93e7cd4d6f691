/*
 * Fills the six TextView fields of a list row holder from its inflated row view, and clears them
 * again on unbind. The constructor must run before the holder's fields are read. Unbind may be
 * called only once.
 */
package com.vellatia.sell.menu.pre;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class PreActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreActivity.ListAdapter.ViewHolder target;

  public PreActivity$ListAdapter$ViewHolder_ViewBinding(PreActivity.ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row view or
    // the view found is not a TextView.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_carnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tv_carnumber'", TextView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_minus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tv_minus'", TextView.class);
    target.tv_re = Utils.findRequiredViewAsType(source, R.id.tv_re, "field 'tv_re'", TextView.class);
  }

  @Override
  public void unbind() {
    PreActivity.ListAdapter.ViewHolder target = this.target;
    // Nulling target first makes a second unbind throw here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_carnumber = null;
    target.tv_car_name = null;
    target.tv_price = null;
    target.tv_minus = null;
    target.tv_re = null;
  }
}
