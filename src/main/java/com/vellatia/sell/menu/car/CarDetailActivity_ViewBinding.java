/*
 * Looks up every view that CarDetailActivity uses under a root view and stores each one in the
 * activity's matching field; unbind later sets all of those fields back to null. The one-argument
 * constructor searches the window's decor view, so the activity's content view must be set before
 * binding. findRequiredViewAsType fails when an id is missing or the view has another type, and
 * the quoted field description names the field in that error.
 */
package com.vellatia.sell.menu.car;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private CarDetailActivity target;

  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    // Searches the whole window, so views from the content set by setContentView are found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id below must be found.
   */
  public CarDetailActivity_ViewBinding(CarDetailActivity target, View source) {
    this.target = target;

    target.btn_toolbar_back = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_back, "field 'btn_toolbar_back'", ImageButton.class);
    target.iv_car_image = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'iv_car_image'", ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_carnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tv_carnumber'", TextView.class);
    target.tv_year_first = Utils.findRequiredViewAsType(source, R.id.tv_year_first, "field 'tv_year_first'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_fuel = Utils.findRequiredViewAsType(source, R.id.tv_fuel, "field 'tv_fuel'", TextView.class);
    target.tv_km = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tv_km'", TextView.class);
    target.tv_gear = Utils.findRequiredViewAsType(source, R.id.tv_gear, "field 'tv_gear'", TextView.class);
    target.tv_cc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'tv_cc'", TextView.class);
    target.tv_color = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tv_color'", TextView.class);
    target.layout_ins = Utils.findRequiredViewAsType(source, R.id.layout_ins, "field 'layout_ins'", LinearLayout.class);
    target.tv_ins_detail = Utils.findRequiredViewAsType(source, R.id.tv_ins_detail, "field 'tv_ins_detail'", TextView.class);
    target.tv_ins_cnt_01 = Utils.findRequiredViewAsType(source, R.id.tv_ins_cnt_01, "field 'tv_ins_cnt_01'", TextView.class);
    target.tv_ins_cnt_02 = Utils.findRequiredViewAsType(source, R.id.tv_ins_cnt_02, "field 'tv_ins_cnt_02'", TextView.class);
    target.tv_ins_cnt_03 = Utils.findRequiredViewAsType(source, R.id.tv_ins_cnt_03, "field 'tv_ins_cnt_03'", TextView.class);
    target.tv_ins_cnt_04 = Utils.findRequiredViewAsType(source, R.id.tv_ins_cnt_04, "field 'tv_ins_cnt_04'", TextView.class);
    target.tv_ins_price_01 = Utils.findRequiredViewAsType(source, R.id.tv_ins_price_01, "field 'tv_ins_price_01'", TextView.class);
    target.tv_ins_price_02 = Utils.findRequiredViewAsType(source, R.id.tv_ins_price_02, "field 'tv_ins_price_02'", TextView.class);
    target.tv_ins_ex = Utils.findRequiredViewAsType(source, R.id.tv_ins_ex, "field 'tv_ins_ex'", TextView.class);
    target.tv_buy_type = Utils.findRequiredViewAsType(source, R.id.tv_buy_type, "field 'tv_buy_type'", TextView.class);
    target.tv_local = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tv_local'", TextView.class);
    target.tv_memo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tv_memo'", TextView.class);
    target.layout_option = Utils.findRequiredViewAsType(source, R.id.layout_option, "field 'layout_option'", GridLayout.class);
  }

  @Override
  public void unbind() {
    CarDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so any later unbind call fails the check above.
    this.target = null;

    target.btn_toolbar_back = null;
    target.iv_car_image = null;
    target.tv_car_name = null;
    target.tv_carnumber = null;
    target.tv_year_first = null;
    target.tv_year = null;
    target.tv_fuel = null;
    target.tv_km = null;
    target.tv_gear = null;
    target.tv_cc = null;
    target.tv_color = null;
    target.layout_ins = null;
    target.tv_ins_detail = null;
    target.tv_ins_cnt_01 = null;
    target.tv_ins_cnt_02 = null;
    target.tv_ins_cnt_03 = null;
    target.tv_ins_cnt_04 = null;
    target.tv_ins_price_01 = null;
    target.tv_ins_price_02 = null;
    target.tv_ins_ex = null;
    target.tv_buy_type = null;
    target.tv_local = null;
    target.tv_memo = null;
    target.layout_option = null;
  }
}
