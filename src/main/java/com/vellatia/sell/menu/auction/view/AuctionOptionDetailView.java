/*
 * A slide-up panel lets the user tick any number of auction options in a three-column grid fetched
 * from the server, then hands the edited auction back through OnSelectedListener. showView stores
 * the auction, shows and animates the panel, attaches a fresh adapter and starts the fetch; the
 * response rebuilds mList, pre-ticking the options the auction already holds. Grid taps flip the
 * checked flag on the shared BasicOption objects, and the next button copies the ticked ones into
 * the auction, while the none row clears them; both then hide the panel. The auction and the
 * listener must be set before either of those is pressed.
 */
package com.vellatia.sell.menu.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.vellatia.sell.menu.auction.model.BasicOption;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class AuctionOptionDetailView extends RelativeLayout {
    public interface OnSelectedListener{
        void onSelect(Auction auction);
    }

    @BindView(R.id.root_view) RelativeLayout root_view;
    @BindView(R.id.layout_none) LinearLayout layout_none;
    @BindView(R.id.btn_close)ImageButton btn_close;
    @BindView(R.id.recycler_view) RecyclerView recycler_view;
    @BindView(R.id.btn_next) Button btn_next;

    /**
     * Receives the edited auction from both the none row and the next button, so it must be set
     * before either can be pressed.
     */
    private OnSelectedListener mListener;

    /**
     * Auction from the last showView; its option list and option name are overwritten in place
     * when the user confirms or picks none.
     */
    private Auction mAuction;
    /**
     * Options shown by the grid; it is replaced as a whole on each successful fetch, and every
     * adapter read goes through this field, so the adapter sees the new list once notified.
     */
    private ArrayList<BasicOption> mList = new ArrayList<>();

    private ListAdapter mListAdapter;

    public AuctionOptionDetailView(Context context) {
        super(context);
        init(context);
    }

    public AuctionOptionDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuctionOptionDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_auction_option_detail, this, true);
        // inflate with attachToRoot true returns this view itself, so the bindings are looked up
        // among this view's own children.
        ButterKnife.bind(view);

        setListener();
    }

    private void setListener() {
        layout_none.setOnClickListener(v -> {
            // Choosing none empties both the option list and the joined name before reporting,
            // whatever was ticked in the grid.
            mAuction.setOption(new ArrayList<>());
            mAuction.setOption_name("");
            mListener.onSelect(mAuction);

            hideView();
        });

        btn_close.setOnClickListener(v -> hideView());

        btn_next.setOnClickListener(v -> {
            // Collects ticked options in grid order and joins their names with commas: ticking A
            // and C out of A, B, C gives list [A, C] and name "A,C"; with nothing ticked both the
            // list and the name are empty.
            ArrayList<BasicOption> list = new ArrayList<>();
            String option_name = "";
            for(BasicOption mB : mList){
                if(mB.isChecked()){
                    if(option_name.length() > 0) option_name += ("," + mB.getOp_name());
                    else option_name = mB.getOp_name();
                    list.add(mB);
                }
            }

            mAuction.setOption(list);
            mAuction.setOption_name(option_name);
            mListener.onSelect(mAuction);
            hideView();

        });
    }

    public void showView(Auction auction) {
        mAuction = auction;

        root_view.setVisibility(GONE);
        root_view.setVisibility(VISIBLE);

        Animation bottomUp = AnimationUtils.loadAnimation(ObserverManager.getContext(), R.anim.auction_keyboard);
        root_view.startAnimation(bottomUp);

        // A new layout manager and adapter are made on every showView; until the fetch returns,
        // the grid shows whatever mList held before.
        recycler_view.setLayoutManager(new GridLayoutManager(ObserverManager.getContext(), 3));
        mListAdapter = new ListAdapter();
        recycler_view.setAdapter(mListAdapter);

        taskOptionList();
    }
    public void hideView() {
        root_view.setVisibility(GONE);
    }
    /**
     * Returns the panel's visibility constant, so callers compare it with View.VISIBLE or GONE
     * rather than reading it as a boolean.
     */
    public int isShow() {
        return root_view.getVisibility();
    }
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * Requests the option list and, only when rst_code is 0, rebuilds mList from the op array;
     * other codes and failures leave the grid as it was.
     */
    private void taskOptionList() {
        RetrofitParams params = new RetrofitParams();
        params.put("", "");

        final Call<ResponseBody> call
                = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).basicOptionList(params.getParams());
        new RetrofitJSONObject(
                call
                , new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    if(json.getInt("rst_code") == 0){
                        JSONObject jo;
                        // A new list replaces the old one instead of clearing it in place; the
                        // adapter reads the field, so it picks up the new list after the notify
                        // below.
                        mList = new ArrayList<>();
                        JSONArray ja = json.getJSONArray("op");
                        for(int i=0; i<ja.length(); i++){
                            jo = ja.getJSONObject(i);
                            BasicOption basicOption = new BasicOption();
                            basicOption.setOp_no(jo.getString("op_no"));
                            basicOption.setOp_name(jo.getString("op_name"));
                            basicOption.setOp_image(jo.getString("op_image"));

                            // pre-check options already chosen for this auction
                            for(BasicOption mB : mAuction.getOption()){
                                // Options are matched by op_no string equality, and the auction's
                                // option list must not be null for this loop.
                                if(mB.getOp_no().equals(basicOption.getOp_no())) {
                                    basicOption.setChecked(true);
                                    break;
                                }
                            }
                            mList.add(basicOption);
                        }

                        mListAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    // A malformed response is only printed, and the adapter is not notified in
                    // that case.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed() {

            }
        });
    }


    /**
     * Adapter over the outer mList with a single view type; each row is a check box that mirrors
     * its BasicOption's checked flag.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ListAdapter() {

        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auction_gear, parent, false);
            return new ViewHolder(v);
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).update(position);
        }


        @Override
        public int getItemCount() {
            return mList.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb_item) CheckBox cb_item;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            void update(final int position) {

                cb_item.setText(mList.get(position).getOp_name());
                // The tick is set from the model on every bind, so a recycled row never keeps
                // another option's state.
                cb_item.setChecked(mList.get(position).isChecked());


                // Tapping a row flips the model's flag, and notifyDataSetChanged rebinds all rows,
                // which copies the new flag into the check box.
                itemView.setOnClickListener(v -> {
                    mList.get(position).setChecked(!mList.get(position).isChecked());
                    notifyDataSetChanged();
                });
            }
        }

    }

}
