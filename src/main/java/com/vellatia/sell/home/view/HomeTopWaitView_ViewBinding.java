/*
 * Binds HomeTopWaitView's seven fields to the views of its inflated layout and releases them
 * again. The two-argument constructor looks up each id in source; a missing id, or a view of
 * another class, makes the lookup throw IllegalStateException naming the field. unbind() nulls the
 * same seven fields and drops target, so a second call throws because target is already null.
 */
package com.vellatia.sell.home.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class HomeTopWaitView_ViewBinding implements Unbinder {
  private HomeTopWaitView target;

  /**
   * Searches the target view itself for the ids.
   */
  public HomeTopWaitView_ViewBinding(HomeTopWaitView target) {
    this(target, target);
  }

  public HomeTopWaitView_ViewBinding(HomeTopWaitView target, View source) {
    this.target = target;

    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ImageButton.class);
    target.iv_car_image = Utils.findRequiredViewAsType(source, R.id.iv_car_image, "field 'iv_car_image'", ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_carnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tv_carnumber'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTopWaitView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.tv_update = null;
    target.btn_delete = null;
    target.iv_car_image = null;
    target.tv_car_name = null;
    target.tv_carnumber = null;
    target.tv_text = null;
  }
}
