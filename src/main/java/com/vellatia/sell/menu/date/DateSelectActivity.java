/*
 * Lets the user pick a visit date, a meeting time and a call-availability window for one auction,
 * then posts them to the server and closes on success. onCreate binds the views, reads the Auction
 * from the launching intent in init, and wires the click listeners. Each text view opens a picker
 * dialog whose callback writes both the shown text and the matching m* string field. Each dialog
 * is seeded with that field's current value, so reopening starts from the last choice. The confirm
 * button checks the fields in order and calls taskMycar_dealer_visit only when all four are
 * non-empty.
 */
package com.vellatia.sell.menu.date;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.base.BaseActivity;
import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.common.http.RetrofitClient;
import com.vellatia.sell.common.http.RetrofitJSONObject;
import com.vellatia.sell.common.http.RetrofitParams;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.menu.auction.model.Auction;
import com.vellatia.sell.menu.date.dialog.DateSelectDialog;
import com.vellatia.sell.menu.date.dialog.TimeSelectDialog;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class DateSelectActivity extends BaseActivity {

    @BindView(R.id.btn_toolbar_back) ImageButton btn_toolbar_back;
    @BindView(R.id.tv_date) TextView tv_date;
    @BindView(R.id.tv_time_meet) TextView tv_time_meet;
    @BindView(R.id.tv_time_call_start) TextView tv_time_call_start;
    @BindView(R.id.tv_time_call_end) TextView tv_time_call_end;
    @BindView(R.id.btn_confirm) Button btn_confirm;

    /**
     * Intent extra key: the launcher must put a Serializable Auction under it, because init casts
     * the extra and the request reads its auc_no.
     */
    public static final String AUCTION = "auction";
    /**
     * Replaced in init by whatever the intent carries under AUCTION, so this default object is
     * only what exists before onCreate runs.
     */
    private Auction mAuction = new Auction();

    /**
     * An empty string means "not chosen yet": the confirm handler tests for "", and the dialogs
     * treat it as having no prior value. mDate holds year, month and day joined by '-', with month
     * and day padded by DateSelectDialog, e.g. "2025-03-07".
     */
    private String mDate = "";
    private String mTimeMeet = "";
    private String mTimeCallStart = "";
    private String mTimeCallEnd = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_select);
        // Binding has to happen before setListener, which attaches handlers to these view fields.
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
        btn_toolbar_back.setOnClickListener(v -> finish());
        tv_date.setOnClickListener(v -> {
            DateSelectDialog dialog = new DateSelectDialog((String year, String month, String day) -> {
                // The view shows the Korean-formatted date, while mDate keeps the dash form that
                // the request later sends.
                tv_date.setText(String.format("%s년 %s월 %s일", year, month, day));
                mDate = year + "-" + month + "-" + day;
            });
            dialog.setDate(mDate);
            dialog.show(getSupportFragmentManager(), "DateSelectDialog");
        });
        tv_time_meet.setOnClickListener(v -> {
            TimeSelectDialog dialog = new TimeSelectDialog((String hour, String minute) -> {
                tv_time_meet.setText(String.format("%s:%s", hour, minute));
                mTimeMeet = String.format("%s:%s", hour, minute);
            });
            // "09:00" is the start value only while mTimeMeet is still empty; the end-of-call
            // picker uses "18:00" instead.
            dialog.setTime(mTimeMeet, "09:00");
            dialog.show(getSupportFragmentManager(), "TimeSelectDialog");
        });
        tv_time_call_start.setOnClickListener(v -> {
            TimeSelectDialog dialog = new TimeSelectDialog((String hour, String minute) -> {
                tv_time_call_start.setText(String.format("%s:%s", hour, minute));
                mTimeCallStart = String.format("%s:%s", hour, minute);
            });
            dialog.setTime(mTimeCallStart, "09:00");
            dialog.show(getSupportFragmentManager(), "TimeSelectDialog");
        });
        tv_time_call_end.setOnClickListener(v -> {
            TimeSelectDialog dialog = new TimeSelectDialog((String hour, String minute) -> {
                tv_time_call_end.setText(String.format("%s:%s", hour, minute));
                mTimeCallEnd = String.format("%s:%s", hour, minute);
            });
            dialog.setTime(mTimeCallEnd, "18:00");
            dialog.show(getSupportFragmentManager(), "TimeSelectDialog");
        });
        btn_confirm.setOnClickListener(v -> {
            // The checks run in this order, so only the first missing choice is reported; the call
            // window needs both its start and its end.
            if (mDate.equals("")) {
                MyUtil.showToast("방문날짜를 선택하세요");
            } else if(mTimeMeet.equals("")) {
                MyUtil.showToast("방문시간를 선택하세요");
            } else if(mTimeCallStart.equals("") || mTimeCallEnd.equals("")) {
                MyUtil.showToast("통화가능시간를 선택하세요");
            } else {
                taskMycar_dealer_visit();
            }
        });
    }

    /**
     * Builds the request from the stored strings, e.g. date "2025-03-07", meet "10:30" and call
     * "09:00" to "18:00" give datetime "2025-03-07 10:30" and call_time "09:00~18:00".
     */
    private void taskMycar_dealer_visit() {
        RetrofitParams params = new RetrofitParams();
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());
        params.put("auc_no", mAuction.getAuc_no());
        params.put("datetime", mDate + " " + mTimeMeet); // yyyy-MM-dd HH:mm
        params.put("call_time", mTimeCallStart + "~" + mTimeCallEnd); // HH:mm~HH:mm

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP)
                .create(RetrofitService.class)
                .mycar_dealer_visit(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {

            @Override
            public void onSuccess(JSONObject res_body) {
                try {
                    // Only rst_code 0 closes the screen; any other code, a failed call or a body
                    // without rst_code leaves it open with the choices kept, so the user can press
                    // confirm again.
                    if (res_body.getInt("rst_code") == 0) {
                        finish();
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
}
