/*
 * Shows a panel whose next button passes the stored Auction, unchanged, to the listener. showView
 * keeps the Auction and replays the enter animation on root_view. hideView only hides root_view
 * and leaves the outer view's visibility alone. setOnSelectedListener and showView must both run
 * before the button is tapped, because the click reads mListener and mAuction.
 */
package com.vellatia.sell.menu.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.menu.auction.model.Auction;

public class AuctionCompleteView extends RelativeLayout {
    @BindView(R.id.root_view)   RelativeLayout root_view;
    @BindView(R.id.btn_next)    Button btn_next;

    private Auction mAuction;

    private OnSelectedListener mListener;

    public interface OnSelectedListener {
        void onSelect(Auction auction);
    }

    public AuctionCompleteView(Context context) {
        super(context);
        init(context);
    }

    public AuctionCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuctionCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_auction_complete, this, true);
        // The inflated root is this view, so bind fills root_view and btn_next before setListener
        // attaches the click handler.
        ButterKnife.bind(view);

        setListener();
    }

    private void setListener() {
        btn_next.setOnClickListener(v -> mListener.onSelect(mAuction));
    }

    public void showView(Auction auction) {
        mAuction = auction;

        // root_view goes to GONE and then to VISIBLE before the animation starts, so it ends
        // visible whether or not it was hidden before.
        root_view.setVisibility(GONE);
        root_view.setVisibility(VISIBLE);
        root_view.startAnimation(AnimationUtils.loadAnimation(ObserverManager.getContext(), R.anim.auction_keyboard));
    }

    public void hideView() {
        root_view.setVisibility(GONE);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }
}
