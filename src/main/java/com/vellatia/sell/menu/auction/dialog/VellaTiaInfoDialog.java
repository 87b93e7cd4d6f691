/*
 * Shows one auction's car in a dialog: its image, name, year and number, plus a checkbox that
 * appears only when MyUtil.isBusinessNumber accepts the number. The caller builds it with a
 * DialogListener and calls setAuction before the view is created, because onCreateView binds the
 * views and then init reads mAuction straight away. Tapping yes writes the checkbox state into
 * that same Auction as carnumber_sell "1" or "0", passes it to onYes and dismisses. Tapping no
 * only dismisses.
 */
package com.vellatia.sell.menu.auction.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.base.BaseDialog;
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.menu.auction.model.Auction;
import com.bumptech.glide.Glide;

public class VellaTiaInfoDialog extends BaseDialog {

    /* Interface */
    public interface DialogListener {
        void onYes(Auction auction);
    }

    /* Variables */
    private Auction mAuction = new Auction();
    private DialogListener listener;

    /* UI */
    @BindView(R.id.layout_dialog)
    LinearLayout layout_dialog;

    @BindView(R.id.iv_car)
    ImageView iv_car;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_carnumber)
    TextView tv_carnumber;
    @BindView(R.id.cb_carnumber_sell)
    CheckBox cb_carnumber_sell;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_yes)
    TextView tv_yes;

    /** For the system, which rebuilds a shown dialog after a rotation or a restore; BaseDialog then closes it. */
    public VellaTiaInfoDialog() {
    }

    public VellaTiaInfoDialog(DialogListener listener) {
        this.listener = listener;
    }

    /* Lifecycle */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_auction_car_info, container);
        // Binding has to run before init and setListener, since both of them use the bound views.
        ButterKnife.bind(this, view);
        init();
        setListener();

        return view;
    }

    /* etc */
    private void init() {
        // 차량 이미지
        Glide.with(ObserverManager.getContext()).load(RetrofitService.IMAGE_MODEL + mAuction.getCar_image()).error(R.drawable.no_img).into(iv_car);

        // The three text views show the auction's values exactly as stored, with no formatting
        // applied.
        tv_name.setText(mAuction.getCar_name());
        tv_year.setText(mAuction.getYear());
        tv_carnumber.setText(mAuction.getCarnumber());

        // 사업자용 경우
        if( MyUtil.isBusinessNumber(mAuction.getCarnumber())) {
            // Only the exact string "0" leaves the box unchecked. Any other value checks it, so
            // "1" and "2" both show as checked.
            if( mAuction.getCarnumber_sell().equals("0")) {
                cb_carnumber_sell.setChecked(false);
            } else {
                cb_carnumber_sell.setChecked(true);
            }

            cb_carnumber_sell.setVisibility(View.VISIBLE);
        } else {
            // The yes handler reads isChecked whether or not the box is visible, so for a hidden
            // box the layout's initial state decides the value written.
            cb_carnumber_sell.setVisibility(View.GONE);
        }
    }

    /* Listener */
    private void setListener() {
        tv_no.setOnClickListener(view -> {
            dismiss();
        });
        tv_yes.setOnClickListener(view -> {
            // 체크 여부
            if( cb_carnumber_sell.isChecked()) {
                // carnumber_sell is set before onYes runs, so the listener already sees the
                // updated flag.
                mAuction.setCarnumber_sell("1");
            } else {
                mAuction.setCarnumber_sell("0");
            }

            // 리스너
            listener.onYes(mAuction);

            // 닫기
            dismiss();
        });
    }

    /* Setter & Getter */
    public void setAuction(Auction auction) {
        // The field is replaced, not copied. Later changes made by the dialog show up in the
        // caller's object.
        this.mAuction = auction;
    }
}
