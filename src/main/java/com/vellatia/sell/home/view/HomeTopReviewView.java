/*
 * Shows the result of the owner's finished auction on the home screen, with the dealer, the final
 * price and a message chosen by result type. showView makes the card visible and requests the
 * result for this device's key; a successful reply rebuilds mAuction, mBid, mDatetime and mType
 * together before setData renders them. The review button opens ReviewWriteActivity with the
 * current mAuction. The confirm button posts the auction number to end the auction, shows the
 * root's loading indicator while the request runs, and calls OnListener.onRefresh on success.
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
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.common.util.StrManager;
import com.vellatia.sell.home.model.Bid;
import com.vellatia.sell.menu.auction.model.Auction;
import com.vellatia.sell.menu.review.ReviewWriteActivity;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HomeTopReviewView extends RelativeLayout {
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.iv_car_image)
    ImageView iv_car_image;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.tv_carnumber)
    TextView tv_carnumber;
    @BindView(R.id.iv_dealer_photo)
    ImageView iv_dealer_photo;
    @BindView(R.id.tv_dealer_name)
    TextView tv_dealer_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_review)
    TextView tv_review;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_text_01)
    TextView tv_text_01;

    /**
     * These four fields are filled together from one reply; mType starts at "0", which setData
     * handles in its default branch.
     */
    private Auction mAuction = new Auction();
    private Bid mBid = new Bid();
    /**
     * Raw datetime string from the server, parsed as yyyy-MM-dd HH:mm in setData and shown
     * unchanged if parsing fails.
     */
    private String mDatetime = "";
    private String mType = "0";

    private OnListener mListener;
    public interface OnListener{
        void onRefresh();
    }

    public HomeTopReviewView(Context context) {
        super(context);
        init(context);
    }

    public HomeTopReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTopReviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View v = LayoutInflater.from(context).inflate(R.layout.view_home_top_review, this, true);
        ButterKnife.bind(v);

        setListener();
    }

    /**
     * The review launch reads mAuction at tap time, so before the first fetch succeeds, the
     * activity receives the initial empty Auction.
     */
    private void setListener(){
        // 리뷰 쓰기
        tv_review.setOnClickListener(v -> ObserverManager.getContext().startActivity(new Intent(ObserverManager.getContext(), ReviewWriteActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra("auction", mAuction)));

        // 경매완료 확인
        tv_confirm.setOnClickListener(v -> {
            // Ends the auction right away, with no confirmation step.
            taskMycar_end();
        });
    }

    public void setListener(OnListener listener){
        mListener = listener;
    }

    public void showView(){
        root_view.setVisibility(VISIBLE);

        taskMycar_status7();
    }

    public void hideView(){
        root_view.setVisibility(GONE);
    }

    // 화면 데이터 세팅
    private void setData(){
        // Only the first image is shown; a failed car image load shows no_img, and a failed dealer
        // photo load shows no_dealer.
        Glide
                .with(ObserverManager.getContext())
                .load(RetrofitService.IMAGE_AUCTION + mAuction.getImages()[0])
                .error(R.drawable.no_img)
                .into(iv_car_image);
        tv_car_name.setText(mAuction.getCar_name());
        tv_carnumber.setText(mAuction.getCarnumber());
        Glide
                .with(ObserverManager.getContext())
                .load(RetrofitService.IMAGE_DEALER + mBid.getD_image())
                .error(R.drawable.no_dealer)
                .into(iv_dealer_photo);
        // The shown price is bid_price plus bid_price_diff, both parsed as int: a bid of 1500 with
        // a diff of -100 gives 1400, which then passes through StrManager.getManWon.
        int price = Integer.parseInt(mBid.getBid_price()) + Integer.parseInt(mBid.getBid_price_diff());
        tv_dealer_name.setText(mBid.getD_name());
        tv_price.setText(StrManager.getManWon(String.valueOf(price)));
        String datetime = mDatetime;
        try {
            // Reformats the value into a Korean year-month-day string and drops the time; any
            // parse error is logged, and the raw server string is used instead.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.KOREA).parse(mDatetime);
            datetime = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type "1" adds the adjustment amount, the new total and the bid comment as the adjustment
        // reason; type "9" shows the date with the bid comment as the failure reason; every other
        // type shows the date and the total.
        if(mType.equals("1")){
            String txt = String.format(MyUtil.getString(R.string.home_top_review_text_01), datetime, StrManager.getManWon(mBid.getBid_price_diff()), StrManager.getManWon(String.valueOf(price))) + "\n\n가감사유 : " + mBid.getBid_comment();
            tv_text_01.setText(txt);
        }else if(mType.equals("9")){
            String txt = String.format(MyUtil.getString(R.string.home_top_review_text_03), datetime) + "\n\n실패사유 : " + mBid.getBid_comment();
            tv_text_01.setText(txt);
        }else{
            tv_text_01.setText(String.format(MyUtil.getString(R.string.home_top_review_text_02), datetime, StrManager.getManWon(String.valueOf(price))));
        }
    }

    // 경매 결과 조회
    private void taskMycar_status7(){
        RetrofitParams params = new RetrofitParams();
        // Only the device key is sent; the reply must carry every auction, bid and dealer key read
        // below, because a missing key throws JSONException and the view keeps its old data.
        params.put("uniqid", SharedManager.getInstance()
                .getAndroidKey());

        Call<ResponseBody> c = RetrofitClient
                .getClient(RetrofitService.BASE_APP)
                .create(RetrofitService.class)
                .mycar_status7(params.getParams());
        new RetrofitJSONObject(c, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    if (object.getInt("rst_code") == 0) {
                        mAuction = new Auction();
                        mAuction.setAuc_no(object.getString("auc_no"));
                        mAuction.setCarnumber(object.getString("carnumber"));
                        mAuction.setCar_name(object.getString("car_name"));
                        if(object.getString("images").length() > 0){
                            JSONArray jsonArray = object.getJSONArray("images");
                            for(int i = 0; i < jsonArray.length(); i++){
                                // Images are copied by position, so the first URL becomes the
                                // picture setData loads.
                                mAuction.getImages()[i] = jsonArray.getString(i);
                            }
                        }

                        mBid = new Bid();
                        mBid.setBid_no(object.getString("bid_no"));
                        mBid.setBid_price(object.getString("bid_price"));
                        mBid.setBid_price_diff(object.getString("bid_price_diff"));
                        mBid.setBid_comment(object.getString("bid_comment"));
                        mBid.setD_no(object.getString("d_no"));
                        mBid.setD_name(object.getString("d_name"));
                        mBid.setD_hp(object.getString("d_hp"));
                        mBid.setD_image(object.getString("d_image"));
                        mDatetime = object.getString("datetime");
                        mType = object.getString("type");

                        // setData runs only once all four fields hold values from this same reply,
                        // so the price and the message never mix records.
                        setData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    // 경매완료 확인
    private void taskMycar_end(){
        // The loading indicator is shown before the request and hidden on success, on a non-zero
        // code, after a JSONException and on failure, which covers every path handled below.
        ObserverManager.getRoot().showLoading();
        RetrofitParams params = new RetrofitParams();
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());
        params.put("auc_no", mAuction.getAuc_no());

        Call<ResponseBody> c = RetrofitClient
                .getClient(RetrofitService.BASE_APP)
                .create(RetrofitService.class)
                .mycar_end(params.getParams());
        new RetrofitJSONObject(c, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    if(object.getInt("rst_code") == 0) {
                        MyUtil.showToast("경매가 완료됐습니다");
                        // mListener must already have been set through setListener(OnListener),
                        // since it is called here without a check.
                        mListener.onRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ObserverManager.getRoot().hideLoading();
            }

            @Override
            public void onFailed() {
                ObserverManager.getRoot().hideLoading();
            }
        });
    }
}
