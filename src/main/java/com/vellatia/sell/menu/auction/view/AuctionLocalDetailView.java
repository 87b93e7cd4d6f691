/*
 * Runs a two-level picker in a three-column grid: opening the panel fetches the provinces, tapping
 * a province fetches its districts, and tapping a district stores both names in the Auction,
 * notifies the listener and hides the panel. Both levels share one adapter and one list, and mSido
 * tells the row click which level is showing. mSido and the list change only when a fetch
 * succeeds, so a failed or rejected reply leaves the current grid on screen.
 */
package com.vellatia.sell.menu.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellatia.sell.R;
import com.vellatia.sell.common.ObserverManager;
import com.vellatia.sell.common.http.RetrofitClient;
import com.vellatia.sell.common.http.RetrofitJSONObject;
import com.vellatia.sell.common.http.RetrofitParams;
import com.vellatia.sell.common.http.RetrofitService;
import com.vellatia.sell.menu.auction.model.Auction;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Bottom panel for the car's location: a province, then a district of it, from basicAreaList
 * (sido "" gives the provinces, sido = a province gives its districts). Picking a district writes
 * sido and gugun into the Auction, reports it and closes the panel.
 */
public class AuctionLocalDetailView extends RelativeLayout {
    @BindView(R.id.root_view)       RelativeLayout root_view;
    @BindView(R.id.btn_close)       ImageButton btn_close;
    @BindView(R.id.layout_back)     LinearLayout layout_back;
    @BindView(R.id.recycler_view)   RecyclerView recycler_view;

    private ListAdapter mListAdapter;
    private Auction mAuction;

    /** 선택한 시/도, 비어 있으면 시/도 목록을 보여주는 중 */
    private String mSido = "";
    /**
     * Names shown in the grid; each successful fetch swaps in a new list, and the adapter always
     * reads this outer field, so it sees the newest one.
     */
    private ArrayList<String> mList = new ArrayList<>();

    private OnSelectedListener mListener;

    public interface OnSelectedListener {
        void onSelect(Auction auction);
    }

    public AuctionLocalDetailView(Context context) {
        super(context);
        init(context);
    }

    public AuctionLocalDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuctionLocalDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_auction_local_detail, this, true);
        ButterKnife.bind(view);

        setListener();
    }

    private void setListener() {
        btn_close.setOnClickListener(v -> hideView());
        // Going back fetches the province list again; it is not kept from earlier.
        layout_back.setOnClickListener(v -> taskAreaList(""));
    }

    public void showView(Auction auction) {
        mAuction = auction;

        // The outer view is made visible as well as root_view, while hideView only hides
        // root_view.
        setVisibility(View.VISIBLE);

        root_view.setVisibility(GONE);
        root_view.setVisibility(VISIBLE);
        root_view.startAnimation(AnimationUtils.loadAnimation(ObserverManager.getContext(), R.anim.auction_keyboard));

        // A new layout manager and adapter are attached on every call; the adapter reads the
        // existing mList, so the previous names stay visible until the province fetch returns.
        recycler_view.setLayoutManager(new GridLayoutManager(ObserverManager.getContext(), 3));
        mListAdapter = new ListAdapter();
        recycler_view.setAdapter(mListAdapter);

        taskAreaList("");
    }

    public void hideView() {
        root_view.setVisibility(GONE);
    }

    /**
     * Returns the raw visibility constant of root_view (VISIBLE or GONE), not a boolean.
     */
    public int isShow() {
        return root_view.getVisibility();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Requests the areas under sido through baseSearchList, where an empty sido asks for the
     * provinces; nothing on screen changes until the reply, and the reply applies the sido it was
     * requested with.
     */
    private void taskAreaList(String sido) {
        RetrofitParams params = new RetrofitParams();
        params.put("sido", sido);

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).baseSearchList(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // Only rst_code 0 updates the grid; any other code leaves the list and level
                    // as they were, and JSON errors are caught below.
                    if(result.getInt("rst_code") == 0) {
                        JSONArray list = result.getJSONArray("list");

                        mList = new ArrayList<>();
                        for(int i=0; i<list.length(); i++) {
                            // Only each entry's name is kept, e.g. [{"name":"A"},{"name":"B"}]
                            // gives two cells, A and B.
                            mList.add(list.getJSONObject(i).getString("name"));
                        }

                        // The level changes together with the list, so row clicks switch behaviour
                        // only once the new names are shown; the back row is visible only on the
                        // district level.
                        mSido = sido;
                        layout_back.setVisibility(sido.length() > 0 ? VISIBLE : GONE);
                        mListAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request is ignored: no message is shown, and the grid keeps what it showed.
            @Override
            public void onFailed() { }
        });
    }

    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ListAdapter() { }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auction_model, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).update(position);
        }

        @Override
        public int getItemCount() {
            // Read at call time from the outer mList, so a swapped list is picked up on the next
            // notifyDataSetChanged.
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item) TextView tv_item;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * The click listener is set again on every bind so it captures this row's name, while
             * mSido is read when the row is clicked, not when it is bound.
             */
            void update(int position) {
                String name = mList.get(position);
                tv_item.setText(name);

                itemView.setOnClickListener(v -> {
                    if(mSido.length() == 0) {
                        // 시/도를 고르면 그 구/군 목록
                        taskAreaList(name);
                    } else {
                        // The Auction is changed in place and the same object goes to the listener
                        // before the panel hides, e.g. district X under province Y gives sido Y
                        // and gugun X; a listener must have been set.
                        mAuction.setSido(mSido);
                        mAuction.setGugun(name);
                        mListener.onSelect(mAuction);
                        hideView();
                    }
                });
            }
        }
    }
}
