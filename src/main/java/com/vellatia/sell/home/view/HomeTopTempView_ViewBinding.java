/*
 * Binds HomeTopTempView's eight fields to the views of its inflated layout and releases them
 * again. HomeTopTempView's init() reaches the two-argument constructor through ButterKnife.bind,
 * with the view itself as source. Each id must be present with the stated class, or the lookup
 * throws IllegalStateException. unbind() nulls the same fields and clears target, so a second call
 * throws.
 */
package com.vellatia.sell.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class HomeTopTempView_ViewBinding implements Unbinder {
  private HomeTopTempView target;

  public HomeTopTempView_ViewBinding(HomeTopTempView target) {
    this(target, target);
  }

  public HomeTopTempView_ViewBinding(HomeTopTempView target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ImageButton.class);
    target.layout_step = Utils.findRequiredViewAsType(source, R.id.layout_step, "field 'layout_step'", LinearLayout.class);
    // view_step is looked up without a cast because the field is declared as a plain View.
    target.view_step = Utils.findRequiredView(source, R.id.view_step, "field 'view_step'");
    target.iv_car_image = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'iv_car_image'", ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_carnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tv_carnumber'", TextView.class);
    target.btn_temp = Utils.findRequiredViewAsType(source, R.id.btn_temp, "field 'btn_temp'", Button.class);
  }

  @Override
  public void unbind() {
    HomeTopTempView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.btn_delete = null;
    target.layout_step = null;
    target.view_step = null;
    target.iv_car_image = null;
    target.tv_car_name = null;
    target.tv_carnumber = null;
    target.btn_temp = null;
  }
}
