/*
 * Shows a panel over an Auction captured by showView, whose single button, layout_btn, hands that
 * Auction unchanged to the listener. showView restarts the entry animation on root_view on every
 * call, and hideView hides only root_view. The listener from setOnSelectedListener and the Auction
 * from showView must both be in place before the button is tapped.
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

public class AuctionHpView extends RelativeLayout {

    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.layout_btn)
    RelativeLayout layout_btn;

    private Auction mAuction;
    private OnSelectedListener mListener;

    public AuctionHpView(Context context) {
        super(context);
        init(context);
    }

    public AuctionHpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuctionHpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_auction_hp, this, true);
        ButterKnife.bind(view);

        setListener();
    }

    private void setListener() {
        // Nothing is checked or changed here; the listener receives whatever Auction the last
        // showView stored.
        layout_btn.setOnClickListener(v -> mListener.onSelect(mAuction));
    }

    /**
     * 뷰 보여주기
     * @param object object
     */
    public void showView(Auction object) {
        mAuction = object;

        // Resetting visibility before the animation means a call while already open still replays
        // the entry animation.
        root_view.setVisibility(GONE);
        root_view.setVisibility(VISIBLE);
        root_view.startAnimation(AnimationUtils.loadAnimation(ObserverManager.getContext(),R.anim.auction_keyboard));
    }

    /**
     * 뷰 닫기
     */
    public void hideView() {
        // Only root_view is hidden; the outer layout stays as it is.
        root_view.setVisibility(GONE);
    }

    /**
     * setOnSelectedListener
     * @param listener listener
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectedListener {
        void onSelect(Auction object);
    }
}
