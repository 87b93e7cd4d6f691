/*
 * Shows a three-column grid that walks the user down a four-level catalogue for an Auction: maker,
 * model, series, then detail. showView picks the starting level from the ids the Auction already
 * holds and requests that list from the server. Each response replaces one of the four list fields
 * and tells ModelAdapter which list to display. Tapping an item writes that level's id and name
 * into the shared Auction, blanks every deeper level and requests the next list. A tap at the
 * detail level, on layout_none or on tv_confirm hands the Auction to the listener, and showView
 * must run before any tap because every handler reads mAuction.
 */
package com.vellatia.sell.menu.auction.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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
import com.vellatia.sell.menu.auction.model.BasicMaker;
import com.vellatia.sell.menu.auction.model.BasicModel;
import com.vellatia.sell.menu.auction.model.BasicSdetail;
import com.vellatia.sell.menu.auction.model.BasicSeries;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * mAuction is the caller's own object and is changed in place, so the caller's reference sees each
 * choice as it is made.
 */
public class AuctionModelView extends RelativeLayout {

    @BindView(R.id.root_view) RelativeLayout root_view;
    @BindView(R.id.layout_none) LinearLayout layout_none;
    @BindView(R.id.layout_back) LinearLayout layout_back;
    @BindView(R.id.tv_confirm) TextView tv_confirm;
    @BindView(R.id.recycler_view) RecyclerView recycler_view;

    /**
     * Recreated on each showView; the task callbacks read this field when their response arrives,
     * so they always update the current adapter.
     */
    private ModelAdapter mModelAdapter;

    /**
     * Receives the same Auction instance passed to showView, with whichever levels have been
     * filled in at that moment.
     */
    public interface OnSelectedListener {
        void onSelect(Auction auction);
    }

    /**
     * Set only by showView; every click handler writes into it or passes it on.
     */
    private Auction mAuction;

    private OnSelectedListener mListener;

    public AuctionModelView(Context context) {
        super(context);
        init(context);
    }

    public AuctionModelView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public AuctionModelView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }

    /**
     * With attachToRoot true, inflate returns this view itself, so binding layout fills this
     * class's fields through AuctionModelView_ViewBinding; setListener must follow because it uses
     * those fields.
     */
    private void init(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_auction_model, this, true);
        butterknife.ButterKnife.bind(layout);

        setListener();
    }

    private void setListener() {
        // Hands over the Auction unchanged, keeping whichever levels were already chosen; the
        // listener must be set before the user can tap.
        layout_none.setOnClickListener(v -> {
            mListener.onSelect(mAuction);
        });

        // Visible only at the detail level, where it reloads the series list for the current model
        // so a different series can be picked.
        layout_back.setOnClickListener(v -> {
            taskBsList(mAuction.getBo_no());
        });

        // Same action as layout_none: delivers the Auction with its current selections.
        tv_confirm.setOnClickListener(v -> {
            mListener.onSelect(mAuction);
        });
    }

    public void showView(Auction auction) {
        mAuction = auction;

        // hide first so the slide-in animation restarts
        root_view.setVisibility(View.GONE);
        root_view.setVisibility(View.VISIBLE);
        root_view.startAnimation(AnimationUtils.loadAnimation(ObserverManager.getContext(),
                R.anim.auction_keyboard));

        // A fresh layout manager and adapter on each call; the adapter starts at TYPE_MAKER with
        // no items, so the grid stays empty until a response arrives.
        recycler_view.setLayoutManager(new GridLayoutManager(ObserverManager.getContext(), 3));

        mModelAdapter = new ModelAdapter();
        recycler_view.setAdapter(mModelAdapter);

        // An id that is empty or "0" counts as not chosen. Example: bm_no "12" with bo_no "0"
        // skips the maker list and calls taskBoList("12"); with both set, the series list for
        // bo_no loads directly.
        if (mAuction.getBm_no().equals("") || mAuction.getBm_no().equals("0")) {
            taskBmList();
        } else if (mAuction.getBo_no().equals("") || mAuction.getBo_no().equals("0")) {
            taskBoList(mAuction.getBm_no());
        } else {
            taskBsList(mAuction.getBo_no());
        }
    }

    /**
     * Only hides the panel; the lists and the Auction keep their state until the next showView.
     */
    public void hideView() {
        root_view.setVisibility(GONE);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    /**
     * One list per level, each replaced wholesale by its task on a successful response; the
     * adapter reads whichever one setData last pointed it at.
     */
    private ArrayList<BasicMaker> mBmList = new ArrayList<>();
    private ArrayList<BasicModel> mBoList = new ArrayList<>();
    private ArrayList<BasicSeries> mBsList = new ArrayList<>();
    private ArrayList<BasicSdetail> mBdList = new ArrayList<>();

    /**
     * Requests every maker with no parameters; unlike the other tasks it does not replay the panel
     * animation, which showView has already started.
     */
    private void taskBmList() {
        RetrofitParams params = new RetrofitParams();

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).basicMakerList(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    int rstCode = result.getInt("rst_code");

                    // Any other rst_code, and onFailed, leave the grid showing its previous list.
                    if (rstCode == 0) {
                        JSONArray bm = result.getJSONArray("bm");

                        // A new list rather than clearing the old one: the adapter still holds the
                        // old reference, so if parsing throws partway the grid keeps its previous
                        // items and setData is never reached.
                        mBmList = new ArrayList<>();

                        for (int i = 0; i < bm.length(); i++) {
                            JSONObject make = bm.getJSONObject(i);
                            BasicMaker basicMaker = new BasicMaker();
                            basicMaker.setBm_no(make.getString("bm_no"));
                            basicMaker.setBm_name(make.getString("bm_name"));

                            mBmList.add(basicMaker);
                        }

                        mModelAdapter.setData(ModelAdapter.TYPE_MAKER);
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

    /**
     * Same flow as taskBmList, but it posts bm_no, reads the "bo" array and replays the panel
     * animation so the change of level is visible.
     */
    private void taskBoList(String bmNo) {
        RetrofitParams params = new RetrofitParams();
        params.put("bm_no", bmNo);

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).basicModelList(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    int rstCode = result.getInt("rst_code");

                    if (rstCode == 0) {
                        JSONArray bo = result.getJSONArray("bo");

                        mBoList = new ArrayList<>();

                        for (int i = 0; i < bo.length(); i++) {
                            JSONObject model = bo.getJSONObject(i);
                            BasicModel basicModel = new BasicModel();
                            basicModel.setBo_no(model.getString("bo_no"));
                            basicModel.setBo_name(model.getString("bo_name"));

                            mBoList.add(basicModel);
                        }

                        mModelAdapter.setData(ModelAdapter.TYPE_MODEL);
                        root_view.startAnimation(AnimationUtils.loadAnimation(ObserverManager.getContext(),
                                R.anim.auction_keyboard));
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

    /**
     * Posts bo_no and fills mBsList from the "bs" array; called from showView, from a model tap
     * and from the back button at the detail level.
     */
    private void taskBsList(String boNo) {
        RetrofitParams params = new RetrofitParams();
        params.put("bo_no", boNo);

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).basicSeriesList(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    int rstCode = result.getInt("rst_code");

                    if (rstCode == 0) {
                        JSONArray bs = result.getJSONArray("bs");

                        mBsList = new ArrayList<>();

                        for (int i = 0; i < bs.length(); i++) {
                            JSONObject series = bs.getJSONObject(i);
                            BasicSeries basicSeries = new BasicSeries();
                            basicSeries.setBs_no(series.getString("bs_no"));
                            basicSeries.setBs_name(series.getString("bs_name"));

                            mBsList.add(basicSeries);
                        }

                        mModelAdapter.setData(ModelAdapter.TYPE_SERIES);
                        root_view.startAnimation(AnimationUtils.loadAnimation(ObserverManager.getContext(),
                                R.anim.auction_keyboard));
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

    /**
     * Posts bs_no and fills mBdList from the "bd" array; this is the last level, and setData shows
     * the back button for it.
     */
    private void taskBdList(String bsNo) {
        RetrofitParams params = new RetrofitParams();
        params.put("bs_no", bsNo);

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).basicSdetailList(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    int rstCode = result.getInt("rst_code");

                    if (rstCode == 0) {
                        JSONArray bd = result.getJSONArray("bd");

                        mBdList = new ArrayList<>();

                        for (int i = 0; i < bd.length(); i++) {
                            JSONObject sDetail = bd.getJSONObject(i);
                            BasicSdetail basicSdetail = new BasicSdetail();
                            basicSdetail.setBd_no(sDetail.getString("bd_no"));

                            // A name that is blank after trimming, for example "  ", is shown as a
                            // fixed placeholder label; any other name is kept untrimmed.
                            if (sDetail.getString("bd_name").trim().length() == 0) {
                                basicSdetail.setBd_name("등급없음");
                            } else {
                                basicSdetail.setBd_name(sDetail.getString("bd_name"));
                            }

                            mBdList.add(basicSdetail);
                        }

                        mModelAdapter.setData(ModelAdapter.TYPE_S_DETAIL);
                        root_view.startAnimation(AnimationUtils.loadAnimation(ObserverManager.getContext(),
                                R.anim.auction_keyboard));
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

    /**
     * Displays one level list at a time; setData always assigns currentType and objects together,
     * which is what lets update cast each element to the matching class.
     */
    public class ModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Level markers used only by setData and update, not RecyclerView view types.
         */
        static final int TYPE_MAKER = 1001;
        static final int TYPE_MODEL = 1002;
        static final int TYPE_SERIES = 1003;
        static final int TYPE_S_DETAIL = 1004;
        private int currentType = TYPE_MAKER;

        /**
         * Wildcard type because it aliases one of the four outer lists; the adapter never modifies
         * it.
         */
        private ArrayList<?> objects = new ArrayList<>();

        ModelAdapter() {
        }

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
            return objects.size();
        }

        /**
         * Every row uses the same item layout, so one view type is returned and rows are recycled
         * across levels.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        void setData(int currentType) {
            // Hidden first so that, whatever level was shown before, the back button appears only
            // at the detail level.
            layout_back.setVisibility(GONE);
            this.currentType = currentType;

            switch (this.currentType) {
                case TYPE_MAKER:
                    objects = mBmList;
                    break;
                case TYPE_MODEL:
                    objects = mBoList;
                    break;
                case TYPE_SERIES:
                    objects = mBsList;
                    break;
                case TYPE_S_DETAIL:
                    objects = mBdList;
                    layout_back.setVisibility(VISIBLE);
                    break;
                default:
                    break;
            }
            // A full refresh, since the whole list and its element type change at once.
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_item) TextView tv_item;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                butterknife.ButterKnife.bind(this, itemView);
            }

            /**
             * Runs on each bind, so a recycled row gets a new click listener that captures the
             * item at its new position.
             */
            void update(int position) {
                switch (currentType) {
                    case TYPE_MAKER:
                        BasicMaker maker = (BasicMaker) objects.get(position);
                        tv_item.setText(maker.getBm_name());

                        // Choosing a maker blanks model, series and detail, so a stale deeper
                        // selection never pairs with the new maker.
                        itemView.setOnClickListener(v -> {
                            mAuction.setBm_no(maker.getBm_no());
                            mAuction.setBm_name(maker.getBm_name());
                            mAuction.setBo_no("");
                            mAuction.setBo_name("");
                            mAuction.setBs_no("");
                            mAuction.setBs_name("");
                            mAuction.setBd_no("");
                            mAuction.setBd_name("");

                            taskBoList(maker.getBm_no());
                        });
                        break;
                    case TYPE_MODEL:
                        BasicModel model = (BasicModel) objects.get(position);
                        tv_item.setText(model.getBo_name());

                        itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        // Keeps the chosen maker, blanks series and detail, then loads the series
                        // for this model.
                        itemView.setOnClickListener(v -> {
                            mAuction.setBo_no(model.getBo_no());
                            mAuction.setBo_name(model.getBo_name());
                            mAuction.setBs_no("");
                            mAuction.setBs_name("");
                            mAuction.setBd_no("");
                            mAuction.setBd_name("");

                            taskBsList(model.getBo_no());
                        });
                        break;
                    case TYPE_SERIES:
                        BasicSeries series = (BasicSeries) objects.get(position);
                        tv_item.setText(series.getBs_name());

                        itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        // Keeps maker and model, blanks only detail, then loads the detail list
                        // for this series.
                        itemView.setOnClickListener(v -> {
                            mAuction.setBs_no(series.getBs_no());
                            mAuction.setBs_name(series.getBs_name());
                            mAuction.setBd_no("");
                            mAuction.setBd_name("");

                            taskBdList(series.getBs_no());
                        });
                        break;
                    case TYPE_S_DETAIL:
                        BasicSdetail sDetail = (BasicSdetail) objects.get(position);
                        tv_item.setText(sDetail.getBd_name());

                        itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        // Final level: the detail id and name are stored and the Auction goes to
                        // the listener; no further request is made.
                        itemView.setOnClickListener(v -> {
                            mAuction.setBd_no(sDetail.getBd_no());
                            mAuction.setBd_name(sDetail.getBd_name());

                            mListener.onSelect(mAuction);
                        });
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
