/*
 * Remembers where each touch went down and lets the clickable ImageView decide whether it was a
 * tap. performClick then turns that point into fractions of the drawn picture's rectangle and
 * passes them to the listener. The rectangle comes from the drawable's intrinsic size mapped
 * through the image matrix.
 */
package com.vellatia.sell.common.view.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for a full-screen photo that reports a tap with its place on the shown picture.
 */
public class PhotoView extends AppCompatImageView {

    public interface OnPhotoTapListener {
        /**
         * x and y are fractions (0..1) of the displayed picture's width and height.
         */
        void onPhotoTap(ImageView view, float x, float y);
    }

    private OnPhotoTapListener mPhotoTapListener;
    private float mTouchX, mTouchY;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
        // A clickable view turns a down/up pair into performClick.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Kept because performClick receives no coordinates, so the down point stands for the
            // whole tap.
            mTouchX = event.getX();
            mTouchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mPhotoTapListener == null) {
            return handled;
        }
        RectF rect = getDisplayRect();
        // Example: a picture drawn at left 0 and top 100, 1080 wide and 720 high, tapped at (540,
        // 460), gives (0.5, 0.5). A tap on blank area above the picture gives a negative y.
        mPhotoTapListener.onPhotoTap(this, (mTouchX - rect.left) / rect.width(), (mTouchY - rect.top) / rect.height());
        return true;
    }

    /**
     * Where the picture is drawn inside this view; the whole view when it has no size of its own.
     */
    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return new RectF(0, 0, getWidth(), getHeight());
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The image matrix maps drawable coordinates into the content area, which begins after the
        // padding, hence the offset.
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }
}
