/*
 * Shows one car and the dealer chosen for it at the top of the home screen. Construction inflates
 * the layout into this view, binds its child views and wires the date-select button. showView
 * makes the view visible and fetches the status from the server. A successful reply replaces
 * mAuction and mBid, and setData copies both into the views. The date-select button passes
 * whatever mAuction holds when it is tapped, so a tap before the reply arrives sends the initial
 * empty Auction.
 */
package com.vellatia.sell.home.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.common.http.RetrofitClient;
import com.vellatia.sell.common.http.RetrofitJSONObject;
import com.vellatia.sell.common.http.RetrofitParams;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.util.StrManager;
import com.vellatia.sell.home.model.Bid;
import com.vellatia.sell.menu.auction.model.Auction;
import com.vellatia.sell.menu.date.DateSelectActivity;
import com.bumptech.glide.Glide;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HomeTopDateView extends RelativeLayout {

    @BindView(R.id.root_view) RelativeLayout root_view;
    @BindView(R.id.iv_car_image) ImageView iv_car_image;
    @BindView(R.id.tv_car_name) TextView tv_car_name;
    @BindView(R.id.tv_carnumber) TextView tv_carnumber;
    @BindView(R.id.tv_price) TextView tv_price;
    @BindView(R.id.tv_dealer_name) TextView tv_dealer_name;
    @BindView(R.id.tv_date_select) TextView tv_date_select;

    /**
     * Replaced as a whole on each successful load. The click listener reads this field when
     * tapped, not when it is registered.
     */
    private Auction mAuction = new Auction();
    /**
     * Holds the bid whose price and dealer name are shown. It is replaced as a whole on each
     * successful load.
     */
    private Bid mBid = new Bid();


    public HomeTopDateView(Context context) {
        super(context);
        init(context);
    }

    public HomeTopDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTopDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the inflated children are added to this view and the returned
        // root is this view itself, so the bind call below targets this HomeTopDateView.
        View layout =  inflater.inflate(R.layout.view_home_top_date, this, true);

        ButterKnife.bind(layout);

        setListener();
    }

    private void setListener() {
        // FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint from being called on the current
        // activity when the date screen opens.
        tv_date_select.setOnClickListener(view -> ObserverManager.getContext()
                .startActivity(new Intent(ObserverManager.getContext(), DateSelectActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                        .putExtra("auction", mAuction)));
    }

    public void showView() {
        root_view.setVisibility(VISIBLE);

        // Each show sends a fresh request, so the views reflect the server at the time of showing.
        taskMycar_status5();
    }

    public void hideView() {
        root_view.setVisibility(GONE);
    }

    private void setData() {
        // Only the first image is loaded. If it fails, the no_img drawable is shown instead.
        Glide.with(ObserverManager.getContext())
                .load(RetrofitService.IMAGE_AUCTION + mAuction.getImages()[0]).error(R.drawable.no_img)
                .into(iv_car_image);

        tv_car_name.setText(mAuction.getCar_name());
        tv_carnumber.setText(mAuction.getCarnumber());
        // The bid price arrives as a string and is formatted by StrManager.getManWon before
        // display.
        tv_price.setText(StrManager.getManWon(mBid.getBid_price()));
        // The dealer name is shown with a fixed suffix appended.
        tv_dealer_name.setText(mBid.getD_name() + " 딜러");
    }

    /*
    차량/딜러 정보 조회
    */
    private void taskMycar_status5() {
        // The request carries only the device key stored in SharedManager.
        RetrofitParams params = new RetrofitParams();
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class)
                .mycar_status5(params.getParams());

        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject jsonRst) {
                try {
                    // Only rst_code 0 updates the fields and views. Any other code, and onFailed,
                    // leave the previous data on screen.
                    if(jsonRst.getInt("rst_code") == 0) {
                        // 차량정보
                        mAuction = new Auction();
                        mAuction.setAuc_no(jsonRst.getString("auc_no"));
                        mAuction.setCarnumber(jsonRst.getString("carnumber"));
                        mAuction.setCar_name(jsonRst.getString("car_name"));

                        // The array is read only when the value's string form is non-empty, so a
                        // plain empty string for images skips the loop instead of throwing in
                        // getJSONArray.
                        if(jsonRst.getString("images").length() > 0) {
                            JSONArray images = jsonRst.getJSONArray("images");
                            for(int j=0; j<images.length(); j++) {
                                // Each image name is written in order into the Auction's existing
                                // images array. Index 0 is the one setData loads.
                                mAuction.getImages()[j] = images.getString(j);
                            }
                        }

                        // 딜러정보
                        mBid = new Bid();
                        mBid.setBid_no(jsonRst.getString("bid_no"));
                        mBid.setBid_price(jsonRst.getString("bid_price"));
                        mBid.setD_no(jsonRst.getString("d_no"));
                        mBid.setD_name(jsonRst.getString("d_name"));
                        mBid.setD_hp(jsonRst.getString("d_hp"));
                        mBid.setD_image(jsonRst.getString("d_image"));

                        // Runs only after both objects are fully parsed, so the views are updated
                        // only from a complete reply.
                        setData();
                    }
                } catch (JSONException e) {
                    // A missing or mistyped key stops parsing here and setData is skipped, so the
                    // views keep what they showed before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }
}
