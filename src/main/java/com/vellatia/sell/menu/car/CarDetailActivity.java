/*
 * Shows the details of one car. An Auction passed in the launching Intent supplies the auction
 * number, a server request fills that Auction and a new Insurance from the JSON reply, and setData
 * copies both into the bound views. onCreate binds the views first and only then lets init start
 * the request, so the views exist before any reply arrives. The Auction and Insurance fields are
 * shared by the request callback, setData and the insurance-detail click listener. The loading
 * indicator is shown when the request starts and hidden after success, a parse error or a failure.
 */
package com.vellatia.sell.menu.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.base.BaseActivity;
import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.common.http.RetrofitClient;
import com.vellatia.sell.common.http.RetrofitJSONObject;
import com.vellatia.sell.common.http.RetrofitParams;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.common.util.StrManager;
import com.vellatia.sell.home.WebViewActivity;
import com.vellatia.sell.menu.auction.model.Auction;
import com.vellatia.sell.menu.auction.model.BasicOption;
import com.vellatia.sell.menu.car.model.Insurance;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class CarDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which the launching code must put a Serializable Auction; init reads
     * it back and replaces the default instance below.
     */
    public static final String AUCTION                      = "auction";

    @BindView(R.id.btn_toolbar_back)
    ImageButton btn_toolbar_back;
    @BindView(R.id.iv_car_image)
    ImageView iv_car_image;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_carnumber)
    TextView tv_carnumber;
    @BindView(R.id.tv_year_first)
    TextView tv_year_first;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_fuel)
    TextView tv_fuel;
    @BindView(R.id.tv_km)
    TextView tv_km;
    @BindView(R.id.tv_gear)
    TextView tv_gear;
    @BindView(R.id.tv_cc)
    TextView tv_cc;
    @BindView(R.id.tv_color)
    TextView tv_color;
    @BindView(R.id.layout_ins)
    LinearLayout layout_ins;
    @BindView(R.id.tv_ins_detail)
    TextView tv_ins_detail;
    @BindView(R.id.tv_ins_cnt_01)
    TextView tv_ins_cnt_01;
    @BindView(R.id.tv_ins_cnt_02)
    TextView tv_ins_cnt_02;
    @BindView(R.id.tv_ins_cnt_03)
    TextView tv_ins_cnt_03;
    @BindView(R.id.tv_ins_cnt_04)
    TextView tv_ins_cnt_04;
    @BindView(R.id.tv_ins_price_01)
    TextView tv_ins_price_01;
    @BindView(R.id.tv_ins_price_02)
    TextView tv_ins_price_02;
    @BindView(R.id.tv_ins_ex)
    TextView tv_ins_ex;
    @BindView(R.id.tv_buy_type)
    TextView tv_buy_type;
    @BindView(R.id.tv_local)
    TextView tv_local;
    @BindView(R.id.tv_memo)
    TextView tv_memo;
    @BindView(R.id.layout_option)
    GridLayout layout_option;

    /**
     * Replaced in init by the Intent extra, then updated field by field by the server reply, so
     * the values passed in show nowhere until the reply arrives.
     */
    private Auction         mAuction    = new Auction();
    /**
     * Stays a default instance until a successful reply replaces it, so the click listener and
     * setData always use the insurance from the latest reply.
     */
    private Insurance       mInsurance  = new Insurance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        // Must run after setContentView, because binding looks views up in the inflated layout,
        // and every later step touches bound views.
        ButterKnife.bind(this);

        setToolbar();
        init();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        // taskMycar_info reads auc_no from this object, so the assignment has to come before the
        // request.
        mAuction = (Auction)getIntent().getSerializableExtra(AUCTION);

        taskMycar_info();
    }

    private void setListener() {
        btn_toolbar_back.setOnClickListener((View view) -> finish());
        // The URL is read at click time, not when the listener is set, so it comes from the
        // Insurance stored by the latest successful reply; setData hides this link when that URL
        // is empty.
        tv_ins_detail.setOnClickListener((View view) -> {
            ObserverManager.getRoot().startActivity(
                    new Intent(ObserverManager.getContext(), WebViewActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                            .putExtra("url", mInsurance.getIns_url())
            );
        });
    }

    /**
     * Called only from the success path after all reply fields are parsed; only the first entry of
     * the images array is shown.
     */
    private void setData() {
        Glide.with(ObserverManager.getContext())
                .load(RetrofitService.IMAGE_AUCTION + mAuction.getImages()[0])
                .error(R.drawable.no_img)
                .into(iv_car_image);
        tv_car_name.setText(mAuction.getCar_name());
        tv_carnumber.setText(mAuction.getCarnumber());
        tv_year_first.setText(mAuction.getFirst_year());
        tv_year.setText(mAuction.getYear());
        tv_fuel.setText(mAuction.getFuel());
        tv_km.setText(StrManager.getKm(mAuction.getKm()));
        tv_gear.setText(mAuction.getGear());
        tv_color.setText(mAuction.getBc_name());
        tv_buy_type.setText(mAuction.getBuy_type());
        tv_local.setText(mAuction.getSido() + " " + mAuction.getGugun());
        tv_memo.setText(mAuction.getMemo());

        LayoutInflater mLayoutInflater   = (LayoutInflater) ObserverManager.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clearing first keeps option cells from piling up if setData runs again.
        layout_option.removeAllViews();
        View view;
        for (int i = 0 ; i < mAuction.getOption().size() ; i++) {
            // Inflated without a parent, so the layout params set below decide the cell size.
            view            = mLayoutInflater.inflate(R.layout.item_car_detail_option, null);
            ImageView       iv_image        = view.findViewById(R.id.iv_image);
            TextView        tv_name         = view.findViewById(R.id.tv_name);

            Glide.with(ObserverManager.getContext())
                    .load(RetrofitService.IMAGE_OPTION + mAuction.getOption().get(i).getOp_image())
                    .error(R.drawable.no_img)
                    .into(iv_image);

            tv_name.setText(mAuction.getOption().get(i).getOp_name());

            // three options per row, fixed row height
            GridLayout.LayoutParams lp      = new GridLayout.LayoutParams(layout_option.getLayoutParams());
            // The width is taken from the grid's current width, so a 1080 px wide grid gives 360
            // px cells; it depends on the grid having been laid out when the reply arrives.
            lp.width        = layout_option.getWidth() / 3;
            // MyUtil.dpToPx turns 96 dp into pixels, so the row keeps the same physical height on
            // screens of any density.
            lp.height       = MyUtil.dpToPx(96);
            view.setLayoutParams(lp);

            layout_option.addView(view);
        }

        // An empty insurance URL is taken to mean no insurance record: the section and detail link
        // are hidden and the note shows a message that the data is being updated instead of
        // counts.
        if (mInsurance.getIns_url().length() > 0) {
            layout_ins.setVisibility(View.VISIBLE);
            tv_ins_detail.setVisibility(View.VISIBLE);
            tv_ins_ex.setText("자동차보험 사고기록이 없었다고 해서 반드시 무사고라고 할 수는 없습니다.");
            tv_ins_cnt_01.setText(mInsurance.getIns_cnt_01());
            tv_ins_cnt_02.setText(mInsurance.getIns_cnt_02());
            tv_ins_cnt_03.setText(mInsurance.getIns_cnt_03());
            tv_ins_cnt_04.setText(mInsurance.getIns_cnt_04());
            // Only the two prices pass through StrManager.getWon for formatting; the four counts
            // are shown as received.
            tv_ins_price_01.setText(StrManager.getWon(mInsurance.getIns_price_01()));
            tv_ins_price_02.setText(StrManager.getWon(mInsurance.getIns_price_02()));
        }
        else {
            layout_ins.setVisibility(View.GONE);
            tv_ins_detail.setVisibility(View.GONE);
            tv_ins_ex.setText("업데이트 중입니다.");
        }
    }

    /**
     *  내차 정보
     */
    private void taskMycar_info() {
        // Paired with hideLoading in both callbacks below.
        showLoading();

        final RetrofitParams params   = new RetrofitParams();
        // The request names the device by the stored Android key plus the auction number taken
        // from the Intent's Auction.
        params.put("uniqid"             , SharedManager.getInstance().getAndroidKey());
        params.put("auc_no"             , mAuction.getAuc_no());

        final Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).mycar_info(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    // Only code 0 updates anything; any other code leaves the screen as it was but
                    // still reaches hideLoading.
                    int         rst_code            = jsonObj.getInt("rst_code");

                    if (rst_code == 0) {
                        mAuction.setCarnumber(jsonObj.getString("carnumber"));
                        mAuction.setCar_name(jsonObj.getString("car_name"));
                        mAuction.setFirst_year(jsonObj.getString("first_year"));
                        mAuction.setYear(jsonObj.getString("year"));
                        mAuction.setKm(jsonObj.getString("km"));
                        mAuction.setGear(jsonObj.getString("gear"));
                        mAuction.setFuel(jsonObj.getString("fuel"));
                        mAuction.setBc_name(jsonObj.getString("bc_name"));

                        JSONArray   op      = jsonObj.getJSONArray("op");
                        // The list and the joined name are reset before the loop so that a
                        // repeated reply does not add to the previous options.
                        mAuction.setOption(new ArrayList<>());
                        mAuction.setOption_name("");
                        for (int i = 0 ; i < op.length() ; i++) {
                            JSONObject  jo      = op.getJSONObject(i);
                            BasicOption option  = new BasicOption();
                            option.setOp_no(jo.getString("op_no"));
                            option.setOp_name(jo.getString("op_name"));
                            option.setOp_image(jo.getString("op_image"));

                            // Builds a comma-joined name list: options A, B, C give "A", then
                            // "A,B", then "A,B,C"; the empty check stops a leading comma.
                            if (mAuction.getOption_name().length() > 0) {
                                mAuction.setOption_name(mAuction.getOption_name() + "," + option.getOp_name());
                            } else {
                                mAuction.setOption_name(option.getOp_name());
                            }
                            mAuction.getOption().add(option);
                        }

                        mAuction.setBuy_type(jsonObj.getString("buy_type"));
                        mAuction.setSido(jsonObj.getString("sido"));
                        mAuction.setGugun(jsonObj.getString("gugun"));
                        mAuction.setMemo(jsonObj.getString("memo"));

                        // The field is read as a string first, and an empty value keeps the
                        // existing array; otherwise each entry is written by index into the
                        // Auction's existing images array, whose size is set by Auction.
                        if (jsonObj.getString("images").length() > 0) {
                            JSONArray   images      = jsonObj.getJSONArray("images");
                            for (int i = 0 ; i < images.length() ; i++) {
                                mAuction.getImages()[i]    = images.getString(i);
                            }
                        }

                        mInsurance          = new Insurance();
                        mInsurance.setIns_url(jsonObj.getString("ins_url"));
                        mInsurance.setIns_cnt_01(jsonObj.getString("ins_cnt_01"));
                        mInsurance.setIns_cnt_02(jsonObj.getString("ins_cnt_02"));
                        mInsurance.setIns_cnt_03(jsonObj.getString("ins_cnt_03"));
                        mInsurance.setIns_cnt_04(jsonObj.getString("ins_cnt_04"));
                        mInsurance.setIns_price_01(jsonObj.getString("ins_price_01"));
                        mInsurance.setIns_price_02(jsonObj.getString("ins_price_02"));

                        // Reached only when every getString and getInt above succeeded; a
                        // JSONException jumps to the catch and skips setData, though the Auction
                        // may already be partly updated.
                        setData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after success, a non-zero code and a caught JSONException alike.
                hideLoading();
            }

            @Override
            public void onFailed() {
                hideLoading();
            }
        });
    }
}
