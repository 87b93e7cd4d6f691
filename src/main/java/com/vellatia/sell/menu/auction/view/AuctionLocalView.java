/*
 * Shows a panel whose only control is layout_btn; a tap passes the Auction last given to showView
 * to the listener without changing it. The click uses both fields directly, so showView and
 * setOnSelectedListener must both have run before a tap. Every constructor inflates and binds the
 * layout through init.
 */
package com.vellatia.sell.menu.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.menu.auction.model.Auction;

/**
 * Car location panel with a single button; pressing it hands the Auction given to showView back to
 * the listener unchanged, and the caller opens the province and district list.
 */
public class AuctionLocalView extends RelativeLayout {
    @BindView(R.id.root_view)   RelativeLayout root_view;
    @BindView(R.id.layout_btn)  RelativeLayout layout_btn;

    private Auction mAuction;

    private OnSelectedListener mListener;

    public interface OnSelectedListener {
        void onSelect(Auction auction);
    }

    public AuctionLocalView(Context context) {
        super(context);
        init(context);
    }

    public AuctionLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuctionLocalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_auction_local, this, true);
        ButterKnife.bind(view);

        setListener();
    }

    private void setListener() {
        // mAuction is not checked here; before the first showView the listener would receive null.
        layout_btn.setOnClickListener(v -> mListener.onSelect(mAuction));
    }

    public void showView(Auction auction) {
        mAuction = auction;

        // root_view goes GONE and then VISIBLE before the animation starts, so each call shows the
        // panel from a hidden state.
        root_view.setVisibility(GONE);
        root_view.setVisibility(VISIBLE);
        root_view.startAnimation(AnimationUtils.loadAnimation(ObserverManager.getContext(), R.anim.auction_keyboard));
    }

    /**
     * Only root_view is hidden; the Auction and listener are kept for the next showView.
     */
    public void hideView() {
        root_view.setVisibility(GONE);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }
}
