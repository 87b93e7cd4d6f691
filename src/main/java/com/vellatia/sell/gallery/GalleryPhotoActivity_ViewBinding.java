/*
 * Looks up the picker screen's five views by id and stores them into its fields. On unbind it
 * clears them, so the fields stop holding the views.
 */
package com.vellatia.sell.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

/**
 * Connects the picker's top bar, grid and empty-state views to its fields by id.
 */
public class GalleryPhotoActivity_ViewBinding implements Unbinder {
    private GalleryPhotoActivity target;

    public GalleryPhotoActivity_ViewBinding(GalleryPhotoActivity target) {
        // With no root given, views are searched from the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public GalleryPhotoActivity_ViewBinding(GalleryPhotoActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the field, if the layout lacks the id
        // or the view has another type.
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
        target.tv_dir = Utils.findRequiredViewAsType(source, R.id.tv_dir, "field 'tv_dir'", TextView.class);
        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.tv_no_list = Utils.findRequiredViewAsType(source, R.id.tv_no_list, "field 'tv_no_list'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GalleryPhotoActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_back = null;
        target.tv_dir = null;
        target.tv_confirm = null;
        target.recycler_view = null;
        target.tv_no_list = null;
    }
}
