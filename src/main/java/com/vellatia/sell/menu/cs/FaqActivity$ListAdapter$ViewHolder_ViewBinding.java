/*
 * ButterKnife binding for one FAQ row holder: the constructor fills the holder's four view fields
 * from the row view, and unbind clears them.
 */
package com.vellatia.sell.menu.cs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class FaqActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FaqActivity.ListAdapter.ViewHolder target;

  /**
   * Only the two-argument form exists, since a holder has no window to search. Each lookup throws
   * if the row layout lacks that id or the view there has another type.
   */
  public FaqActivity$ListAdapter$ViewHolder_ViewBinding(FaqActivity.ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.cb_up_down = Utils.findRequiredViewAsType(source, R.id.cb_up_down, "field 'cb_up_down'", CheckBox.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    FaqActivity.ListAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.cb_up_down = null;
    target.layout_content = null;
    target.tv_content = null;
  }
}
