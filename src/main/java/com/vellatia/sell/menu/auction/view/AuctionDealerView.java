/*
 * Shows a panel where the user types the number of dealers for an Auction, and passes the Auction
 * on once the number is accepted. The next button trims the input and rejects an empty field or a
 * value above 30 with a toast. Otherwise it stores the text on the Auction and calls the listener.
 * showView must run first to set mAuction, and setOnSelectedListener must run before the button is
 * tapped.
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

public class AuctionDealerView extends RelativeLayout {
    @BindView(R.id.root_view)   RelativeLayout root_view;
    @BindView(R.id.edt_input)   EditText edt_input;
    @BindView(R.id.btn_next)    Button btn_next;

    private Auction mAuction;

    private AuctionDealerView.OnSelectedListener mListener;

    public interface OnSelectedListener {
        void onSelect(Auction auction);
    }

    public AuctionDealerView(Context context) {
        super(context);
        init(context);
    }

    public AuctionDealerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuctionDealerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_auction_dealer, this, true);
        ButterKnife.bind(view);

        setListener();
    }

    private void setListener() {
        btn_next.setOnClickListener(v -> {
            // Because of the trim, input made only of spaces counts as empty.
            String input = edt_input.getText().toString().trim();
            if(input.length() > 0) {
                // The limit is inclusive: 30 is accepted, while 31 shows the toast and leaves the
                // Auction untouched.
                if(Integer.parseInt(input) > 30) {
                    MyUtil.showToast("딜러 인원은 최대 30명입니다");
                } else {
                    // Stores the trimmed text as typed, not the parsed number; unlike the colour
                    // panel, this view does not call hideView itself after a valid entry.
                    mAuction.setDealer_cnt(input);
                    mListener.onSelect(mAuction);
                }
            } else {
                MyUtil.showToast(MyUtil.getString(R.string.auction_dealer_text_03));
            }
        });
    }

    public void showView(Auction auction) {
        mAuction = auction;

        root_view.setVisibility(GONE);
        root_view.setVisibility(VISIBLE);
        root_view.startAnimation(AnimationUtils.loadAnimation(ObserverManager.getContext(), R.anim.auction_keyboard));
    }

    public void hideView() {
        root_view.setVisibility(GONE);
    }

    public void setOnSelectedListener(AuctionDealerView.OnSelectedListener listener) {
        mListener = listener;
    }
}
