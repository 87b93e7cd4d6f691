/*
 * Shows a paged list of notices or guides fetched from the noticeList endpoint. onCreate binds the
 * views, then init picks the mode from the Intent action and asks for the first page with last_id
 * "0". After that, the scroll listener asks for each following page. The fields loading and
 * previousTotal are shared by the scroll listener and the reply handler, and they keep at most one
 * next-page request in flight. Replies add Notice objects to mList, which the adapter reads
 * directly. A tapped row hands its Notice to NoticeDetailActivity.
 */
package com.vellatia.sell.menu.cs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.vellatia.sell.common.util.RecyclerViewPositionHelper;
import com.vellatia.sell.menu.cs.model.Notice;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Usage-guide list (ACTION_GUIDE) or notice list (any other action; callers send "ACTION_NOTICE"),
 * paged like the FAQ by the last item's n_no. A row opens NoticeDetailActivity with the Notice.
 */
public class NoticeActivity extends BaseActivity {
    /**
     * init compares the Intent action to this with equals, so a null action also means notices.
     */
    public static final String ACTION_GUIDE = "ACTION_GUIDE";
    /**
     * noticeList "type": 1 = guides (as HomeActivity asks for them), 2 = notices.
     */
    private static final int TYPE_GUIDE = 1;
    private static final int TYPE_NOTICE = 2;

    @BindView(R.id.btn_toolbar_back) ImageButton btn_toolbar_back;
    @BindView(R.id.tv_toolbar_title) TextView tv_toolbar_title;
    @BindView(R.id.recycler_view) RecyclerView recycler_view;
    @BindView(R.id.layout_no_list) LinearLayout layout_no_list;

    /**
     * Sent as pagesize. With 20 rows a page and a threshold of 15, the next page is asked for well
     * before the end is reached.
     */
    private static final int mPageSize = 20;
    /**
     * Written on every scroll event and read only inside onScrolled.
     */
    private int firstVisibleItem, visibleItemCount, totalItemCount;

    private ListAdapter mListAdapter;
    /**
     * A first-page reply replaces this list rather than clearing it. The adapter reads the field
     * on every call, so it always sees the current list.
     */
    private ArrayList<Notice> mList = new ArrayList<>();
    /**
     * Set once in init. It chooses the request type, the toolbar title and the code extra sent to
     * the detail screen.
     */
    private boolean mGuide = false;

    /**
     * previousTotal is the item count when the last page landed, and loading is true while a page
     * is awaited. loading starts true, so scrolling sends nothing until the first page has grown
     * the count.
     */
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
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
        // Any action other than ACTION_GUIDE shows the notices.
        mGuide = ACTION_GUIDE.equals(getIntent().getAction());
        tv_toolbar_title.setText(mGuide ? R.string.notice_title_guide : R.string.notice_title_notice);

        recycler_view.setLayoutManager(new LinearLayoutManager(ObserverManager.getContext()));
        mListAdapter = new ListAdapter();
        recycler_view.setAdapter(mListAdapter);

        taskNoticeList("0");
    }

    private void setListener() {
        btn_toolbar_back.setOnClickListener(view -> finish());

        recycler_view.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerViewPositionHelper mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(recyclerView);

                // visibleItemCount is the number of child views the RecyclerView has laid out,
                // which can include partly shown rows.
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mRecyclerViewHelper.getItemCount();
                firstVisibleItem = mRecyclerViewHelper.findFirstVisibleItemPosition();

                // loading clears only when the count grows, so an empty page ends the paging.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }

                // Example: 20 rows loaded, 6 laid out, first visible at position 0. Then 20 - 6 =
                // 14, which is <= 0 + 15, so the next page is asked for on the first scroll after
                // the first page lands.
                if (!loading && totalItemCount - visibleItemCount <= (firstVisibleItem + visibleThreshold)) {
                    // mList is never empty here. With no rows, totalItemCount stays 0, which never
                    // exceeds previousTotal 0, so loading stays true and this line is not reached.
                    taskNoticeList(mList.get(mList.size() - 1).getN_no());
                    // Set right after sending, so further scroll events don't repeat the same
                    // last_id before the reply arrives.
                    loading = true;
                }
            }
        });
    }

    /**
     * last_p_id is "0" for the first page, which replaces the list and resets the paging state.
     */
    private void taskNoticeList(String last_p_id) {
        RetrofitParams mRetrofitParams = new RetrofitParams();
        // uniqid is the device key held by SharedManager.
        mRetrofitParams.put("uniqid", SharedManager.getInstance().getAndroidKey());
        mRetrofitParams.put("type", mGuide ? TYPE_GUIDE : TYPE_NOTICE);
        mRetrofitParams.put("pagesize", mPageSize);
        mRetrofitParams.put("last_id", last_p_id);

        // A new call to BASE_APP is built for each page. RetrofitJSONObject runs it and reports
        // either the parsed reply or a failure to the handler.
        Call<ResponseBody> httpCall = RetrofitClient.getClient(RetrofitService.BASE_APP)
                .create(RetrofitService.class)
                .noticeList(mRetrofitParams.getParams());

        new RetrofitJSONObject(httpCall, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    // Only rst_code 0 changes the list. Any other code leaves mList and the views
                    // as they were.
                    if (jsonObj.getInt("rst_code") == 0) {
                        JSONArray list = jsonObj.getJSONArray("n_list");

                        if (last_p_id.equals("0")) {
                            mList = new ArrayList<>();
                            previousTotal = 0;
                            loading = true;
                            // Restored to its starting 15; nothing else in this class changes it.
                            visibleThreshold = 15;
                        }

                        for (int i = 0; i < list.length(); i++) {
                            JSONObject o = list.getJSONObject(i);

                            Notice notice = new Notice();
                            // A row lacking any of these keys throws JSONException and ends the
                            // loop. Rows already added stay in mList, but the adapter refresh and
                            // the placeholder update below are skipped.
                            notice.setN_no(o.getString("n_no"));
                            notice.setTitle(o.getString("title"));
                            notice.setContent(o.getString("content"));
                            notice.setDate(o.getString("datetime"));
                            mList.add(notice);
                        }

                        // A full refresh, since a first page replaces the whole list rather than
                        // adding to it.
                        mListAdapter.notifyDataSetChanged();

                        // The placeholder follows the whole list. A later empty page therefore
                        // never shows it once rows exist.
                        if (mList.size() > 0) {
                            layout_no_list.setVisibility(View.GONE);
                        } else {
                            layout_no_list.setVisibility(View.VISIBLE);
                        }
                    } else if (!last_p_id.equals("0")) {
                        // A next page that didn't come is asked for again on a later scroll.
                        loading = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                // A failed first page leaves loading true with no rows. The count never grows, so
                // scrolling never requests anything.
                if (!last_p_id.equals("0")) loading = false;
            }
        });
    }

    /**
     * Keeps no copy of the data and reads the activity's mList on every call. Replacing mList then
     * needs only notifyDataSetChanged.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ListAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates item_notice without attaching it. The ViewHolder's constructor binds
            // tv_title and tv_date from that row.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder oHolder, int position) {
            ((ViewHolder) oHolder).update(position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title) TextView tv_title;
            @BindView(R.id.tv_date) TextView tv_date;

            ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }

            /**
             * Reads mList at bind time and again inside the click handler, so a tap uses whatever
             * Notice sits at that position when tapped. Guides send CODE_GUIDE as the code, and
             * notices send their n_no.
             */
            void update(final int position) {
                tv_title.setText(mList.get(position).getTitle());
                tv_date.setText(mList.get(position).getDate());

                // The detail screen has no endpoint of its own; the Notice carries the content.
                itemView.setOnClickListener(v -> startActivity(new Intent(ObserverManager.getContext(), NoticeDetailActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                        .putExtra(NoticeDetailActivity.CODE, mGuide ? NoticeDetailActivity.CODE_GUIDE : mList.get(position).getN_no())
                        .putExtra(NoticeDetailActivity.NOTICE, mList.get(position))));
            }
        }
    }
}
