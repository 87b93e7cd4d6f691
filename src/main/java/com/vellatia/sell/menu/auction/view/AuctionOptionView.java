/*
 * A slide-up panel with one button that hands the auction given to showView back to the listener
 * unchanged; hideView only hides the panel. showView supplies the auction the tap reports, and the
 * listener must be set before the button is tapped.
 */
package com.vellatia.sell.menu.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.menu.auction.model.Auction;

public class AuctionOptionView extends RelativeLayout {
    public interface OnSelectedListener{
        void onSelect(Auction auction);
    }

    @BindView(R.id.root_view) RelativeLayout root_view;
    @BindView(R.id.layout_btn) RelativeLayout layout_btn;

    private OnSelectedListener mListener;

    private Auction mAuction;

    public AuctionOptionView(Context context) {
        super(context);
        init(context);
    }

    public AuctionOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuctionOptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_auction_option, this, true);
        // inflate attaches the layout to this view and returns it, so binding searches this view's
        // own children.
        ButterKnife.bind(view);

        setListener();
    }

    private void setListener() {
        layout_btn.setOnClickListener(v -> {
            // Nothing in the auction is edited here; it is reported exactly as showView passed it
            // in.
            mListener.onSelect(mAuction);
        });
    }

    public void showView(Auction auction) {
        mAuction = auction;

        root_view.setVisibility(GONE);
        root_view.setVisibility(VISIBLE);

        // The same slide-up animation resource is loaded and played on every show.
        Animation bottomUp = AnimationUtils.loadAnimation(ObserverManager.getContext(), R.anim.auction_keyboard);
        root_view.startAnimation(bottomUp);
    }
    public void hideView() {
        root_view.setVisibility(GONE);
    }
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mListener = listener;
    }

}
