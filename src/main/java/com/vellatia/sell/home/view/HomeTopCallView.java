/*
 * Top card that asks the server for the current auction result each time it is shown, then fills
 * in the car, the dealer, the bid price and two lines of text built from a date and a type.
 * showView makes the card visible and starts the request. On rst_code 0 the response handler
 * replaces mAuction, mBid, mDatetime and mType and calls setData, which copies them into the
 * views. hideView only hides the card and keeps the data. The call button dials whatever dealer
 * phone mBid holds when it is tapped.
 */
package com.vellatia.sell.home.view;

import android.content.Context;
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
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.common.util.StrManager;
import com.vellatia.sell.home.model.Bid;
import com.vellatia.sell.menu.auction.model.Auction;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HomeTopCallView extends RelativeLayout {
    @BindView(R.id.root_view)           RelativeLayout root_view;           //Root layout
    @BindView(R.id.iv_car_image)        ImageView iv_car_image;             //car image
    @BindView(R.id.tv_car_name)         TextView tv_car_name;               //car name
    @BindView(R.id.tv_carnumber)        TextView tv_carnumber;              //car number

    @BindView(R.id.iv_dealer_photo)     ImageView iv_dealer_photo;          //dealer photo
    @BindView(R.id.tv_dealer_name)      TextView tv_dealer_name;            //dealer name
    @BindView(R.id.tv_price)            TextView tv_price;                  //price

    @BindView(R.id.tv_text_01)          TextView tv_text_01;         //text 01
    @BindView(R.id.tv_text_02)          TextView tv_text_02;         //text 02

    @BindView(R.id.tv_call)             TextView tv_call;                   //Call button

    /**
     * These four start as empty defaults and are replaced only by a response with rst_code 0;
     * setData reads all of them.
     */
    private Auction mAuction = new Auction();
    private Bid mBid = new Bid();
    private String mDatetime = "";
    /**
     * Chooses the text pair in setData: "1" picks text_02 and text_04; any other value, including
     * this default, picks text_01 and text_03.
     */
    private String mType = "0";

    public HomeTopCallView(Context context) {
        super(context);
        init(context);
    }

    public HomeTopCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTopCallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_top_call, this, true);
        ButterKnife.bind(view);
        setListener();
    }

    private void setListener() {
        // mBid is read at tap time, so after a successful response the button dials the new
        // dealer's phone; before one it passes the empty default.
        tv_call.setOnClickListener(v -> MyUtil.startTel(mBid.getD_hp()));
    }

    public void showView() {
        root_view.setVisibility(VISIBLE);
        // The card becomes visible before the request finishes, so until a successful response
        // arrives it shows whatever the views already held.
        taskMycar_status6();
    }

    public void hideView() {
        root_view.setVisibility(GONE);
    }

    private void setData() {
        //Auction data
        Glide.with(ObserverManager.getContext())
                .load(RetrofitService.IMAGE_AUCTION + mAuction.getImages()[0])
                .error(R.drawable.no_img)
                .into(iv_car_image);
        tv_car_name.setText(mAuction.getCar_name());
        tv_carnumber.setText(mAuction.getCarnumber());

        //Dealer data
        Glide.with(ObserverManager.getContext())
                .load(RetrofitService.IMAGE_DEALER + mBid.getD_image())
                .error(R.drawable.no_dealer)
                .into(iv_dealer_photo);

        tv_dealer_name.setText(mBid.getD_name());
        tv_price.setText(StrManager.getManWon(mBid.getBid_price()));

        // If parsing fails, the exception is printed and the raw server string is shown as it is.
        String datetime = mDatetime;
        try {
            //yyyy-MM-dd HH:mm -> yyyy년 MM월 dd일 HH시 mm분
            SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.KOREA);
            // parse reads from the start of the string; text not in yyyy-MM-dd HH:mm form throws
            // ParseException, and a null mDatetime throws as well, and both are caught below.
            Date to = transFormat.parse(mDatetime);
            SimpleDateFormat transFormat2 = new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분", Locale.KOREA);
            datetime = transFormat2.format(to);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(mType.equals("1")) {
            // The format string receives the dealer name first and then the formatted date.
            tv_text_01.setText(String.format(MyUtil.getString(R.string.home_top_call_text_02), mBid.getD_name(), datetime));

            tv_text_02.setText(MyUtil.getString(R.string.home_top_call_text_04));
        } else {
            tv_text_01.setText(String.format(MyUtil.getString(R.string.home_top_call_text_01), mBid.getD_name(), datetime));

            tv_text_02.setText(MyUtil.getString(R.string.home_top_call_text_03));
        }

    }

    private void taskMycar_status6() {
        RetrofitParams params = new RetrofitParams();
        // The request sends only the Android key from SharedManager; no auction or bid id goes
        // with it.
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());
        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP)
                .create(RetrofitService.class)
                .mycar_status6(params.getParams());

        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject obj) {
                try {
                    // Any other rst_code leaves the fields and views as they were. If a key is
                    // missing, JSONException is printed and setData is skipped, but fields already
                    // assigned keep their new values.
                    if(obj.getInt("rst_code") == 0) {
                        //Save auction data
                        mAuction = new Auction();
                        mAuction.setAuc_no(obj.getString("auc_no"));
                        mAuction.setCarnumber(obj.getString("carnumber"));
                        mAuction.setCar_name(obj.getString("car_name"));
                        // getString returns the value as text, so this check skips parsing only
                        // when "images" is an empty string; an empty JSON array reads as "[]",
                        // passes, and the loop below does nothing.
                        if(obj.getString("images").length() > 0) {
                            JSONArray jsonArray = obj.getJSONArray("images");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                mAuction.getImages()[i] = jsonArray.getString(i);
                            }
                        }

                        //Save bid data
                        mBid = new Bid();
                        mBid.setBid_no(obj.getString("bid_no"));
                        mBid.setBid_price(obj.getString("bid_price"));
                        mBid.setD_no(obj.getString("d_no"));
                        mBid.setD_name(obj.getString("d_name"));
                        mBid.setD_hp(obj.getString("d_hp"));
                        mBid.setD_image(obj.getString("d_image"));

                        // mDatetime and mType are stored raw; setData does the date reformatting
                        // and the type check.
                        mDatetime = obj.getString("datetime");
                        mType = obj.getString("type");

                        // setData runs only after every field above is assigned, so it sees a
                        // single complete response.
                        setData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing, and the card keeps its earlier content.
            @Override
            public void onFailed() {}
        });
    }
}
