/*
 * A slide-in panel that asks for a buy type. Its three option rows behave like radio buttons:
 * tapping one checks its box in bold and clears the others. On next, the chosen option is written
 * into the Auction given to showView as buy_type, and that Auction is passed to the listener.
 * showView and setOnSelectedListener must both have been called before next is tapped.
 */
package com.vellatia.sell.menu.auction.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.menu.auction.model.Auction;

public class AuctionBuyView extends RelativeLayout {

    /* Interface */
    public interface OnSelectedListener {
        /**
         * Receives the same Auction instance that showView was given, with its buy_type now set.
         */
        void onSelect(Auction mAuction);
    }

    /* Listener */
    private OnSelectedListener mListener;

    /* Variables */
    private Auction mAuction;

    /* UI */
    @BindView(R.id.root_view)
    RelativeLayout root_view;

    @BindView(R.id.layout_01)
    LinearLayout layout_01;
    @BindView(R.id.cb_01)
    CheckBox cb_01;
    @BindView(R.id.layout_02)
    LinearLayout layout_02;
    @BindView(R.id.cb_02)
    CheckBox cb_02;
    @BindView(R.id.layout_03)
    LinearLayout layout_03;
    @BindView(R.id.cb_03)
    CheckBox cb_03;

    @BindView(R.id.btn_next)
    Button btn_next;

    public AuctionBuyView(Context context) {
        super(context);
        init(context);
    }

    public AuctionBuyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuctionBuyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /* etc */
    private void init(Context c) {
        // With attachToRoot set to true the layout is inflated into this view, so
        // ButterKnife.bind(this) finds the child ids on the view itself.
        LayoutInflater.from(c).inflate(R.layout.view_auction_buy, this, true);
        ButterKnife.bind(this);
        setListener();
    }

    /* Listener */
    private void setListener() {
        // Each row sets all three boxes and typefaces, which keeps exactly one box checked and
        // shown in bold.
        layout_01.setOnClickListener(view -> {
            cb_01.setChecked(true);
            cb_02.setChecked(false);
            cb_03.setChecked(false);

            cb_01.setTypeface(Typeface.DEFAULT_BOLD);
            cb_02.setTypeface(Typeface.DEFAULT);
            cb_03.setTypeface(Typeface.DEFAULT);
        });
        layout_02.setOnClickListener(view -> {
            cb_01.setChecked(false);
            cb_02.setChecked(true);
            cb_03.setChecked(false);

            cb_01.setTypeface(Typeface.DEFAULT);
            cb_02.setTypeface(Typeface.DEFAULT_BOLD);
            cb_03.setTypeface(Typeface.DEFAULT);
        });
        layout_03.setOnClickListener(view -> {
            cb_01.setChecked(false);
            cb_02.setChecked(false);
            cb_03.setChecked(true);

            cb_01.setTypeface(Typeface.DEFAULT);
            cb_02.setTypeface(Typeface.DEFAULT);
            cb_03.setTypeface(Typeface.DEFAULT_BOLD);
        });

        btn_next.setOnClickListener(view -> {
            // 선택된 버튼
            if (cb_01.isChecked()) {
                // The first row maps to "1".
                mAuction.setBuy_type("1");

            } else if (cb_02.isChecked()) {
                // The second row maps to "3", not "2".
                mAuction.setBuy_type("3");

            } else if (cb_03.isChecked()) {
                // The third row maps to "2". If no box is checked, buy_type is left unchanged, but
                // the listener is still called.
                mAuction.setBuy_type("2");
            }

            // 리스너
            mListener.onSelect(mAuction);
        });
    }

    /* 내부 메서드 */
    public void showView(Auction auction) {
        // The panel keeps this reference, and next writes into it.
        mAuction = auction;

        root_view.setVisibility(View.GONE);
        root_view.setVisibility(View.VISIBLE);
        // The animation replays on every call. The checkbox states from an earlier showing are not
        // reset.
        root_view.startAnimation(AnimationUtils.loadAnimation(ObserverManager.getContext(), R.anim.auction_keyboard));
    }

    public void hideView() {
        // Hiding skips the animation and keeps both the auction and the current selection.
        root_view.setVisibility(View.GONE);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

}
