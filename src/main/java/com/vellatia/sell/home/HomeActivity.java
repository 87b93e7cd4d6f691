/*
 * Runs the home screen: every resume sends three requests keyed by the device key stored in
 * SharedManager, and each reply handler fills only its own part of the screen. The status reply
 * sets the alarm badge, mPreData and mStatus, then setViewHomeTop shows one of eight top panels.
 * The notice reply fills up to two guide rows and their Notice objects, and the review reply fills
 * up to four ReviewViews. Listeners set in onCreate open the alarm, notice detail and review
 * screens, toggle the end drawer, and let five top panels trigger the same refresh.
 */
package com.vellatia.sell.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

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
import com.vellatia.sell.home.view.HomeNavView;
import com.vellatia.sell.home.view.HomeTopCallView;
import com.vellatia.sell.home.view.HomeTopDateView;
import com.vellatia.sell.home.view.HomeTopDealerView;
import com.vellatia.sell.home.view.HomeTopFailView;
import com.vellatia.sell.home.view.HomeTopMainView;
import com.vellatia.sell.home.view.HomeTopReviewView;
import com.vellatia.sell.home.view.HomeTopTempView;
import com.vellatia.sell.home.view.HomeTopWaitView;
import com.vellatia.sell.menu.alarm.AlarmActivity;
import com.vellatia.sell.menu.cs.NoticeDetailActivity;
import com.vellatia.sell.menu.cs.model.Notice;
import com.vellatia.sell.menu.review.ReviewActivity;
import com.vellatia.sell.menu.review.model.Review;
import com.vellatia.sell.menu.review.view.ReviewView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HomeActivity extends BaseActivity {
    @BindView(R.id.btn_menu)
    ImageButton btn_menu;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.view_home_nav)
    HomeNavView view_home_nav;
    @BindView(R.id.view_home_top_main)
    HomeTopMainView view_home_top_main;
    @BindView(R.id.view_home_top_temp)
    HomeTopTempView view_home_top_temp;
    @BindView(R.id.view_home_top_wait)
    HomeTopWaitView view_home_top_wait;
    @BindView(R.id.view_home_top_dealer)
    HomeTopDealerView view_home_top_dealer;
    @BindView(R.id.view_home_top_date)
    HomeTopDateView view_home_top_date;
    @BindView(R.id.view_home_top_call)
    HomeTopCallView view_home_top_call;
    @BindView(R.id.view_home_top_review)
    HomeTopReviewView view_home_top_review;
    @BindView(R.id.view_home_top_fail)
    HomeTopFailView view_home_top_fail;
    @BindView(R.id.btn_alarm)
    ImageButton btn_alarm;
    @BindView(R.id.tv_alarm_cnt)
    TextView tv_alarm_cnt;
    @BindView(R.id.layout_guide_01)
    LinearLayout layout_guide_01;
    @BindView(R.id.tv_guide_01)
    TextView tv_guide_01;
    @BindView(R.id.layout_guide_02)
    LinearLayout layout_guide_02;
    @BindView(R.id.tv_guide_02)
    TextView tv_guide_02;
    @BindView(R.id.layout_review_list)
    LinearLayout layout_review_list;
    @BindView(R.id.view_review_01)
    ReviewView view_review_01;
    @BindView(R.id.view_review_02)
    ReviewView view_review_02;
    @BindView(R.id.view_review_03)
    ReviewView view_review_03;
    @BindView(R.id.view_review_04)
    ReviewView view_review_04;
    @BindView(R.id.tv_no_review)
    TextView tv_no_review;

    /**
     * Compared against the status field of the reply; there is no constant for 8, so a reply of 8,
     * like any other unlisted value, falls to the default branch in setViewHomeTop.
     */
    private final static int STATUS_01 = 1;
    private final static int STATUS_02 = 2;
    private final static int STATUS_03 = 3;
    private final static int STATUS_04 = 4;
    private final static int STATUS_05 = 5;
    private final static int STATUS_06 = 6;
    private final static int STATUS_07 = 7;
    private final static int STATUS_09 = 9;
    /**
     * Only read by setViewHomeTop, which runs after each successful status reply.
     */
    private int mStatus = STATUS_01;
    private int mPreData = 0; // 1은 사전정보 있음, 0은 없음

    /**
     * Hold the first two notices from the latest notice reply; the guide row listeners check n_no
     * to decide whether to open anything and pass the whole object to NoticeDetailActivity.
     */
    private Notice mGuide01 = new Notice();
    private Notice mGuide02 = new Notice();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must follow setContentView so the ids resolve, and must come before setListener,
        // which uses the bound views.
        ButterKnife.bind(this);
        setToolbar();

        init();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        MyUtil.keyboardHide(getWindow().getDecorView());

        // Refreshing here rather than in onCreate reloads status, reviews and notices whenever the
        // screen returns to the foreground, for example after AlarmActivity or ReviewActivity
        // closes.
        refresh();
    }

    /**
     * Each handler writes only its own views and fields, so the order in which replies arrive does
     * not matter, and a failed request leaves its section as it was.
     */
    private void refresh() {
        taskMycar_status1();
        taskAfternoteList();
        taskNoticeList();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while isShowLoading() reports true, so the activity is not closed
        // mid-request.
        if (isShowLoading()) {
            return;
        }

        // The drawer opens from the END edge, so with it open the first back press only closes it
        // and a second one finishes the activity.
        if (drawer_layout.isDrawerOpen(GravityCompat.END)) {
            drawer_layout.closeDrawer(GravityCompat.END);
        } else {
            finish();
        }
    }

    private void init() {
    }

    private void setListener() {
        btn_alarm.setOnClickListener(o -> startActivity(new Intent(ObserverManager.getContext(), AlarmActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)));

        btn_menu.setOnClickListener(o -> {
            drawer_layout.openDrawer(GravityCompat.END);
        });
        // The nav view calls back here so that this activity can close the drawer it sits in.
        view_home_nav.setListener(() -> {
            drawer_layout.closeDrawer(GravityCompat.END);
        });

        layout_guide_01.setOnClickListener(o -> {
            // Nothing opens until a notice reply has filled n_no for this row; the notice goes out
            // as the extra "notice" with code "guide".
            if (!mGuide01.getN_no().equals("")) {
                startActivity(new Intent(ObserverManager.getContext(), NoticeDetailActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                        .putExtra("code", "guide")
                        .putExtra("notice", mGuide01));
            }
        });
        layout_guide_02.setOnClickListener(o -> {
            if (!mGuide02.getN_no().equals("")) {
                startActivity(new Intent(ObserverManager.getContext(), NoticeDetailActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                        .putExtra("code", "guide")
                        .putExtra("notice", mGuide02));
            }
        });
        // Opens ReviewActivity with action ACTION_ALL rather than any particular review.
        layout_review_list.setOnClickListener(o -> {
            startActivity(new Intent(ObserverManager.getContext(), ReviewActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                    .setAction("ACTION_ALL"));
        });

        // These five panels report back and the whole screen reloads; the main, date and call
        // panels get no listener here.
        view_home_top_temp.setListener(() -> {
            refresh();
        });
        view_home_top_wait.setListener(() -> {
            refresh();
        });
        view_home_top_dealer.setListener(() -> {
            refresh();
        });
        view_home_top_review.setListener(() -> {
            refresh();
        });
        view_home_top_fail.setListener(() -> {
            refresh();
        });
    }

    private void setViewHomeTop() {
        // All eight are hidden first so that whatever was shown for an earlier status is cleared
        // before one panel is shown for the new one.
        view_home_top_main.hideView();
        view_home_top_temp.hideView();
        view_home_top_wait.hideView();
        view_home_top_dealer.hideView();
        view_home_top_date.hideView();
        view_home_top_call.hideView();
        view_home_top_review.hideView();
        view_home_top_fail.hideView();

        switch (mStatus) {
            case STATUS_01:
            // default shares this branch, so unlisted statuses show the main panel; its pre
            // section is visible only when pre_data is 1, while 0 or any other number hides it.
            default:
                view_home_top_main.showView();
                if (mPreData == 1) {
                    view_home_top_main.setLayout_pre(View.VISIBLE);
                } else {
                    view_home_top_main.setLayout_pre(View.GONE);
                }
                break;
            case STATUS_02:
                view_home_top_temp.showView();
                break;
            case STATUS_03:
                view_home_top_wait.showView();
                break;
            case STATUS_04:
                view_home_top_dealer.showView();
                break;
            case STATUS_05:
                view_home_top_date.showView();
                break;
            case STATUS_06:
                view_home_top_call.showView();
                break;
            case STATUS_07:
                view_home_top_review.showView();
                break;
            case STATUS_09:
                view_home_top_fail.showView();
                break;
        }
    }

    private void taskMycar_status1() {
        RetrofitParams params = new RetrofitParams();
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).mycar_status1(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(final JSONObject result) {
                try {
                    // Nothing changes unless rst_code is 0. Fields are applied in order, so if
                    // "status" is missing, mPreData and the badge have already changed while the
                    // panels stay as they were.
                    if (result.getInt("rst_code") == 0) {
                        mPreData = result.getInt("pre_data");

                        int a_cnt = result.getInt("a_cnt");
                        // The badge shows only for a positive count; for example, a_cnt 3 shows
                        // "3", while 0 or a negative value hides it.
                        if (a_cnt > 0) {
                            tv_alarm_cnt.setText(result.getString("a_cnt"));
                            tv_alarm_cnt.setVisibility(View.VISIBLE);
                        } else {
                            tv_alarm_cnt.setVisibility(View.GONE);
                        }

                        mStatus = result.getInt("status");
                        // Panels are redrawn only after both mPreData and mStatus are set, since
                        // the main panel's pre section depends on mPreData.
                        setViewHomeTop();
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

    private void taskNoticeList() {
        RetrofitParams params = new RetrofitParams();
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());
        // Requests a page of four type-1 notices with last_id 0, though only the first two are
        // used below.
        params.put("type", 1);
        params.put("pagesize", 4);
        params.put("last_id", 0);

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).noticeList(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(final JSONObject result) {
                try {
                    if (result.getInt("rst_code") != 0) {
                        return;
                    }

                    JSONArray array = result.getJSONArray("n_list");
                    // Index 0 fills guide 1 and index 1 fills guide 2, and the break after index 1
                    // stops the loop, so later entries are never parsed. With fewer than two
                    // entries, the unfilled guide keeps its earlier contents and title.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        if (i == 0) {
                            mGuide01.setN_no(obj.getString("n_no"));
                            mGuide01.setTitle(obj.getString("title"));
                            mGuide01.setContent(obj.getString("content"));
                            mGuide01.setDate(obj.getString("datetime"));

                            tv_guide_01.setText(mGuide01.getTitle());
                        } else if (i == 1) {
                            mGuide02.setN_no(obj.getString("n_no"));
                            mGuide02.setTitle(obj.getString("title"));
                            mGuide02.setContent(obj.getString("content"));
                            mGuide02.setDate(obj.getString("datetime"));

                            tv_guide_02.setText(mGuide02.getTitle());
                        }

                        if (i > 0) {
                            break;
                        }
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

    private void taskAfternoteList() {
        RetrofitParams params = new RetrofitParams();
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());
        params.put("pagesize", 4);
        params.put("last_id", 0);

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).afternoteList(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(final JSONObject result) {
                try {
                    if (result.getInt("rst_code") != 0) {
                        return;
                    }

                    // If rv_list is missing, the JSONException skips the reset below and the
                    // previous reviews stay shown; otherwise all four slots are hidden first so
                    // that a shorter list leaves no stale entries visible.
                    JSONArray array = result.getJSONArray("rv_list");

                    // 리스트 초기화
                    view_review_01.setVisibility(View.GONE);
                    view_review_02.setVisibility(View.GONE);
                    view_review_03.setVisibility(View.GONE);
                    view_review_04.setVisibility(View.GONE);

                    // Slot i gets entry i, and the break after index 3 caps it at four; for
                    // example, six entries fill all four slots and entries 4 and 5 are never read.
                    // A JSONException mid-list keeps the slots already filled and skips the
                    // empty-text update.
                    for(int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);

                        Review review = new Review();
                        review.setRv_no(obj.getString("rv_no"));
                        review.setRv_text(obj.getString("rv_text"));
                        review.setCar_name(obj.getString("car_name"));
                        // Only the single car_image string goes into the image list, and price is
                        // stored as price_top.
                        ArrayList<String> list = new ArrayList<>();
                        list.add(obj.getString("car_image"));
                        review.setCar_images(list);
                        review.setPrice_top(obj.getString("price"));

                        if (i == 0) {
                            view_review_01.setVisibility(View.VISIBLE);
                            view_review_01.setReview(review);

                        } else if (i == 1) {
                            view_review_02.setVisibility(View.VISIBLE);
                            view_review_02.setReview(review);

                        } else if (i == 2) {
                            view_review_03.setVisibility(View.VISIBLE);
                            view_review_03.setReview(review);

                        } else if (i == 3) {
                            view_review_04.setVisibility(View.VISIBLE);
                            view_review_04.setReview(review);
                        }

                        if (i > 2) {
                            break;
                        }
                    }

                    // The empty text follows the full array length, not the number of slots
                    // filled.
                    if (array.length() > 0) {
                        tv_no_review.setVisibility(View.GONE);
                    } else {
                        tv_no_review.setVisibility(View.VISIBLE);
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
