/*
 * A slide-in panel for entering a car number. showView stores the Auction, plays the entry
 * animation and fills the field with the auction's current number. On next, the trimmed input is
 * checked to be non-empty, written to the auction and passed to the listener. showView and
 * setOnSelectedListener must come before next is tapped.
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

public class AuctionCarnumberView extends RelativeLayout {

    /* Interface */
    public interface OnSelectedListener {
        void onSelect(Auction mAuction);
    }

    /* Listener */
    private OnSelectedListener mListener;

    /* Variables */
    private Auction mAuction;

    /* UI */
    @BindView(R.id.root_view)
    RelativeLayout root_view;

    @BindView(R.id.edt_carnumber)
    EditText edt_carnumber;
    @BindView(R.id.btn_next)
    Button btn_next;

    public AuctionCarnumberView(Context context) {
        super(context);
        init(context);
    }

    public AuctionCarnumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuctionCarnumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /* etc */
    private void init(Context c) {
        LayoutInflater.from(c).inflate(R.layout.view_auction_carnumber, this, true);
        ButterKnife.bind(this);
        setListener();
    }

    /* Listener */
    private void setListener() {
        btn_next.setOnClickListener(view -> {
            // Leading and trailing spaces are removed, so input made only of spaces counts as
            // empty.
            String carnumber = edt_carnumber.getText().toString().trim();

            // 번호를 입력 했는지 체크
            if( carnumber.length() <= 0) {
                // Empty input shows a toast and returns early. The auction is not changed and the
                // listener is not called.
                MyUtil.showToast(MyUtil.getString(R.string.auction_carnumber_text_09));
                return;
            }

            // The trimmed value replaces the auction's number before the listener runs.
            mAuction.setCarnumber(carnumber);
            mListener.onSelect(mAuction);
        });
    }

    /* 내부 메서드 */
    public void showView(Auction auction) {
        mAuction = auction;

        root_view.setVisibility(View.GONE);
        root_view.setVisibility(View.VISIBLE);
        // The entry animation replays on every showView call.
        root_view.startAnimation(AnimationUtils.loadAnimation(ObserverManager.getContext(), R.anim.auction_keyboard));

        // Prefills the field with the stored number, so returning to this step shows what was
        // entered before.
        edt_carnumber.setText(mAuction.getCarnumber());
    }

    public void hideView() {
        // Hiding keeps both the auction and the text typed into the field.
        root_view.setVisibility(View.GONE);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

}
