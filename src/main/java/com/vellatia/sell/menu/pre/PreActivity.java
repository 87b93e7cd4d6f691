/*
 * Shows a paged list of the user's auction entries fetched from the server, and lets a row whose
 * type is "0" be re-submitted after a confirm dialog. onCreate binds the views. init then attaches
 * the adapter and asks for the first page with last_id "0". The scroll listener asks for each
 * further page, keyed by the last loaded auc_no. The list response handler appends rows to mList,
 * which the adapter and its holders read directly, and the paging fields are shared by the scroll
 * listener and the response handlers. A successful re-submit closes the activity.
 */
package com.vellatia.sell.menu.pre;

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
import com.vellatia.sell.common.dialog.BasicDialog;
import com.vellatia.sell.common.http.RetrofitClient;
import com.vellatia.sell.common.http.RetrofitJSONObject;
import com.vellatia.sell.common.http.RetrofitParams;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.common.util.RecyclerViewPositionHelper;
import com.vellatia.sell.common.util.StrManager;
import com.vellatia.sell.menu.pre.model.Pre;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PreActivity extends BaseActivity {

    @BindView(R.id.btn_toolbar_back)        ImageButton btn_toolbar_back;

    @BindView(R.id.recycler_view)           RecyclerView recycler_view;
    @BindView(R.id.layout_no_list)          LinearLayout layout_no_list;

    /**
     * Backing rows for ListAdapter. A first-page response replaces this list rather than clearing
     * it, and getItemCount reads the field each time, so the adapter sees the new list.
     */
    ArrayList<Pre> mList = new ArrayList<>();

    private ListAdapter mListAdapter;

    /**
     * Sent as pagesize with every list request.
     */
    private static final int mPageSize = 20;

    /**
     * Paging state. previousTotal is the item count seen after the last load. loading stays true
     * until the count grows past it or a next page fails, so only one page request is in flight.
     */
    private int previousTotal = 0;
    private boolean loading = true;
    /**
     * Number of rows left below the visible area at which the next page is requested. It is reset
     * to 15 when the first page reloads.
     */
    private int visibleThreshold = 15;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre);

        // Views must be bound before init and setListener run, since both use the bound fields.
        ButterKnife.bind(this);
        setToolbar();
        init();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * mylist & listener
     */
    private void init(){
        recycler_view.setLayoutManager(new LinearLayoutManager(ObserverManager.getContext()));
        mListAdapter = new ListAdapter();
        recycler_view.setAdapter(mListAdapter);

        // "0" marks a first-page request, which makes the response handler reset the list and the
        // paging state.
        taskMyAuctionList("0");
    }

    private void setListener(){
        btn_toolbar_back.setOnClickListener(v -> finish());

        recycler_view.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerViewPositionHelper helper = RecyclerViewPositionHelper.createHelper(recyclerView);

                // Worked case: after a first page of 20 rows, with 5 on screen and the top row at
                // 0, 20 - 5 = 15 <= 0 + 15, so the next page is requested as soon as loading
                // clears.
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = helper.getItemCount();
                firstVisibleItem = helper.findFirstVisibleItemPosition();

                // On an empty list, totalItemCount stays 0 and never exceeds previousTotal of 0.
                // loading therefore stays true, and the request below is not reached.
                if (loading) {
                    if(totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // The last loaded auc_no is the cursor for the next page. Setting loading stops
                // later scroll events from repeating the request.
                if(!loading && (totalItemCount-visibleItemCount) <= (firstVisibleItem+visibleThreshold)){
                    String last_id = mList.get(mList.size()-1).getAuc_no();
                    taskMyAuctionList(last_id);
                    loading = true;
                }
            }
        });
    }


    /**^^ mylist & listener
     *
     * retrofit
     */

    private void taskMyAuctionList(String last_p_id){

        RetrofitParams params = new RetrofitParams();
        // Every request carries the device key from SharedManager as uniqid.
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());
        params.put("pagesize", mPageSize);
        params.put("last_id", last_p_id);

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).myAuctionList(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    // Only rst_code 0 is applied. Any other code, or a failure, leaves the list
                    // as it was, and a later scroll asks for the next page again.
                    if(json.getInt("rst_code") == 0){
                        JSONArray array = json.getJSONArray("auc_list");

                        // Restarting previousTotal at 0 makes the growth check in the scroll
                        // listener measure against the new list.
                        if(last_p_id.equals("0")) {
                            mList = new ArrayList<>();
                            previousTotal = 0;
                            loading = true;
                            visibleThreshold = 15;
                        }

                        for(int i=0; i<array.length(); i++){
                            JSONObject item = array.getJSONObject(i);

                            Pre pre = new Pre();
                            pre.setAuc_no(item.getString("auc_no"));
                            pre.setDatetime(item.getString("datetime"));
                            pre.setCarnumber(item.getString("carnumber"));
                            pre.setCar_name(item.getString("car_name"));
                            pre.setPrice(item.getString("price"));
                            pre.setMinus(item.getString("minus"));
                            pre.setType(item.getString("type"));
                            mList.add(pre);
                        }
                        // Redraws every row, because both appending and full replacement go
                        // through here.
                        mListAdapter.notifyDataSetChanged();

                        // The empty-state layout is shown only when no rows remain after the
                        // response.
                        if(mList.size() > 0) {
                            layout_no_list.setVisibility(View.GONE);
                        }else {
                            layout_no_list.setVisibility(View.VISIBLE);
                        }
                    } else if(!last_p_id.equals("0")) {
                        loading = false;
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                // As with a non-zero code, only a failed later page reopens paging.
                if(!last_p_id.equals("0")) loading = false;
            }
        });
    }

    /**
     * Asks the server to re-submit one auction by auc_no. On rst_code 0 it shows a toast and
     * finishes the activity; any other code, or a failure, leaves the screen as it is.
     */
    final void taskMycar_reauction(String auc_no){

        RetrofitParams params = new RetrofitParams();
        params.put("uniqid", SharedManager.getInstance().getAndroidKey());
        params.put("auc_no", auc_no);

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).mycar_reauction(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    if(json.getInt("rst_code") == 0){
                        MyUtil.showToast("재신청했습니다");
                        finish();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }


    /**^^ retrofit
     *
     * listAdapter
     */

    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        ListAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pre, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder)holder).update(position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * There is only one view type, so every holder is the inner ViewHolder that
         * onBindViewHolder casts to.
         */
        @Override
        public int getItemViewType(int position) { return 0; }

        class ViewHolder extends RecyclerView.ViewHolder{

            @BindView(R.id.tv_date)             TextView tv_date;
            @BindView(R.id.tv_carnumber)        TextView tv_carnumber;
            @BindView(R.id.tv_car_name)         TextView tv_car_name;
            @BindView(R.id.tv_price)            TextView tv_price;
            @BindView(R.id.tv_minus)            TextView tv_minus;
            @BindView(R.id.tv_re)               TextView tv_re;

            ViewHolder(View itemView){
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Padding and the label's visibility are set on every bind, because holders are
             * recycled and would otherwise keep another row's values.
             */
            void update(int position){
                // Worked cases: rows after the first get 10dp of top padding. A first row that is
                // also the only row gets 10dp top and 20dp bottom. Any other first row gets 20dp
                // top.
                if(position > 0){
                    itemView.setPadding(0, MyUtil.dpToPx(10), 0, 0);
                }else {
                    if(position == mList.size() - 1){
                        itemView.setPadding(0, MyUtil.dpToPx(10), 0, MyUtil.dpToPx(20));
                    }else {
                        itemView.setPadding(0, MyUtil.dpToPx(20), 0, 0);
                    }
                }

                tv_date.setText(mList.get(position).getDatetime());
                tv_carnumber.setText(mList.get(position).getCarnumber());
                tv_car_name.setText(mList.get(position).getCar_name());
                tv_price.setText(StrManager.getManWon(mList.get(position).getPrice()));
                tv_minus.setText(mList.get(position).getMinus());

                // The re-submit label appears only for rows whose type is "0".
                if(mList.get(position).getType().equals("0")){
                    tv_re.setVisibility(View.VISIBLE);
                }else {
                    tv_re.setVisibility(View.GONE);
                }

                // The listener captures this bind's position and looks up the row's auc_no in
                // mList only when Yes is pressed.
                tv_re.setOnClickListener(v -> {
                    BasicDialog dialog = new BasicDialog(new BasicDialog.DialogListener() {
                        @Override
                        public void onYesButton() {
                            taskMycar_reauction(mList.get(position).getAuc_no());
                        }

                        @Override
                        public void onNoButton() { }
                    });
                    dialog.setTvNo(MyUtil.getString(R.string.no));
                    dialog.setTvYes(MyUtil.getString(R.string.yes));
                    dialog.setTextContent("재신청하시겠습니까?");
                    // The dialog is shown through the fragment manager of the activity returned by
                    // ObserverManager.getRoot().
                    dialog.show(ObserverManager.getRoot().getSupportFragmentManager(), "dialog");
                });
            }
        }
    }
}
