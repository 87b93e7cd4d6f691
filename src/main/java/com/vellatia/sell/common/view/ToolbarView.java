/*
 * A toolbar built from the view_toolbar layout, which each constructor inflates into this view.
 * ButterKnife then fills the fields, and all four image buttons are wired to forward clicks to one
 * OnSelectedListener. Callers register the listener with setSelectedListener and show or hide each
 * button by passing a drawable or null. The getters expose the bound buttons and root_view for
 * further changes. The listener must be set before any button is clicked, because the click
 * handlers call it directly.
 */
package com.vellatia.sell.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;

public class ToolbarView extends RelativeLayout{

    /**
     * These fields are filled by ToolbarView_ViewBinding during ButterKnife.bind and stay null
     * until init has run.
     */
    @BindView(R.id.root_view) RelativeLayout root_view;
    @BindView(R.id.iv_logo) ImageView iv_logo;
    @BindView(R.id.tv_toolbar_title) TextView tv_toolbar_title;
    @BindView(R.id.btn_left_one) ImageButton btn_left_one;
    @BindView(R.id.btn_left_two) ImageButton btn_left_two;
    @BindView(R.id.btn_right_two) ImageButton btn_right_two;
    @BindView(R.id.btn_right_one) ImageButton btn_right_one;

    private OnSelectedListener mListener;

    public ToolbarView(Context context){
        super(context);
        init(context);
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // With attachToRoot true, the layout's views become children of this view and inflate
        // returns this view. The bind call below therefore binds this instance.
        View view = LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true);
        ButterKnife.bind(view);
        // The listeners must be set after binding, because the button fields are null before it.
        setListener();
    }

    /**
     * Each handler forwards to mListener, which stays null until setSelectedListener is called.
     */
    private void setListener(){
        btn_left_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onBtnLeftOne();
            }
        });
        btn_left_two.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onBtnLeftTwo();
            }
        });
        btn_right_two.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onBtnRightTwo();
            }
        });
        btn_right_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onBtnRightOne();
            }
        });
    }

    /**
     * There is one callback per toolbar button, matching the button fields by name.
     */
    public interface OnSelectedListener{
        void onBtnLeftOne();
        void onBtnLeftTwo();
        void onBtnRightTwo();
        void onBtnRightOne();
    }

    /**
     * A new listener replaces the previous one, so only one receives clicks.
     */
    public void setSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Passing null hides the button with INVISIBLE, which keeps its space in the layout so the
     * title and other buttons do not shift. A non-null drawable shows the button and sets its
     * image.
     */
    public void setImageLeftOne(Drawable drawable){
        if(drawable == null){
            btn_left_one.setVisibility(INVISIBLE);
        }
        else{
            btn_left_one.setVisibility(VISIBLE);
            btn_left_one.setImageDrawable(drawable);
        }
    }
    /**
     * This follows the same null-hides, drawable-shows rule as setImageLeftOne.
     */
    public void setImageLeftTwo(Drawable drawable){
        if(drawable == null){
            btn_left_two.setVisibility(INVISIBLE);
        }
        else{
            btn_left_two.setVisibility(VISIBLE);
            btn_left_two.setImageDrawable(drawable);
        }
    }

    public void setImageRightTwo(Drawable drawable){
        if(drawable == null){
            btn_right_two.setVisibility(INVISIBLE);
        }
        else{
            btn_right_two.setVisibility(VISIBLE);
            btn_right_two.setImageDrawable(drawable);
        }
    }

    public void setImageRightOne(Drawable drawable){
        if(drawable == null){
            btn_right_one.setVisibility(INVISIBLE);
        }
        else{
            btn_right_one.setVisibility(VISIBLE);
            btn_right_one.setImageDrawable(drawable);
        }
    }

    /**
     * Overrides View.getRootView to return the inflated root_view child instead of the top of the
     * window's view hierarchy.
     */
    @Override
    public RelativeLayout getRootView(){ return root_view; }
    /**
     * These return the bound buttons, which are null until ButterKnife.bind has run.
     */
    public ImageButton getImageLeftOne(){ return btn_left_one; }
    public ImageButton getImageLeftTwo(){ return btn_left_two; }
    public ImageButton getImageRightTwo(){ return btn_right_two; }
    public ImageButton getImageRightOne(){ return btn_right_one; }
}
