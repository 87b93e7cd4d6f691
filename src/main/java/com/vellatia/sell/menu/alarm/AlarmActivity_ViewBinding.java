/*
 * Binds the alarm screen's four view fields to views found by id, and clears them on unbind. The
 * one-argument constructor searches the activity window's decor view, so the layout must already
 * be set. AlarmActivity.onCreate does this by calling ButterKnife.bind right after setContentView.
 */
package com.vellatia.sell.menu.alarm;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AlarmActivity_ViewBinding implements Unbinder {
    private AlarmActivity target;

    public AlarmActivity_ViewBinding(AlarmActivity target) {
        // Uses the whole window as the search root for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public AlarmActivity_ViewBinding(AlarmActivity target, View source) {
        this.target = target;

        target.btn_toolbar_back = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_back, "field 'btn_toolbar_back'", ImageButton.class);
        target.btn_delete_all = Utils.findRequiredViewAsType(source, R.id.btn_delete_all, "field 'btn_delete_all'", ImageButton.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.layout_no_list = Utils.findRequiredViewAsType(source, R.id.layout_no_list, "field 'layout_no_list'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmActivity target = this.target;
        // A null target marks bindings already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_toolbar_back = null;
        target.btn_delete_all = null;
        target.recycler_view = null;
        target.layout_no_list = null;
    }
}
