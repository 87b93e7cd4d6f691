/*
 * Side navigation panel with a close button and entries that open the guide, reviews, customer
 * service, notices, the FAQ and an outside chat page. The close button reports to the owner
 * through OnListener; every other entry starts an activity. Every constructor inflates the panel's
 * layout into this view, binds the child views and attaches the click handlers. Each Intent is
 * built with ObserverManager.getContext() but started through ObserverManager.getRoot().
 */
package com.vellatia.sell.home.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.menu.cs.CsActivity;
import com.vellatia.sell.menu.cs.FaqActivity;
import com.vellatia.sell.menu.cs.NoticeActivity;
import com.vellatia.sell.menu.review.ReviewActivity;
import com.google.android.material.navigation.NavigationView;

public class HomeNavView extends NavigationView {
    @BindView(R.id.btn_close)           ImageButton btn_close;      //Close button

    @BindView(R.id.tv_guide)            TextView tv_guide;
    @BindView(R.id.tv_review)           TextView tv_review;
    @BindView(R.id.tv_cs)               TextView tv_cs;
    @BindView(R.id.layout_notice)       LinearLayout layout_notice;
    @BindView(R.id.layout_faq)          LinearLayout layout_faq;
    @BindView(R.id.layout_chat)         LinearLayout layout_chat;

    private OnListener mListener;

    public interface OnListener {
        void onClose();
    }

    public HomeNavView(Context context) {
        super(context);
        init(context);
    }

    public HomeNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeNavView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_navi, this, true);
        // inflate with attachToRoot true returns this panel, so bind(view) fills this panel's own
        // fields.
        ButterKnife.bind(view);
        setListener();
    }

    private void setListener() {
        // mListener is read when the button is tapped, not when the handler is attached, so
        // setListener(OnListener) can be called after construction.
        btn_close.setOnClickListener(v -> mListener.onClose());

        tv_guide.setOnClickListener(v -> {
            // The guide entry and the notice entry both open NoticeActivity; only the action
            // string, "ACTION_GUIDE" here and "ACTION_NOTICE" below, tells them apart.
            ObserverManager.getRoot().startActivity(new Intent(ObserverManager.getContext(), NoticeActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                    .setAction("ACTION_GUIDE"));
        });

        // Review and customer service set only NO_USER_ACTION, so the screen being left does not
        // receive onUserLeaveHint.
        tv_review.setOnClickListener(v -> {
            ObserverManager.getRoot().startActivity(new Intent(ObserverManager.getContext(), ReviewActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        });

        tv_cs.setOnClickListener(v -> {
            ObserverManager.getRoot().startActivity(new Intent(ObserverManager.getContext(), CsActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        });

        layout_notice.setOnClickListener(v -> {
            ObserverManager.getRoot().startActivity(new Intent(ObserverManager.getContext(), NoticeActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                    .setAction("ACTION_NOTICE"));
        });

        layout_faq.setOnClickListener(v -> {
            ObserverManager.getRoot().startActivity(new Intent(ObserverManager.getContext(), FaqActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        });

        layout_chat.setOnClickListener(v -> {
            // Opens a fixed web address with ACTION_VIEW and no flags, and leaves it to the system
            // to pick the app that handles it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://pf.kakao.com/_channel/chat"));
            ObserverManager.getRoot().startActivity(intent);
        });
    }

    /**
     * Overloads the private no-argument setListener; this version only stores the callback used by
     * the close button.
     */
    public void setListener(OnListener listener) {
        this.mListener = listener;
    }

    public void refresh() {

    }
}
