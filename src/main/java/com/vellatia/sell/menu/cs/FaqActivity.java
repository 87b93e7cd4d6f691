/*
 * FAQ screen that pages through a server list and shows each entry as a row whose HTML answer
 * opens and closes on tap. init sets up the RecyclerView and asks for the first page with last_id
 * "0", and the scroll listener asks for later pages keyed by the last loaded f_no. taskFaqList's
 * callback appends rows to mList, which ListAdapter reads directly. The callback shares
 * previousTotal, loading and visibleThreshold with the scroll listener, which uses them to send
 * one page request at a time.
 */
package com.vellatia.sell.menu.cs;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.vellatia.sell.common.http.HtmlImageTask;
import com.vellatia.sell.common.http.RetrofitClient;
import com.vellatia.sell.common.http.RetrofitJSONObject;
import com.vellatia.sell.common.http.RetrofitParams;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.util.RecyclerViewPositionHelper;
import com.vellatia.sell.menu.cs.model.Faq;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class FaqActivity extends BaseActivity {
    @BindView(R.id.btn_toolbar_back)
    ImageButton btn_toolbar_back;
    @BindView(R.id.layout_no_list)
    LinearLayout layout_no_list;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;


    /**
     * Rows asked for per request, sent as pagesize.
     */
    private static final int mPageSize = 20;
    /**
     * Scroll metrics refreshed on each onScrolled call; they are kept as fields, though only that
     * callback reads them.
     */
    private int firstVisibleItem, visibleItemCount, totalItemCount;

    private ListAdapter mListAdapter;
    private ArrayList<Faq> mList = new ArrayList<>();


    /**
     * Item count seen when loading last cleared; growth past it marks the pending page as arrived.
     */
    private int previousTotal = 0;
    /**
     * Starts true, so no request is sent until the first page has added rows.
     */
    private boolean loading = true;
    /**
     * How many rows may remain below the first visible one before the next page is asked for.
     */
    private int visibleThreshold = 15;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        ButterKnife.bind(this);

        setToolbar();

        init();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    private void setListener() {
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //
        // ToolBar
        //
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        btn_toolbar_back.setOnClickListener(view -> finish());

        recycler_view.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A helper is made on every scroll event to read positions from the current layout
                // manager.
                RecyclerViewPositionHelper mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(recyclerView);

                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mRecyclerViewHelper.getItemCount();
                firstVisibleItem = mRecyclerViewHelper.findFirstVisibleItemPosition();

                // loading clears only when the count grows. After an empty page it stays true and
                // paging stops; a next page that fails or has a non-zero rst_code clears it.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }

                // Example with 20 rows loaded and 8 on screen: 20 - 8 = 12, and 12 <=
                // firstVisibleItem + 15 holds even at row 0, so the second page is asked for on
                // the first scroll. At 40 rows it waits until firstVisibleItem reaches 17. mList
                // is never empty here, because loading only clears after the count has grown above
                // zero.
                if (!loading && totalItemCount - visibleItemCount <= (firstVisibleItem + visibleThreshold)) {
                    // End has been reached
                    taskFaqList(mList.get(mList.size() - 1).getF_no());
                    loading = true;
                }
            }
        });
    }

    private void init() {
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //
        // Recycler View
        //
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        recycler_view.setLayoutManager( new LinearLayoutManager( ObserverManager.getContext() ));
        // The adapter reads the mList field on every call, so a later reassignment of mList is
        // seen without a new adapter.
        mListAdapter = new ListAdapter();
        recycler_view.setAdapter(mListAdapter);


        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //
        // 자주묻는 질문 API
        //
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        taskFaqList("0");
    }


    /**********************************************************************************************
     *
     *
     *
     * API List
     *
     *
     *
     **********************************************************************************************/
    private void taskFaqList(String last_p_id ) {
        // uniqid is the stored Android key, and last_id tells the server where the page starts;
        // this code treats "0" as the first page.
        RetrofitParams mRetrofitParams = new RetrofitParams();
        mRetrofitParams.put("uniqid", SharedManager.getInstance().getAndroidKey() );
        mRetrofitParams.put("pagesize", mPageSize);
        mRetrofitParams.put("last_id", last_p_id);

        Call<ResponseBody> httpCall = RetrofitClient.getClient(RetrofitService.BASE_APP)
                .create(RetrofitService.class)
                .faqList(mRetrofitParams.getParams());

        new RetrofitJSONObject(httpCall, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject jsonObj) {
                try {
                    // Only rst_code 0 changes the list. Other codes and onFailed leave the list
                    // as it is, and a later scroll asks for the next page again.
                    if( jsonObj.getInt( "rst_code" ) == 0 ) {
                        JSONArray list = jsonObj.getJSONArray("f_list");

                        // A first-page answer starts a fresh list and resets the paging state, so
                        // a reload does not append to old rows.
                        if(last_p_id.equals("0") ) {
                            mList = new ArrayList<>();
                            previousTotal = 0;
                            loading = true;
                            visibleThreshold = 15;
                        }

                        // Each entry needs f_no, title and content. A missing key throws
                        // JSONException; rows parsed before it stay in mList, and the notify below
                        // is skipped.
                        for( int i = 0 ; i < list.length() ; i++ ) {
                            JSONObject o = list.getJSONObject( i );

                            Faq faq = new Faq();
                            faq.setF_no(o.getString("f_no"));
                            faq.setTitle(o.getString("title"));
                            faq.setContent(o.getString("content"));
                            mList.add( faq );
                        }


                        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
                        //
                        // 화면 갱신
                        //
                        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
                        mListAdapter.notifyDataSetChanged();

                        // The empty-state view shows only when no rows exist after this answer.
                        if( mList.size() > 0 ) {
                            layout_no_list.setVisibility( View.GONE );
                        } else {
                            layout_no_list.setVisibility( View.VISIBLE );
                        }
                    } else if( !last_p_id.equals("0") ) {
                        // A rejected first page leaves loading true, so the scroll listener sends
                        // no later page.
                        loading = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                if( !last_p_id.equals("0") ) loading = false;
            }
        });
    }


    /**
     * Adapter over the activity's mList with a single row type; each row binds through its
     * ViewHolder.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_ITEM = 0;

        ListAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ITEM:
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false));
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder oHolder, int position) {
            // The cast holds because getItemViewType always returns TYPE_ITEM, for which
            // onCreateViewHolder builds this ViewHolder.
            ViewHolder tHolder = (ViewHolder) oHolder;
            tHolder.update(position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder implements Html.ImageGetter {
            @BindView(R.id.tv_title) TextView tv_title;
            @BindView(R.id.cb_up_down) CheckBox cb_up_down;

            @BindView(R.id.layout_content) LinearLayout layout_content;
            @BindView(R.id.tv_content) TextView tv_content;

            ViewHolder (View v) {
                super(v);
                ButterKnife.bind(this, v);
            }

            void update(final int position) {
                tv_title.setText(mList.get(position).getTitle());

                // Html.fromHtml calls this holder's getDrawable for each image tag in the answer,
                // and LinkMovementMethod makes links in it respond to taps.
                Spanned span = Html.fromHtml(mList.get(position).getContent(), this, null);
                tv_content.setText(span);
                tv_content.setClickable(true);
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                // The open state lives in the Faq item, not the view, so a recycled row shows the
                // state of the item it now holds.
                cb_up_down.setChecked(mList.get(position).isChecked());
                if(mList.get(position).isChecked() ) {
                    layout_content.setVisibility(View.VISIBLE);
                } else {
                    layout_content.setVisibility(View.GONE);
                }

                setListener( position );
            }

            private void setListener( int position  ) {
                // Tapping flips the item's checked flag and rebinds that row, which makes update
                // show or hide the answer. The listener keeps the position from bind time.
                itemView.setOnClickListener(v -> {
                    mList.get(position).setChecked(!mList.get(position).isChecked() );
                    notifyItemChanged( position );
                });
            }


            @Override
            public Drawable getDrawable(String source) {
                // Returns at once a placeholder sized to the launcher icon at level 0. It also
                // passes the image source, the placeholder and tv_content to HtmlImageTask.
                LevelListDrawable drawable = new LevelListDrawable();

                Drawable empty = ObserverManager.getContext().getResources().getDrawable(R.mipmap.ic_launcher);
                drawable.addLevel(0, 0, empty);
                drawable.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());

                new HtmlImageTask(tv_content).execute(source, drawable);

                return drawable;
            }
        }
    }
}
