/*
 * Shows a yes/no dialog filled from one Bid: the car name, car number, formatted bid price and
 * dealer name. The caller builds it with a DialogListener, passes the Bid through setDealer, and
 * then shows it. onCreateView binds the views, copies the Bid into them and wires the two buttons.
 * Yes calls the listener's onYes and then closes the dialog; No only closes it.
 */
package com.vellatia.sell.home.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.base.BaseDialog;
import com.vellatia.sell.common.util.StrManager;
import com.vellatia.sell.home.model.Bid;

/**
 * mBid starts as an empty Bid, so init() shows empty strings rather than failing on null when
 * setDealer was never called.
 */
public class DealerSelectDialog extends BaseDialog {
    @BindView(R.id.layout_dialog)       LinearLayout layout_dialog;             //Dialog layout
    @BindView(R.id.tv_car_name)         TextView tv_car_name;                   //Car name
    @BindView(R.id.tv_carnumber)        TextView tv_carnumber;                  //car number
    @BindView(R.id.tv_price)            TextView tv_price;                      //car price
    @BindView(R.id.tv_dealer_name)      TextView tv_dealer_name;                //Dealer name
    @BindView(R.id.tv_no)               TextView tv_no;                         //No button
    @BindView(R.id.tv_yes)              TextView tv_yes;                        //Yes button

    /** Dialog listener **/
    private DialogListener listener;
    /** Bid **/
    private Bid mBid = new Bid();

    public interface DialogListener {
        /** On yes listener **/
        void onYes();
    }

    /** For the system, which rebuilds a shown dialog after a rotation or a restore; BaseDialog then closes it. */
    public DealerSelectDialog() {
    }

    public DealerSelectDialog(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_dealer_select, container);
        ButterKnife.bind(this, view);
        init();
        setListener();

        return view;
    }

    private void init() {
        tv_car_name.setText(mBid.getCar_name());
        tv_carnumber.setText(mBid.getCarnumber());
        tv_price.setText(StrManager.getManWon(mBid.getBid_price()));
        tv_dealer_name.setText(mBid.getD_name());
    }

    private void setListener() {
        tv_no.setOnClickListener(view -> {
            dismiss();
        });

        // The listener runs before dismiss(), so onYes is called while the dialog is still
        // showing.
        tv_yes.setOnClickListener(view -> {
            listener.onYes();
            dismiss();
        });
    }

    /**
     * Call this before the dialog's view is created: init() copies mBid into the text views only
     * once, in onCreateView, so a later call changes nothing on screen.
     */
    public void setDealer(Bid bid) {
        this.mBid = bid;
    }
}
