/*
 * Bottom bar with two tappable areas. One restarts the app at HomeActivity in a fresh task; the
 * other opens ReviewActivity while keeping the current task. Every constructor inflates the bar's
 * layout into this view, binds its child views and attaches both click handlers.
 */
package com.vellatia.sell.home.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.home.HomeActivity;
import com.vellatia.sell.menu.review.ReviewActivity;

public class HomeBottomView extends RelativeLayout {
    @BindView(R.id.root_view)           RelativeLayout root_view;           //Root Layout
    @BindView(R.id.layout_bottom_home)  LinearLayout layout_bottom_home;    //Home layout
    @BindView(R.id.layout_bottom_review)    LinearLayout layout_bottom_review;  //Review layout

    public HomeBottomView(Context context) {
        super(context);
        init(context);
    }

    public HomeBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root with attachToRoot true adds the layout as this view's children
        // and returns this view itself, so ButterKnife.bind(view) fills this object's own fields.
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_bottom, this, true);
        ButterKnife.bind(view);
        setListener();
    }

    private void setListener() {
        layout_bottom_home.setOnClickListener(v -> {
            // CLEAR_TASK takes effect only together with NEW_TASK: the task is emptied and
            // HomeActivity becomes its only activity, so Back cannot return to earlier screens.
            // NO_USER_ACTION keeps the activity being left from receiving onUserLeaveHint.
            ObserverManager.getContext().startActivity(new Intent(ObserverManager.getContext(), HomeActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        });

        layout_bottom_review.setOnClickListener(v -> {
            // Only NO_USER_ACTION is set here, so unlike the home area this leaves the existing
            // task and its activities in place.
            ObserverManager.getContext().startActivity(new Intent(ObserverManager.getContext(), ReviewActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        });
    }
}
