/*
 * Copies the thirteen child views of a HomeTopDealerView into its bound fields by id, and clears
 * them on unbind. Both constructors end in the two-argument one. Passing the view itself as source
 * searches the layout inflated into it. findRequiredViewAsType throws, naming the field, when an
 * id is absent or its view has another type. The inflated layout must therefore provide every id,
 * including the three timer texts and the dealer list container.
 */
package com.vellatia.sell.home.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class HomeTopDealerView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null marks the binding as already released.
   */
  private HomeTopDealerView target;

  public HomeTopDealerView_ViewBinding(HomeTopDealerView target) {
    this(target, target);
  }

  public HomeTopDealerView_ViewBinding(HomeTopDealerView target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.tv_car_detail = Utils.findRequiredViewAsType(source, R.id.tv_car_detail, "field 'tv_car_detail'", TextView.class);
    target.layout_ing = Utils.findRequiredViewAsType(source, R.id.layout_ing, "field 'layout_ing'", LinearLayout.class);
    target.tv_search_cnt = Utils.findRequiredViewAsType(source, R.id.tv_search_cnt, "field 'tv_search_cnt'", TextView.class);
    target.tv_dealer_cnt = Utils.findRequiredViewAsType(source, R.id.tv_dealer_cnt, "field 'tv_dealer_cnt'", TextView.class);
    target.layout_end = Utils.findRequiredViewAsType(source, R.id.layout_end, "field 'layout_end'", LinearLayout.class);
    target.tv_ing_text = Utils.findRequiredViewAsType(source, R.id.tv_ing_text, "field 'tv_ing_text'", TextView.class);
    target.layout_date = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layout_date'", LinearLayout.class);
    target.tv_date_h = Utils.findRequiredViewAsType(source, R.id.tv_date_h, "field 'tv_date_h'", TextView.class);
    target.tv_date_m = Utils.findRequiredViewAsType(source, R.id.tv_date_m, "field 'tv_date_m'", TextView.class);
    target.tv_date_s = Utils.findRequiredViewAsType(source, R.id.tv_date_s, "field 'tv_date_s'", TextView.class);
    target.tv_date_end = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tv_date_end'", TextView.class);
    target.layout_dealer_list = Utils.findRequiredViewAsType(source, R.id.layout_dealer_list, "field 'layout_dealer_list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeTopDealerView target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the view's references to its children, including
    // layout_dealer_list, the container that holds the dealer rows.
    target.root_view = null;
    target.tv_car_detail = null;
    target.layout_ing = null;
    target.tv_search_cnt = null;
    target.tv_dealer_cnt = null;
    target.layout_end = null;
    target.tv_ing_text = null;
    target.layout_date = null;
    target.tv_date_h = null;
    target.tv_date_m = null;
    target.tv_date_s = null;
    target.tv_date_end = null;
    target.layout_dealer_list = null;
  }
}
