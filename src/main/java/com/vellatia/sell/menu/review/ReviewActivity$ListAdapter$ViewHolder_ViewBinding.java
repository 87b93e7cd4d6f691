/*
 * Finds the four views of one review grid cell inside the given item view and stores them in the
 * holder's fields, so that ViewHolder.update can fill them. A later unbind call sets the same
 * fields back to null.
 */
package com.vellatia.sell.menu.review;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class ReviewActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReviewActivity.ListAdapter.ViewHolder target;

  public ReviewActivity$ListAdapter$ViewHolder_ViewBinding(
      ReviewActivity.ListAdapter.ViewHolder target, View source) {
    // The target is kept only so that unbind can reach the holder; unbind uses a null target to
    // tell that the bindings are already cleared.
    this.target = target;

    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_price_top = Utils.findRequiredViewAsType(source, R.id.tv_price_top, "field 'tv_price_top'", TextView.class);
  }

  @Override
  public void unbind() {
    ReviewActivity.ListAdapter.ViewHolder target = this.target;
    // unbind can succeed only once, because the next line nulls the target and a second call then
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
    target.tv_car_name = null;
    target.tv_text = null;
    target.tv_price_top = null;
  }
}
