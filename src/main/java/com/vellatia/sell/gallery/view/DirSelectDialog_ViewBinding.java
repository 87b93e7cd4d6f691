/*
 * Wires three views of a DirSelectDialog layout into the dialog's fields: the constructor looks
 * each one up in the source view as a required view of a given type, and unbind nulls them
 * together with the stored target.
 */
package com.vellatia.sell.gallery.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class DirSelectDialog_ViewBinding implements Unbinder {
  private DirSelectDialog target;

  public DirSelectDialog_ViewBinding(DirSelectDialog target, View source) {
    this.target = target;

    target.layout_dialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'layout_dialog'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DirSelectDialog target = this.target;
    // Clearing the target first makes unbind one-shot, so a second call finds null and throws
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_dialog = null;
    target.tv_title = null;
    target.recycler_view = null;
  }
}
