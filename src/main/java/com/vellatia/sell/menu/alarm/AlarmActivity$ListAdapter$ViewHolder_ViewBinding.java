/*
 * Fills the five view fields of one alarm row holder from its inflated item view, and clears them
 * again on unbind. The constructor must run before the holder's update reads the fields. Each id
 * is looked up in source and cast to the field's type. unbind can succeed only once.
 */
package com.vellatia.sell.menu.alarm;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

public class AlarmActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AlarmActivity.ListAdapter.ViewHolder target;

    public AlarmActivity$ListAdapter$ViewHolder_ViewBinding(AlarmActivity.ListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ImageButton.class);
        target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmActivity.ListAdapter.ViewHolder target = this.target;
        // A null target marks bindings already cleared, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_date = null;
        target.btn_delete = null;
        target.layout_content = null;
        target.tv_content = null;
    }
}
