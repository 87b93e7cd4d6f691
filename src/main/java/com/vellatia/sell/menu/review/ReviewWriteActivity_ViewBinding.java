/*
 * Binds the five annotated views of ReviewWriteActivity. ButterKnife.bind finds this class by its
 * name, and the one-argument constructor searches the whole window. Each lookup throws
 * IllegalStateException if an id is missing or the view is of another type.
 */
package com.vellatia.sell.menu.review;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class ReviewWriteActivity_ViewBinding implements Unbinder {
  private ReviewWriteActivity target;

  public ReviewWriteActivity_ViewBinding(ReviewWriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewWriteActivity_ViewBinding(ReviewWriteActivity target, View source) {
    this.target = target;

    target.btn_toolbar_back = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_back, "field 'btn_toolbar_back'", ImageButton.class);
    target.layout_star = Utils.findRequiredViewAsType(source, R.id.layout_star, "field 'layout_star'", RelativeLayout.class);
    target.layout_star_on = Utils.findRequiredViewAsType(source, R.id.layout_star_on, "field 'layout_star_on'", LinearLayout.class);
    target.edt_review = Utils.findRequiredViewAsType(source, R.id.edt_review, "field 'edt_review'", EditText.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  /**
   * A second unbind throws, because the first one cleared target before nulling the view fields.
   */
  @Override
  public void unbind() {
    ReviewWriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_toolbar_back = null;
    target.layout_star = null;
    target.layout_star_on = null;
    target.edt_review = null;
    target.btn_confirm = null;
  }
}
