/*
 * Shows auction progress at the top of the home screen while bids are being collected or a dealer
 * is being chosen. showView makes the view visible and requests the status. A successful reply
 * rebuilds mAuction and mList, switches the layout by the reply's type, stores the deadline in
 * mDatetime and restarts the countdown; setData then inflates one row per bid. Rows open a
 * dealer's reviews, show the dealer's message, or, after a confirm dialog, send the dealer choice
 * to the server. A successful choice is reported through OnListener.onRefresh so the owner can
 * reload.
 */
package com.vellatia.sell.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.common.dialog.BasicBtn1Dialog;
import com.vellatia.sell.common.http.RetrofitClient;
import com.vellatia.sell.common.http.RetrofitJSONObject;
import com.vellatia.sell.common.http.RetrofitParams;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.common.util.StrManager;
import com.vellatia.sell.home.dialog.DealerSelectDialog;
import com.vellatia.sell.home.model.Bid;
import com.vellatia.sell.menu.auction.model.Auction;
import com.vellatia.sell.menu.car.CarDetailActivity;
import com.vellatia.sell.menu.review.ReviewActivity;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HomeTopDealerView extends RelativeLayout {

    @BindView(R.id.root_view) RelativeLayout root_view;
    @BindView(R.id.tv_car_detail) TextView tv_car_detail;
    @BindView(R.id.layout_ing) LinearLayout layout_ing;
    @BindView(R.id.tv_search_cnt) TextView tv_search_cnt;
    @BindView(R.id.tv_dealer_cnt) TextView tv_dealer_cnt;
    @BindView(R.id.layout_end) LinearLayout layout_end;
    @BindView(R.id.tv_ing_text) TextView tv_ing_text;
    @BindView(R.id.layout_date) LinearLayout layout_date;
    @BindView(R.id.tv_date_h) TextView tv_date_h;
    @BindView(R.id.tv_date_m) TextView tv_date_m;
    @BindView(R.id.tv_date_s) TextView tv_date_s;
    @BindView(R.id.tv_date_end) TextView tv_date_end;
    @BindView(R.id.layout_dealer_list) LinearLayout layout_dealer_list;

    /**
     * Supplied by the owner so that a successful dealer selection can trigger a reload of the
     * surrounding screen.
     */
    public interface OnListener {
        void onRefresh();
    }

    /**
     * Set through setListener. taskMycar_dealer_select calls it after a successful selection.
     */
    private OnListener mListener;
    public void setListener(OnListener listener) {
        this.mListener = listener;
    }


    private Auction mAuction = new Auction();
    private ArrayList<Bid> mList = new ArrayList<>();
    /**
     * Deadline in yyyy-MM-dd HH:mm:ss form, taken from the last reply and read by every timer
     * tick.
     */
    private String mDatetime = "";

    /**
     * Holds the single live timer. countDownTimer cancels it before replacing it.
     */
    private CountDownTimer countDownTimer;



    public HomeTopDealerView(Context context) {
        super(context);
        init(context);
    }

    public HomeTopDealerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTopDealerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the returned root is this view, so the bind call targets
        // HomeTopDealerView.
        View layout =  inflater.inflate(R.layout.view_home_top_dealer, this, true);

        ButterKnife.bind(layout);

        setListener();
    }

    private void setListener() {
        // Opens the car detail screen with the Auction from the last successful load, read at tap
        // time.
        tv_car_detail.setOnClickListener(view -> ObserverManager.getContext()
                .startActivity(new Intent(ObserverManager.getContext(), CarDetailActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                        .putExtra("auction", mAuction)));
    }

    public void showView() {
        root_view.setVisibility(VISIBLE);

        // Every show reloads the status and, on success, restarts the countdown.
        taskMycar_status4();
    }

    public void hideView() {
        root_view.setVisibility(GONE);
        // showView loads again and starts a new timer.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The screen is closing, so the countdown ends with it.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void setData() {
        LayoutInflater inflater = (LayoutInflater) ObserverManager.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 딜러리스트
        layout_dealer_list.removeAllViews();
        for(int i=0; i<mList.size(); i++) {
            // Inflated without a parent. The row is attached to the list by addView at the end of
            // the loop.
            View item = inflater.inflate(R.layout.item_home_top_dealer, null);

            ImageView iv_dealer_photo = item.findViewById(R.id.iv_dealer_photo);
            TextView tv_dealer_name = item.findViewById(R.id.tv_dealer_name);
            ImageView iv_best = item.findViewById(R.id.iv_best);
            TextView tv_rank_cnt = item.findViewById(R.id.tv_rank_cnt);
            TextView tv_review_cnt = item.findViewById(R.id.tv_review_cnt);
            TextView tv_price = item.findViewById(R.id.tv_price);
            LinearLayout layout_comment = item.findViewById(R.id.layout_comment);
            LinearLayout layout_sell = item.findViewById(R.id.layout_sell);

            Glide.with(ObserverManager.getContext())
                    .load(RetrofitService.IMAGE_DEALER + mList.get(i).getD_image()).error(R.drawable.no_dealer)
                    .into(iv_dealer_photo);
            tv_dealer_name.setText(mList.get(i).getD_name());
            // Only the value "1" shows the best badge. Any other value hides it.
            if(mList.get(i).getD_best().equals("1")) {
                iv_best.setVisibility(VISIBLE);
            } else {
                iv_best.setVisibility(GONE);
            }
            tv_rank_cnt.setText(mList.get(i).getD_rating());
            tv_review_cnt.setText(mList.get(i).getD_review_cnt());
            tv_price.setText(StrManager.getMan(mList.get(i).getBid_price()));


            // The lambdas need an effectively final copy of the loop index. They read mList when
            // clicked, and setData rebuilds the rows after every list replacement, so each index
            // still points to its row's bid.
            final int index = i;

            // itemClick
            item.setOnClickListener(view -> {
                // Opens the reviews screen for this row's dealer, identified by d_no, with the
                // ACTION_DEALER action.
                ObserverManager.getRoot()
                        .startActivity(new Intent(ObserverManager.getContext(), ReviewActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                                .setAction("ACTION_DEALER")
                                .putExtra("d_no", mList.get(index).getD_no()));
            });

            // 메세지보기
            layout_comment.setOnClickListener(view -> {
                // An empty comment shows a toast instead of an empty dialog.
                if(mList.get(index).getD_comment().length() > 0) {
                    // The callback does nothing, so confirming has no effect beyond what the
                    // dialog itself does.
                    BasicBtn1Dialog dialog = new BasicBtn1Dialog(() -> {
                    });
                    dialog.setTextContent(mList.get(index).getD_comment());
                    dialog.setTvYes(ObserverManager.getContext().getResources().getString(R.string.confirm));
                    dialog.show(ObserverManager.getRoot().getSupportFragmentManager(), "dialog");

                } else {
                    MyUtil.showToast("메세지가 없습니다");
                }
            });

            // 딜러선택
            layout_sell.setOnClickListener(view -> {
                // 딜러선택 경고창
                DealerSelectDialog dialog = new DealerSelectDialog(() -> {
                    // The selection request is sent only from the dialog's confirm callback, with
                    // this row's bid_no.
                    taskMycar_dealer_select(mList.get(index).getBid_no());
                });
                dialog.setDealer(mList.get(index));
                dialog.show(ObserverManager.getRoot().getSupportFragmentManager(), "dialog");
            });

            layout_dealer_list.addView(item);
        }
    }

    /**
     * Splits the time left until the given yyyy-MM-dd HH:mm:ss moment into whole hours, leftover
     * minutes and leftover seconds. For example, 2 h 5 min 30 s ahead gives diff 7,530,000 ms,
     * which yields hours 2, minutes 125 − 120 = 5 and seconds 7,530 − 7,500 = 30. Hours are not
     * capped at 24.
     */
    private String[] getDiffTime(String date) {
        String[] diffs = {"-", "-", "-"}; // 시, 분, 초
        try {
            // A new formatter is made on every call. Parsing uses the Korean locale and the
            // device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA);
            Date endDate = format.parse(date);
            Date nowDate = new Date(System.currentTimeMillis());

            // After the deadline passes, diff is negative and integer division truncates toward
            // zero, so 90 s past gives 0, -1 and -30.
            long diff = endDate.getTime() - nowDate.getTime();
            long diffHours = diff / (60 * 60 * 1000);
            long diffMin = diff / (60 * 1000);
            long diffSec = diff / 1000;

            diffs[0] = String.valueOf(diffHours);
            diffs[1] = String.valueOf(diffMin - diffHours * 60);
            diffs[2] = String.valueOf(diffSec - diffMin * 60);
        } catch (Exception e) {
            // Any failure, including a null or unparsable date, returns the three "-"
            // placeholders.
            e.printStackTrace();
        }
        return diffs;
    }

    /**
     * Only one timer runs, because the old one is cancelled before a new one starts. Each tick
     * recomputes from mDatetime, so the display follows the clock and any later change to
     * mDatetime. The timer runs in 1-second ticks and starts again each hour, until hideView or
     * the closing screen cancels it.
     */
    public void countDownTimer() {
        try {
            if(countDownTimer != null) {
                countDownTimer.cancel();
            }
        } catch (Exception e) {e.printStackTrace();}

        countDownTimer = null;
        countDownTimer = new CountDownTimer(60 * 60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                String[] diffs = getDiffTime(mDatetime);

                tv_date_h.setText(diffs[0]);
                tv_date_m.setText(diffs[1]);
                tv_date_s.setText(diffs[2]);
            }
            @Override
            public void onFinish() {
                start();
            }
        };
        countDownTimer.start();
    }

    /*
    딜러선정중 정보 조회
    */
    private void taskMycar_status4() {
        RetrofitParams params = new RetrofitParams();
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class)
                .mycar_status4(params.getParams());

        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject jsonRst) {
                try {
                    // Only rst_code 0 changes anything. Other codes and onFailed leave the view as
                    // it was, including any running timer.
                    if(jsonRst.getInt("rst_code") == 0) {
                        // 차량정보
                        mAuction = new Auction();
                        // Both objects are replaced before parsing. If parsing fails later, they
                        // hold partial data while the rows on screen stay from the previous load.
                        mList = new ArrayList<>();

                        mAuction.setAuc_no(jsonRst.getString("auc_no"));
                        mAuction.setCarnumber(jsonRst.getString("carnumber"));
                        mAuction.setCar_name(jsonRst.getString("car_name"));

                        tv_search_cnt.setText(jsonRst.getString("search_cnt"));
                        // The search count is shown as received. The bid count goes through
                        // StrManager.getPeopleCnt.
                        tv_dealer_cnt.setText(StrManager.getPeopleCnt(jsonRst.getString("bid_cnt")));

                        // Type "1" counts down to datetime with the layout_ing block. Any other
                        // type counts down to d_datetime with the layout_end block. Both branches
                        // show the timer row and hide tv_date_end.
                        if(jsonRst.getString("type").equals("1")) {
                            // 견적받는중
                            layout_ing.setVisibility(VISIBLE);
                            layout_end.setVisibility(GONE);
                            tv_ing_text.setText("견적받는중...");
                            layout_date.setVisibility(VISIBLE);
                            tv_date_end.setVisibility(GONE);
                            // mDatetime is set before the timer restarts, so every tick of the new
                            // timer uses the new deadline.
                            mDatetime = jsonRst.getString("datetime");
                            countDownTimer();
                        } else {
                            // 딜러선택중
                            layout_ing.setVisibility(GONE);
                            layout_end.setVisibility(VISIBLE);
                            tv_ing_text.setText("딜러선택중...");
                            layout_date.setVisibility(VISIBLE);
                            tv_date_end.setVisibility(GONE);
                            mDatetime = jsonRst.getString("d_datetime");
                            countDownTimer();
                        }

                        // 딜러정보
                        JSONArray bid_list = jsonRst.getJSONArray("bid_list");

                        for(int j=0; j<bid_list.length(); j++) {
                            JSONObject dealer = bid_list.getJSONObject(j);

                            Bid bid = new Bid();
                            // Car number and name come from the top level of the reply and are
                            // copied into every Bid, so each entry carries its car alongside the
                            // dealer data.
                            bid.setCarnumber(jsonRst.getString("carnumber"));
                            bid.setCar_name(jsonRst.getString("car_name"));
                            bid.setBid_no(dealer.getString("bid_no"));
                            bid.setBid_price(dealer.getString("bid_price"));
                            bid.setD_no(dealer.getString("d_no"));
                            bid.setD_name(dealer.getString("d_name"));
                            bid.setD_best(dealer.getString("d_best"));
                            bid.setD_rating(dealer.getString("d_rating"));
                            bid.setD_review_cnt(dealer.getString("d_review_cnt"));
                            bid.setD_comment(dealer.getString("d_comment"));
                            bid.setD_image(dealer.getString("d_image"));

                            mList.add(bid);
                        }
                        // Reached only when every bid parsed, so the rows are rebuilt from a
                        // complete list.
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

    /*
    딜러선정 요청
    */
    private void taskMycar_dealer_select(String bid_no) {
        // The loading indicator is shown before the request and hidden on both outcomes below.
        ObserverManager.getRoot().showLoading();
        RetrofitParams params = new RetrofitParams();
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());
        // auc_no comes from the last successful status load.
        params.put("auc_no", mAuction.getAuc_no());
        params.put("bid_no", bid_no);

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class)
                .mycar_dealer_select(params.getParams());

        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject jsonRst) {
                try {
                    if(jsonRst.getInt("rst_code") == 0) {
                        // 데이터 새로고침
                        mListener.onRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Placed after the try block, so a JSONException still hides the loading
                // indicator.
                ObserverManager.getRoot().hideLoading();
            }

            @Override
            public void onFailed() {
                // A failed request also hides the indicator, leaving the list unchanged.
                ObserverManager.getRoot().hideLoading();
            }
        });
    }
}
