/*
 * Binds ReviewView's five @BindView fields: the constructor looks up each id in the source view
 * and assigns it, and unbind clears the fields again. A missing id or a view of the wrong type
 * makes the constructor throw.
 */
package com.vellatia.sell.menu.review.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class ReviewView_ViewBinding implements Unbinder {
  private ReviewView target;

  public ReviewView_ViewBinding(ReviewView target) {
    // Uses the target itself as the source, which fits a view that inflates its layout into
    // itself.
    this(target, target);
  }

  public ReviewView_ViewBinding(ReviewView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong class. The
    // description string names the field in that error message.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", RelativeLayout.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_price_top = Utils.findRequiredViewAsType(source, R.id.tv_price_top, "field 'tv_price_top'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewView target = this.target;
    // Nulling target first makes unbind one-shot, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.iv_photo = null;
    target.tv_car_name = null;
    target.tv_text = null;
    target.tv_price_top = null;
  }
}
