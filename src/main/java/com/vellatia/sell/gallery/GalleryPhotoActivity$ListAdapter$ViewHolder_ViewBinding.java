/*
 * Stores a gallery grid cell's image view and order-mark view into one ViewHolder's fields, and
 * clears them again on unbind. One instance serves one holder.
 */
package com.vellatia.sell.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellatia.sell.R;

/**
 * Connects the views of one grid cell to the holder's fields by id.
 */
public class GalleryPhotoActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GalleryPhotoActivity.ListAdapter.ViewHolder target;

    public GalleryPhotoActivity$ListAdapter$ViewHolder_ViewBinding(GalleryPhotoActivity.ListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
        // missing or the view has another type.
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GalleryPhotoActivity.ListAdapter.ViewHolder target = this.target;
        // target is nulled before the fields, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_image = null;
        target.tv_check = null;
    }
}
