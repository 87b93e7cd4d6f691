/*
 * Shows a phone-verification panel over an Auction captured by showView, with a terms checkbox,
 * two terms links and a verification button. The button calls the listener's onCert only when the
 * terms box is checked, and shows a toast otherwise. setData takes a phone number and buyer name,
 * writes them into that Auction, passes it to onSelect and hides the panel, so showView must have
 * run first. isShow exposes root_view's visibility so callers can tell whether the panel is open.
 */
package com.vellatia.sell.menu.auction.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.home.WebViewActivity;
import com.vellatia.sell.menu.auction.model.Auction;

public class AuctionHpDetailView extends RelativeLayout {

    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.btn_close)
    ImageButton btn_close;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.tv_agree1)
    TextView tv_agree1;
    @BindView(R.id.tv_agree2)
    TextView tv_agree2;
    @BindView(R.id.btn_cert)
    Button btn_cert;

    private Auction mAuction;
    private OnSelectedListener mListener;

    public AuctionHpDetailView(Context context) {
        super(context);
        init(context);
    }

    public AuctionHpDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuctionHpDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_auction_hp_detail, this, true);
        ButterKnife.bind(view);

        setListener();
    }

    private void setListener() {
        // Close hides the panel without calling the listener, so mAuction is not changed.
        btn_close.setOnClickListener(v -> hideView());

        btn_cert.setOnClickListener(v -> {
            // Verification is blocked until the terms box is ticked. The listener's onCert takes
            // the next step.
            if (cb_agree.isChecked()) {
                mListener.onCert();
            } else {
                MyUtil.showToast("이용약관에 동의해주세요");
            }
        });

        tv_agree1.setOnClickListener(v -> {
            // Each terms link opens WebViewActivity, passing the page address under the "url"
            // extra. FLAG_ACTIVITY_NO_USER_ACTION keeps the current activity from receiving
            // onUserLeaveHint for this launch.
            ObserverManager.getRoot().startActivity(new Intent(ObserverManager.getContext(), WebViewActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                    .putExtra("url", "https://vendor.example/app/member/agree1.html"));
        });

        tv_agree2.setOnClickListener(v -> {
            ObserverManager.getRoot().startActivity(new Intent(ObserverManager.getContext(), WebViewActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                    .putExtra("url", "https://vendor.example/app/member/agree2.html"));
        });
    }

    /**
     * 뷰 보여주기
     * @param object object
     */
    public void showView(Auction object) {
        mAuction = object;

        // This also makes the outer view visible, while hideView hides only root_view.
        setVisibility(VISIBLE);
        root_view.setVisibility(GONE);
        root_view.setVisibility(VISIBLE);
        root_view.startAnimation(AnimationUtils.loadAnimation(ObserverManager.getContext(),R.anim.auction_keyboard));
    }

    /**
     * 뷰 닫기
     */
    public void hideView() {
        root_view.setVisibility(GONE);
    }

    /**
     * 뷰 체크
     */
    public int isShow() {
        // Returns a View visibility constant, for example View.VISIBLE (0) while open and
        // View.GONE (8) after hideView.
        return root_view.getVisibility();
    }

    /**
     * setOnSelectedListener
     * @param listener listener
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * 본인 인증 데이터
     * @param hp hp
     * @param buy_name buy_name
     */
    public void setData(String hp, String buy_name) {
        // Requires mAuction from an earlier showView and a listener from setOnSelectedListener.
        // Both values are stored exactly as given.
        mAuction.setHp(hp);
        mAuction.setBuy_name(buy_name);

        // The listener receives the updated Auction before the panel hides.
        mListener.onSelect(mAuction);
        hideView();
    }

    public interface OnSelectedListener {
        void onCert();
        void onSelect(Auction object);
    }
}
