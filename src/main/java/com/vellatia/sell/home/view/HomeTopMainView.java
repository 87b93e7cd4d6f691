/*
 * Shows the home-screen entry tiles for requesting an auction and for the pre-auction, and each
 * tile opens its activity when tapped. The fields are bound right after inflation so that
 * setListener can attach the handlers. The host can toggle the whole card with showView and
 * hideView, or hide just the pre-auction tile with setLayout_pre.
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
import com.vellatia.sell.menu.auction.AuctionActivity;
import com.vellatia.sell.menu.pre.PreActivity;

public class HomeTopMainView extends RelativeLayout {
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.layout_auction)
    LinearLayout layout_auction;
    @BindView(R.id.layout_pre)
    LinearLayout layout_pre;

    public HomeTopMainView(Context context) {
        super(context);
        init(context);
    }

    public HomeTopMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTopMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View v = LayoutInflater.from(context).inflate(R.layout.view_home_top_main, this, true);
        ButterKnife.bind(v);

        setListener();
    }

    /**
     * The auction screen is opened with the action "ACTION_CREATE", which the pre-auction launch
     * lacks; both launches go through ObserverManager's context and set
     * FLAG_ACTIVITY_NO_USER_ACTION.
     */
    private void setListener(){
        // 경매 신청
        layout_auction.setOnClickListener(v -> ObserverManager.getContext().startActivity(new Intent(ObserverManager.getContext(), AuctionActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION).setAction("ACTION_CREATE")));

        // 사전경매
        layout_pre.setOnClickListener(v -> ObserverManager.getContext().startActivity(new Intent(ObserverManager.getContext(), PreActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)));
    }

    public void showView(){
        root_view.setVisibility(VISIBLE);
    }

    public void hideView(){
        root_view.setVisibility(GONE);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it only to the
     * pre-auction tile, leaving the rest of the card as it is.
     */
    public void setLayout_pre(int visibility){
        layout_pre.setVisibility(visibility);
    }
}
