/*
 * Attaches a notice row's title and date TextViews to the holder's fields and clears them on
 * unbind(), which may run once per binding.
 */
package com.vellatia.sell.menu.cs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

/**
 * Fills the ViewHolder's views from the item_notice row.
 */
public class NoticeActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeActivity.ListAdapter.ViewHolder target;

  /**
   * source is the inflated row. A missing id, or a view there that is not a TextView, throws here.
   */
  public NoticeActivity$ListAdapter$ViewHolder_ViewBinding(NoticeActivity.ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeActivity.ListAdapter.ViewHolder target = this.target;
    // A second unbind() finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_date = null;
  }
}
