/*
 * Posts a written review with a star rating for one auction. The activity takes an Auction from
 * its intent and lets the user drag across a star strip whose filled part grows by layout weight.
 * It keeps the chosen rating in mStar as an even value up to 10. Confirm checks the text length
 * before sending the request, and the screen closes only after the server answers with rst_code 0.
 */
package com.vellatia.sell.menu.review;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.base.BaseActivity;
import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.common.http.RetrofitClient;
import com.vellatia.sell.common.http.RetrofitJSONObject;
import com.vellatia.sell.common.http.RetrofitParams;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.util.LogManager;
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.menu.auction.model.Auction;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ReviewWriteActivity extends BaseActivity {

    /**
     * Intent extra key for the Auction whose auc_no is sent with the review.
     */
    public static final String AUCTION = "auction";

    @BindView(R.id.btn_toolbar_back)    ImageButton btn_toolbar_back;
    
    @BindView(R.id.layout_star)         RelativeLayout layout_star;
    @BindView(R.id.layout_star_on)      LinearLayout layout_star_on;

    @BindView(R.id.edt_review)          EditText    edt_review;
    @BindView(R.id.btn_confirm)         Button      btn_confirm;

    private Auction mAuction = new Auction();
    private final int STAR_STEP_SIZE = 24;
    /**
     * Starts at 10, so a review sent without touching the stars gets the maximum rating.
     */
    private int mStar = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_write);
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
        mAuction = (Auction) getIntent().getSerializableExtra(AUCTION);
    }

    private void setListener() {
        btn_toolbar_back.setOnClickListener(view -> finish());
        btn_confirm.setOnClickListener(view -> {
            String review = edt_review.getText().toString().trim();
            // Length is taken after trim, so leading and trailing spaces do not count toward the
            // ten-character minimum; shorter text shows a toast and sends nothing.
            if(review.length() < 10) {
                MyUtil.showToast("후기글을 10자이상 입력하세요");
                return;
            }
            taskMycar_afternote(review);
        });
        // Returning true consumes every touch event, so the down event and each move reach
        // setLayoutStar and the strip follows a drag.
        layout_star.setOnTouchListener((view, motionEvent) -> {
            setLayoutStar(MyUtil.pxToDp(motionEvent.getX()));
            return true;
        });
    }

    private void setLayoutStar(int x) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_star_on.getLayoutParams();
        // Each 48 units of x add one star, x below 0 counting as 0: x from 0 to 47 gives 1, 96
        // gives 3, and 200 gives 5.
        // From 240 upward the result is 6 or more and is sent as 10. Otherwise the rating is stars
        // × 2.
        int setStar = (Math.max(x, 0)/48)+1;
        LogManager.e(x + ":" + setStar);
        // The raw count becomes the weight even above 5; only mStar is capped.
        layoutParams.weight = setStar;
        layout_star_on.setLayoutParams(layoutParams);
        if(setStar > 5) {
            mStar = 10;
        } else {
            mStar = setStar*2;
        }
    }

    private void taskMycar_afternote(String rv_text) {
        // Loading is shown before the call and hidden in both callbacks. A non-zero rst_code or a
        // JSONException hides it and leaves the screen open.
        showLoading();
        RetrofitParams params = new RetrofitParams();
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());
        params.put("auc_no", mAuction.getAuc_no());
        params.put("rv_text", rv_text);
        params.put("car_rating", mStar);

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).mycar_afternote(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override public void onSuccess(JSONObject jsonObject) {
                try {
                    if(jsonObject.getInt("rst_code") == 0) {
                        MyUtil.showToast("등록했습니다");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideLoading();
            }
            @Override public void onFailed() {
                hideLoading();
            }
        });
    }
}
