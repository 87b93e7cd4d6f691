/*
 * Shows reviews in a two-column grid whose first row is a full-width header, either with dealer
 * details or with only the total count. Pages come from the afternoteList endpoint: the request
 * with last id "0" rebuilds mList with a header item, and later requests append reviews after the
 * last review number. The scroll listener and the response callbacks share the loading flag and
 * previousTotal, which decide when the next page may be asked for. ListAdapter reads mList and
 * mTotalCntText directly and picks a holder by each item's view type.
 */
package com.vellatia.sell.menu.review;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.common.util.RecyclerViewPositionHelper;
import com.vellatia.sell.common.util.StrManager;
import com.vellatia.sell.menu.review.model.Review;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;

public class ReviewActivity extends BaseActivity {

    /**
     * Only ACTION_DEALER is checked in init; with it, the D_NO extra becomes the d_no request
     * parameter and the first row carries dealer details.
     */
    public static final String ACTION_DEALER = "ACTION_DEALER";
    public static final String ACTION_ALL = "ACTION_ALL";
    public static final String D_NO = "d_no";
    /**
     * Sent as the pagesize parameter on every request, first page included.
     */
    private static final int mPageSize = 20;

    @BindView(R.id.btn_toolbar_back) ImageButton btn_toolbar_back;
    @BindView(R.id.recycler_view) RecyclerView recycler_view;
    @BindView(R.id.layout_no_list) LinearLayout layout_no_list;

    /**
     * An empty value requests reviews without a dealer and makes the first page add a TYPE_TOP
     * header instead of a dealer header.
     */
    private String mD_no = "";
    private ListAdapter mListAdapter;
    private ArrayList<Review> mList = new ArrayList<>();
    /**
     * Set from each successful response and read by the header row on every bind, so it shows "0"
     * until the first page arrives.
     */
    private String mTotalCntText = "0";

    private int previousTotal = 0; // item count when the last page finished loading
    private boolean loading = true; // true while a page request is pending
    private int visibleThreshold = 15; // remaining items before the next page is requested
    /**
     * Overwritten on every scroll event before the paging test uses them.
     */
    private int firstVisibleItem, visibleItemCount, totalItemCount;





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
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
        if (getIntent().getAction() != null && getIntent().getAction().equals(ACTION_DEALER))
            mD_no = getIntent().getStringExtra(D_NO);

        // Two spans per row; position 0 takes both spans because every first page puts the header
        // item at index 0.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {// the first row is a full-width header
            @Override public int getSpanSize(int position) {
                return (position == 0) ? 2 : 1;
            }
        });
        recycler_view.setLayoutManager(layoutManager);
        mListAdapter = new ListAdapter();
        recycler_view.setAdapter(mListAdapter);

        // "0" marks the first page, which clears the list and adds the header before any reviews.
        taskAfternoteList("0");
    }



    private void setListener() {
        btn_toolbar_back.setOnClickListener(view -> finish());

        // loads the next page when the list is scrolled near its end
        recycler_view.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Example: the first page gives 1 header plus 20 reviews, so on the next scroll the
            // count 21 exceeds previousTotal 0, loading turns false and previousTotal becomes 21.
            // With 8 children visible from position 0, 21 - 8 = 13 <= 0 + 15, so the next page is
            // requested at once. A page that adds no reviews leaves the count at previousTotal, so
            // loading stays true and no further requests are sent.
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerViewPositionHelper helper = RecyclerViewPositionHelper.createHelper(recyclerView);
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = helper.getItemCount();
                firstVisibleItem = helper.findFirstVisibleItemPosition();

                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }

                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    // The last item's review number becomes last_id, so the server continues after
                    // the last loaded review.
                    taskAfternoteList(mList.get(mList.size() - 1).getRv_no());

                    // Set right after the request is started, so further scroll events do not send
                    // the same page again until the count grows.
                    loading = true;
                }
            }
        });


    }


    /**
     * Builds the request from the device key, dealer number, page size and last id, then handles
     * the reply in the callbacks below on the same mList.
     */
    private void taskAfternoteList(String last_p_id) {

        RetrofitParams paramData = new RetrofitParams();
        paramData.put("uniqid", SharedManager.getInstance().getAndroidKey());
        paramData.put("d_no", mD_no);
        paramData.put("pagesize", mPageSize);
        paramData.put("last_id", last_p_id);


        Retrofit retrofit = RetrofitClient.getClient(RetrofitService.BASE_APP);
        RetrofitService retrofitService = retrofit.create(RetrofitService.class);
        Call<ResponseBody> call = retrofitService.afternoteList(paramData.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override public void onSuccess(JSONObject jsonObject) {
                try {
                    // Any other rst_code leaves the list and the count text unchanged, and a
                    // later scroll asks for the next page again.
                    if (jsonObject.getInt("rst_code") == 0) {
                        mTotalCntText = String.format(MyUtil.getString(R.string.home_top_review_text_16), jsonObject.getString("total_cnt"));

                        // A first page replaces mList and resets the paging state, so the next
                        // scroll that sees the new count turns loading off again.
                        if (last_p_id.equals("0")) {
                            mList = new ArrayList<>();
                            previousTotal = 0;
                            loading = true;
                            visibleThreshold = 15;

                            // Only one header item is added, and the dealer fields come from the
                            // top level of the response rather than from rv_list.
                            if (!mD_no.equals("")) {
                                Review data = new Review();
                                data.setD_no(jsonObject.getString("d_no"));
                                data.setD_name(jsonObject.getString("d_name"));
                                data.setD_image(jsonObject.getString("d_image"));
                                data.setD_best(jsonObject.getString("d_best"));
                                data.setD_rating(jsonObject.getString("d_rating"));
                                data.setD_message(jsonObject.getString("d_message"));
                                data.setView_type(Review.TYPE_DEALER);
                                mList.add(data); // dealer header
                            } else {
                                Review data = new Review();
                                data.setView_type(Review.TYPE_TOP);
                                mList.add(data); // header without dealer info
                            }

                        }

                        JSONArray jsonArray = jsonObject.getJSONArray("rv_list");
                        // Each rv_list entry becomes a TYPE_REVIEW item appended after the current
                        // items, keeping the header at index 0.
                        for (int i=0; i<jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            Review data = new Review();
                            data.setRv_no(jsonObject1.getString("rv_no"));
                            data.setRv_text(jsonObject1.getString("rv_text"));
                            data.setCar_name(jsonObject1.getString("car_name"));

                            // The single car_image is wrapped in a list; ViewHolder shows only its
                            // first entry.
                            ArrayList<String> car_images = new ArrayList<>();
                            car_images.add(jsonObject1.getString("car_image"));
                            data.setCar_images(car_images);
                            data.setPrice_top(jsonObject1.getString("price"));
                            data.setView_type(Review.TYPE_REVIEW);

                            mList.add(data);
                        }

                        // A full refresh also rebinds the header, so the updated count text
                        // appears there.
                        mListAdapter.notifyDataSetChanged();
                    } else if (!last_p_id.equals("0")) {
                        loading = false;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override public void onFailed() {
                // For a later page this lets the next scroll retry with the same last id; a failed
                // first page leaves loading true and the list empty, so nothing here retries it.
                if (!last_p_id.equals("0")) loading = false;
            }
        });
    }



    /**
     * Holds no data of its own: item count, view types and bound values all come from the
     * activity's mList and mTotalCntText.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ListAdapter() {}

        @Override public int getItemViewType(int position) {
            return mList.get(position).getView_type();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Any view type other than TYPE_REVIEW gets the header holder, which covers both
            // TYPE_DEALER and TYPE_TOP.
            if (viewType == Review.TYPE_REVIEW)
                return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_review, viewGroup, false));
            else
                return new ViewTopHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_review_top, viewGroup, false)); // 1001 and 1002 share the header layout
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The casts hold because this test matches the one in onCreateViewHolder for the same
            // item.
            if (mList.get(position).getView_type() == Review.TYPE_REVIEW)
                ((ViewHolder) holder).update(position);
            else
                ((ViewTopHolder) holder).update(position);
        }

        @Override public int getItemCount() {
            return mList.size();
        }


        class ViewTopHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.layout_dealer) LinearLayout layout_dealer;
            @BindView(R.id.iv_dealer_photo) ImageView iv_dealer_photo;
            @BindView(R.id.tv_dealer_name) TextView tv_dealer_name;
            @BindView(R.id.iv_best) ImageView iv_best;
            @BindView(R.id.cb_start_01) CheckBox cb_start_01;
            @BindView(R.id.cb_start_02) CheckBox cb_start_02;
            @BindView(R.id.cb_start_03) CheckBox cb_start_03;
            @BindView(R.id.cb_start_04) CheckBox cb_start_04;
            @BindView(R.id.cb_start_05) CheckBox cb_start_05;
            @BindView(R.id.tv_rank_cnt) TextView tv_rank_cnt;
            @BindView(R.id.tv_dealer_message) TextView tv_dealer_message;
            @BindView(R.id.tv_total_cnt) TextView tv_total_cnt;

            ViewTopHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Hides the whole dealer block for a TYPE_TOP item, but both header kinds show the
             * total count.
             */
            void update(int position) {

                if(mList.get(position).getView_type() == Review.TYPE_DEALER) {
                    layout_dealer.setVisibility(View.VISIBLE);

                    Glide.with(ObserverManager.getContext())
                            .load(RetrofitService.IMAGE_DEALER + mList.get(position).getD_image()).error(R.drawable.no_dealer)
                            .into(iv_dealer_photo);

                    tv_dealer_name.setText(mList.get(position).getD_name());

                    // Only the string "1" shows the best badge; any other value hides it.
                    if(mList.get(position).getD_best().equals("1")) {
                        iv_best.setVisibility(View.VISIBLE);
                    } else {
                        iv_best.setVisibility(View.GONE);
                    }

                    // Example: a rating of "6.5" checks boxes 1 to 3 (6.5 >= 3 and >= 5) and sets
                    // nothing on boxes 4 and 5. A rating that is not a number makes parseFloat
                    // throw NumberFormatException.
                    float start = Float.parseFloat(mList.get(position).getD_rating());
                    cb_start_01.setChecked(true);
                    if(start >= 3) { cb_start_02.setChecked(true); }
                    if(start >= 5) { cb_start_03.setChecked(true); }
                    if(start >= 7) { cb_start_04.setChecked(true); }
                    if(start >= 9) { cb_start_05.setChecked(true); }

                    tv_rank_cnt.setText(mList.get(position).getD_rating());

                    // An empty message hides the text view instead of showing a blank line.
                    if(mList.get(position).getD_message().length() > 0) {
                        tv_dealer_message.setText(mList.get(position).getD_message());
                        tv_dealer_message.setVisibility(View.VISIBLE);
                    } else {
                        tv_dealer_message.setVisibility(View.GONE);
                    }

                } else {
                    layout_dealer.setVisibility(View.GONE);
                }

                tv_total_cnt.setText(mTotalCntText);
                setListener(position);
            }
            private void setListener(int position) {

            }
        }



        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_photo) ImageView iv_photo;
            @BindView(R.id.tv_car_name) TextView tv_car_name;
            @BindView(R.id.tv_text) TextView tv_text;
            @BindView(R.id.tv_price_top) TextView tv_price_top;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            void update(int position) {

                // Because the header fills row 0, reviews at odd positions sit in the left column
                // and get 20dp left padding, while even positions sit in the right column with 7dp
                // right padding.
                if (position % 2 == 0) // spacing between the two grid columns
                    itemView.setPadding(0, 0, MyUtil.dpToPx(7), 0);
                else
                    itemView.setPadding(MyUtil.dpToPx(20), 0, 0, 0);


                // An empty image list shows no_img directly; a failed Glide load falls back to the
                // same drawable through error.
                if(mList.get(position).getCar_images().size() > 0) {
                    Glide.with(ObserverManager.getContext())
                            .load(RetrofitService.IMAGE_AUCTION + mList.get(position).getCar_images().get(0))
                            .error(R.drawable.no_img)
                            .into(iv_photo);
                } else {
                    iv_photo.setImageDrawable(MyUtil.getDrawable(R.drawable.no_img));
                }

                tv_car_name.setText(mList.get(position).getCar_name());
                tv_text.setText(mList.get(position).getRv_text());
                tv_price_top.setText(StrManager.getMan(mList.get(position).getPrice_top()));


                setListener(position);
            }

            private void setListener(int position) {
                // The position is fixed when the view is bound; the Review is passed as a
                // Serializable extra, so the model must implement Serializable.
                itemView.setOnClickListener(v -> {
                    ObserverManager.getContext().startActivity(
                            new Intent(ObserverManager.getContext(), ReviewDetailActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                                    .putExtra("Review", mList.get(position)));
                });
            }
        }
    }

}
