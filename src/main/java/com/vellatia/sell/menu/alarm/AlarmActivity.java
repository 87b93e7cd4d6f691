/*
 * Shows the user's alarms in a list loaded page by page from the server, with per-row expand,
 * per-row delete and a delete-all button. onCreate binds views, attaches the adapter, requests the
 * first page with last id "0", then installs listeners. The scroll listener asks for each further
 * page using the last loaded alarm's a_no. mList is shared by the request callbacks and the
 * adapter, which reads it for counts and row content, so each change to it is followed by a notify
 * call. The loading and previousTotal fields gate paging, and a first-page reply or a delete-all
 * resets them.
 */
package com.vellatia.sell.menu.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.base.BaseActivity;
import com.vellatia.sell.common.data.SharedManager;
import com.vellatia.sell.common.dialog.BasicDialog;
import com.vellatia.sell.common.http.RetrofitClient;
import com.vellatia.sell.common.http.RetrofitJSONObject;
import com.vellatia.sell.common.http.RetrofitParams;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.util.RecyclerViewPositionHelper;
import com.vellatia.sell.menu.alarm.model.Alarm;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The view fields are filled by ButterKnife in onCreate, so they are null before that call.
 */
public class AlarmActivity extends BaseActivity {
    //region Properties
    @BindView(R.id.btn_toolbar_back)
    ImageButton btn_toolbar_back;
    @BindView(R.id.btn_delete_all)
    ImageButton btn_delete_all;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.layout_no_list)
    LinearLayout layout_no_list;

    /**
     * Backing list for the adapter. It is replaced rather than cleared on a first-page load or a
     * delete-all, and the adapter always reads the current field.
     */
    private ArrayList<Alarm> mList = new ArrayList<>();
    private ListAdapter mListAdapter;

    /**
     * Sent as pagesize on every list request.
     */
    private final static int mPageSize = 20;   //페이지당 항목수
    /**
     * totalItemCount, visibleItemCount and firstVisibleItem are refreshed on each scroll event and
     * used only by the page-end test.
     */
    private int totalItemCount;    //total item count
    private int visibleItemCount;
    private int firstVisibleItem;
    /**
     * Scroll-paging state. "loading" stays true from a request until the item count grows past
     * previousTotal or a next page fails, so only one page is requested at a time.
     */
    private int previousTotal = 0;  // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    /**
     * Rows left below the viewport at which a next page is requested. It is reset to 15 on a
     * first-page load and not changed anywhere else.
     */
    private int visibleThreshold = 15;
    //endregion

    //region @Override Methods
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        // Must follow setContentView, since binding looks views up in the inflated layout.
        ButterKnife.bind(this);

        setToolbar();
        // init creates mListAdapter, which request callbacks and scroll events use, before any
        // listener is set.
        init();
        setListener();
    }

    @Override
    public void onResume(){
        super.onResume();
    }
    //endregion

    //region Private Methods
    private void init(){
        //항목 및 어답터 설정
        recycler_view.setLayoutManager(new LinearLayoutManager(ObserverManager.getContext()));
        // The adapter keeps no list of its own and reads mList, so it can exist before any data
        // arrives. The request that follows init's setup passes "0", which taskAlarmList treats as
        // a reset.
        mListAdapter = new ListAdapter();
        recycler_view.setAdapter(mListAdapter);

        //리스트 불러오기
        taskAlarmList("0");
    }

    private void setListener(){
        btn_toolbar_back.setOnClickListener(v -> finish());

        // Delete-all sends type 2 with an empty a_no, and only after the user confirms.
        btn_delete_all.setOnClickListener(v -> {
            BasicDialog dialog = new BasicDialog(new BasicDialog.DialogListener() {
                @Override
                public void onYesButton() {
                    taskAlarmDelete(2, 0);
                }

                @Override
                public void onNoButton() {

                }
            });
            dialog.setTextContent("삭제하시겠습니까?");
            dialog.setTvYes(ObserverManager.getContext().getResources().getString(R.string.yes));
            dialog.setTvNo(ObserverManager.getContext().getResources().getString(R.string.no));
            dialog.show(ObserverManager.getRoot().getSupportFragmentManager(), "dialog");
        });

        // Runs on every scroll. It first clears loading once the item count has grown past
        // previousTotal. It then requests the next page when the rows left past the viewport fall
        // within visibleThreshold.
        recycler_view.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerViewPositionHelper mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(recyclerView);
                // Counts attached child views, not adapter items.
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mRecyclerViewHelper.getItemCount();
                firstVisibleItem = mRecyclerViewHelper.findFirstVisibleItemPosition();

                if (loading) {
                    // A grown total means the pending page arrived. A page that comes back with no
                    // rows leaves the count unchanged, so loading stays true and paging stops.
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }

                // Example: 20 items, 5 visible, first visible 0 gives 20 - 5 = 15 <= 0 + 15, so
                // the second page is requested on the first scroll.
                // An empty list has no last alarm to page from.
                if (!loading && mList.size() > 0 && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    // End has been reached
                    taskAlarmList(mList.get(mList.size() - 1).getA_no());
                    // Blocks further requests until the count grows or the next-page request
                    // fails.
                    loading = true;
                }
            }
        });
    }

    /**
     * Requests up to mPageSize alarms that come after last_p_id. "0" means the first page, which
     * replaces mList and resets the paging state.
     */
    private void taskAlarmList(final String last_p_id){
        // Sent as uniqid on both list and delete calls.
        String uniqid = SharedManager.getInstance().getAndroidKey();

        RetrofitParams params = new RetrofitParams();
        params.put("uniqid", uniqid);
        params.put("pagesize", mPageSize);
        params.put("last_id", last_p_id);

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).alarmList(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject json) {
                try{
                    // A non-zero rst_code is treated as a failed page. getInt throws JSONException
                    // when the key is absent, and that exception is caught below.
                    int rst_code = json.getInt("rst_code");

                    if(rst_code == 0){
                        JSONArray jsonArray = json.getJSONArray("a_list");

                        // The reset happens only after a successful reply, so a failed first-page
                        // request keeps the old list.
                        if(last_p_id.equals("0")){
                            mList = new ArrayList<>();
                            previousTotal = 0;
                            // loading stays true until the next scroll sees a count above
                            // previousTotal 0.
                            loading = true;
                            visibleThreshold = 15;
                        }

                        // Each row needs all four string keys. Its a_no is what a later last_id is
                        // taken from.
                        for(int i=0; i<jsonArray.length(); i++){
                            JSONObject j = jsonArray.getJSONObject(i);
                            Alarm alarm = new Alarm();
                            alarm.setA_no(j.getString("a_no"));
                            alarm.setTitle(j.getString("title"));
                            alarm.setContent(j.getString("content"));
                            alarm.setDatetime(j.getString("datetime"));
                            mList.add(alarm);
                        }

                        // A full refresh is used because the list may have been replaced rather
                        // than appended to.
                        mListAdapter.notifyDataSetChanged();

                        // The "no list" view is shown whenever the list is empty (here and after deletes).
                        if(mList.size() > 0){
                            layout_no_list.setVisibility(View.GONE);
                        } else {
                            layout_no_list.setVisibility(View.VISIBLE);
                        }
                    } else if(!last_p_id.equals("0")){
                        // A next page that didn't come is asked for again on a later scroll.
                        loading = false;
                    }
                } catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                // Only a next-page failure reopens paging. On a first-page failure, loading keeps
                // its value.
                if(!last_p_id.equals("0")) loading = false;
            }
        });
    }

    /**
     * Deletes one alarm (type 1, taken from mList at position) or all alarms (type 2). The change
     * is applied to mList only after the server replies.
     */
    final void taskAlarmDelete(final int type, final int position){
        String uniqid = SharedManager.getInstance().getAndroidKey();

        RetrofitParams params = new RetrofitParams();
        params.put("uniqid", uniqid);
        params.put("type", type);
        // The reply removes this alarm, not the row at "position", which may by then hold another.
        final Alarm alarm = type == 1 ? mList.get(position) : null;
        if(type == 1){
            params.put("a_no", alarm.getA_no());
        } else {
            params.put("a_no", "");
        }

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).alarmDelete(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject json) {
                try{
                    int rst_code = json.getInt("rst_code");

                    // Only rst_code 0 changes the list. Any other code, or onFailed, leaves the
                    // rows as they were.
                    if(rst_code == 0){
                        if(type == 1){
                            mList.remove(alarm);
                            mListAdapter.notifyDataSetChanged();
                        } else {
                            mList = new ArrayList<>();
                            // An empty list has no last row to page from, so paging stops here.
                            previousTotal = 0;
                            loading = true;
                            mListAdapter.notifyDataSetChanged();
                        }
                        layout_no_list.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                } catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }
    //endregion

    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        /**
         * Holds no state: the row count and row content come from the outer mList.
         */
        ListAdapter(){
        }

        /**
         * Holder for one item_alarm row. ButterKnife fills its fields through the binding class in
         * its constructor.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView tv_title;
            @BindView(R.id.tv_date)
            TextView tv_date;
            @BindView(R.id.btn_delete)
            ImageButton btn_delete;
            @BindView(R.id.layout_content)
            LinearLayout layout_content;
            @BindView(R.id.tv_content)
            TextView tv_content;

            ViewHolder(@NonNull View itemView){
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Fills the row from mList at position and shows the content area only when that
             * alarm's checked flag is set. Listeners are set again on every bind, so they capture
             * the position of this bind.
             */
            void update(final int position){
                tv_title.setText(mList.get(position).getTitle());
                tv_content.setText(mList.get(position).getContent());
                tv_date.setText(mList.get(position).getDatetime());

                if(mList.get(position).isChecked()){
                    layout_content.setVisibility(View.VISIBLE);
                } else {
                    layout_content.setVisibility(View.GONE);
                }

                setListener(position);
            }

            /**
             * Tapping the row flips checked and rebinds just that row. Example: checked false at
             * position 3 becomes true, notifyItemChanged(3) leads to update(3), and layout_content
             * is shown.
             */
            private void setListener(final int position){
                itemView.setOnClickListener(v -> {
                    mList.get(position).setChecked(!mList.get(position).isChecked());
                    notifyItemChanged(position);
                });

                // Single-row delete asks for confirmation, then sends type 1 with this position.
                btn_delete.setOnClickListener(v -> {
                    BasicDialog dialog = new BasicDialog(new BasicDialog.DialogListener() {
                        @Override
                        public void onYesButton() {
                            taskAlarmDelete(1, position);
                        }

                        @Override
                        public void onNoButton() {

                        }
                    });
                    dialog.setTextContent("삭제하시겠습니까?");
                    dialog.setTvYes(ObserverManager.getContext().getResources().getString(R.string.yes));
                    dialog.setTvNo(ObserverManager.getContext().getResources().getString(R.string.no));
                    dialog.show(ObserverManager.getRoot().getSupportFragmentManager(), "dialog");
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm, parent, false));
        }

        /**
         * The cast holds because onCreateViewHolder creates only ViewHolder and there is a single
         * view type.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder)holder).update(position);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            // Read live from mList, so a replaced list shows after the next notify.
            return mList.size();
        }
    }
}
