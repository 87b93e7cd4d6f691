/*
 * Shows the mileage panel; on Next it writes the trimmed text into the Auction and hands the same
 * object to the listener. The click handler uses the Auction stored by showView and the listener
 * from setOnSelectedListener, so both must be set before the button is pressed. Every constructor
 * inflates and binds the layout through init.
 */
package com.vellatia.sell.menu.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.menu.auction.model.Auction;

/**
 * Panel for entering the mileage in km (digits only); it is prefilled with the earlier answer, or
 * with the mileage the car lookup found.
 */
public class AuctionKmView extends RelativeLayout {
    @BindView(R.id.root_view)   RelativeLayout root_view;
    @BindView(R.id.edt_input)   EditText edt_input;
    @BindView(R.id.btn_next)    Button btn_next;

    private Auction mAuction;

    private OnSelectedListener mListener;

    public interface OnSelectedListener {
        void onSelect(Auction auction);
    }

    public AuctionKmView(Context context) {
        super(context);
        init(context);
    }

    public AuctionKmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuctionKmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_auction_km, this, true);
        ButterKnife.bind(view);

        setListener();
    }

    private void setListener() {
        btn_next.setOnClickListener(v -> {
            String input = edt_input.getText().toString().trim();
            // Only a blank field is rejected, checked after trimming; any other text is saved as
            // typed, e.g. " 12000 " is stored as "12000", and blank input shows the
            // auction_km_text_02 toast instead.
            if(input.length() > 0) {
                mAuction.setKm(input);
                mListener.onSelect(mAuction);
            } else {
                MyUtil.showToast(MyUtil.getString(R.string.auction_km_text_02));
            }
        });
    }

    public void showView(Auction auction) {
        mAuction = auction;

        // root_view goes GONE and then VISIBLE before the animation starts, so each call shows the
        // panel from a hidden state.
        root_view.setVisibility(GONE);
        root_view.setVisibility(VISIBLE);
        root_view.startAnimation(AnimationUtils.loadAnimation(ObserverManager.getContext(), R.anim.auction_keyboard));

        // A saved km wins over km_info, e.g. km "" and km_info "45000" prefills 45000; getKm must
        // not return null, since its length is read.
        edt_input.setText(mAuction.getKm().length() > 0 ? mAuction.getKm() : mAuction.getKm_info());
    }

    /**
     * Only root_view is hidden; the stored Auction and listener are kept for the next showView.
     */
    public void hideView() {
        root_view.setVisibility(GONE);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }
}
