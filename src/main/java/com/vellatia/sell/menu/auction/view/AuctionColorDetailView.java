/*
 * Shows a pop-up panel where the user picks one basic colour for an Auction from a five-column
 * grid, then passes the updated Auction to a listener. showView stores the Auction, plays the
 * enter animation on root_view, attaches a fresh adapter and requests the colour list from the
 * server. The reply replaces mColorList and refreshes the grid. Tapping a cell marks only that
 * colour as checked, and the next button copies the checked colour's number and name into the
 * Auction. showView and setOnSelectedListener must both have run before next is pressed, because
 * the click reads mAuction and mListener.
 */
package com.vellatia.sell.menu.auction.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.menu.auction.model.Auction;
import com.vellatia.sell.menu.auction.model.BasicColor;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class AuctionColorDetailView extends RelativeLayout {
    @BindView(R.id.root_view)       RelativeLayout root_view;
    @BindView(R.id.btn_close)       ImageButton btn_close;
    @BindView(R.id.recycler_view)   RecyclerView recycler_view;
    @BindView(R.id.btn_next)        Button btn_next;

    private ListAdapter mListAdapter;
    private Auction mAuction;

    /**
     * Shared by the outer view and the adapter, which reads this field on every count and bind, so
     * the list that taskBcList puts here is seen without re-attaching the adapter.
     */
    private ArrayList<BasicColor> mColorList = new ArrayList<>();

    private OnSelectedListener mListener;

    public interface OnSelectedListener {
        void onSelect(Auction auction);
    }

    public AuctionColorDetailView(Context context) {
        super(context);
        init(context);
    }

    public AuctionColorDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuctionColorDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_auction_color_detail, this, true);
        // inflate with attachToRoot true returns this view itself, so bind fills this object's
        // @BindView fields; setListener must run after it because it uses btn_close and btn_next.
        ButterKnife.bind(view);

        setListener();
    }

    private void setListener() {
        btn_close.setOnClickListener(v -> hideView());

        btn_next.setOnClickListener(v -> {
            // Clearing both fields first means an earlier choice on the same Auction does not
            // survive when no cell is checked now.
            mAuction.setBc_no("");
            mAuction.setBc_name("");
            // Takes the first checked colour; a cell tap unchecks all the others, so the break
            // only ends the scan early.
            for(BasicColor color : mColorList) {
                if(color.isChecked()) {
                    mAuction.setBc_no(color.getBc_no());
                    mAuction.setBc_name(color.getBc_name());
                    break;
                }
            }

            // An empty name, whether no cell was checked or the checked colour has an empty name,
            // keeps the panel open and shows a toast instead of calling the listener.
            if(mAuction.getBc_name().length() > 0) {
                mListener.onSelect(mAuction);
                hideView();
            } else {
                MyUtil.showToast(MyUtil.getString(R.string.auction_color_text_03));
            }
        });
    }

    public void showView(Auction auction) {
        mAuction = auction;

        // The outer view is made visible as well, because hideView only hides root_view and leaves
        // the outer view visible after a close.
        setVisibility(View.VISIBLE);

        root_view.setVisibility(GONE);
        root_view.setVisibility(VISIBLE);
        root_view.startAnimation(AnimationUtils.loadAnimation(ObserverManager.getContext(), R.anim.auction_keyboard));

        // Five columns, so for example 12 colours give rows of 5, 5 and 2. A new adapter is made
        // on every showView, and until the request returns it shows whatever mColorList already
        // holds.
        recycler_view.setLayoutManager(new GridLayoutManager(ObserverManager.getContext(), 5));
        mListAdapter = new ListAdapter();
        recycler_view.setAdapter(mListAdapter);

        taskBcList();
    }

    public void hideView() {
        root_view.setVisibility(GONE);
    }

    /**
     * Returns root_view's visibility constant, not a boolean: View.VISIBLE after showView and
     * View.GONE after hideView, so callers compare it with those constants.
     */
    public int isShow() {
        return root_view.getVisibility();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Requests the basic colour list and rebuilds mColorList from the bc array of the reply. A
     * non-zero rst_code or a call to onFailed leaves the list and the grid as they were, and a
     * missing key raises JSONException, which is only printed.
     */
    private void taskBcList() {
        RetrofitParams param = new RetrofitParams();
        param.put("", "");
        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).basicColorList(param.getParams());

        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    int rstCode = result.getInt("rst_code");
                    if(rstCode == 0) {
                        JSONArray tempArray = result.getJSONArray("bc");

                        // A new list of new BasicColor objects replaces the old one, so checks
                        // made on the earlier objects are dropped.
                        mColorList = new ArrayList<>();
                        for(int i=0; i<tempArray.length(); i++) {
                            JSONObject object = tempArray.getJSONObject(i);

                            BasicColor color = new BasicColor();
                            color.setBc_no(object.getString("bc_no"));
                            color.setBc_name(object.getString("bc_name"));
                            color.setBc_nameShort(object.getString("bc_nameShort"));
                            color.setBc_rgb1(object.getString("bc_rgb1"));
                            color.setBc_rgb2(object.getString("bc_rgb2"));
                            mColorList.add(color);
                        }

                        mListAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() { }
        });
    }

    /**
     * Binds each entry of mColorList to one grid cell inflated from item_auction_color; every cell
     * uses the single view type 0.
     */
    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ListAdapter() { }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auction_color, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.update(position);
        }

        @Override
        public int getItemCount() {
            return mColorList.size();
        }

        /**
         * Holds one cell's two swatches, its check mark and its name; ButterKnife.bind in the
         * constructor fills the fields.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.view_rgb1)    View view_rgb1;
            @BindView(R.id.view_rgb2)    View view_rgb2;
            @BindView(R.id.view_check)   View view_check;
            @BindView(R.id.tv_name)      TextView tv_name;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            void update(int position) {
                // mutate gives each cell its own copy; the backgrounds inflated from one
                // resource otherwise share their colour.
                Drawable drawable1 = view_rgb1.getBackground().mutate();
                // The background can be one of three drawable types, each with its own way to set
                // a colour; any other type keeps its colour. bc_rgb1 must be a string
                // Color.parseColor accepts, such as "#FF0000", or parseColor throws
                // IllegalArgumentException.
                if (drawable1 instanceof ShapeDrawable) {
                    ((ShapeDrawable) drawable1).getPaint().setColor(Color.parseColor(mColorList.get(position).getBc_rgb1()));

                } else if (drawable1 instanceof GradientDrawable) {
                    ((GradientDrawable) drawable1).setColor(Color.parseColor(mColorList.get(position).getBc_rgb1()));

                } else if (drawable1 instanceof ColorDrawable) {
                    ((ColorDrawable) drawable1).setColor(Color.parseColor(mColorList.get(position).getBc_rgb1()));
                }
                view_rgb1.setBackground(drawable1);

                Drawable drawable2 = view_rgb2.getBackground().mutate();
                if (drawable2 instanceof ShapeDrawable) {
                    ((ShapeDrawable) drawable2).getPaint().setColor(Color.parseColor(mColorList.get(position).getBc_rgb2()));

                } else if (drawable2 instanceof GradientDrawable) {
                    ((GradientDrawable) drawable2).setColor(Color.parseColor(mColorList.get(position).getBc_rgb2()));

                } else if (drawable2 instanceof ColorDrawable) {
                    ((ColorDrawable) drawable2).setColor(Color.parseColor(mColorList.get(position).getBc_rgb2()));
                }
                view_rgb2.setBackground(drawable2);

                tv_name.setText(mColorList.get(position).getBc_name());

                // Cells are recycled, so the check mark is set either way on every bind instead of
                // only being shown.
                if(mColorList.get(position).isChecked()) view_check.setVisibility(VISIBLE);
                else view_check.setVisibility(GONE);

                // The listener captures this bind's position and is replaced on every bind, so a
                // recycled cell always acts on the entry it currently shows.
                itemView.setOnClickListener(v -> {
                    // Unchecks every colour before checking the tapped one, which gives single
                    // selection: tapping cell 3 after cell 1 leaves only cell 3 checked.
                    for(BasicColor color : mColorList) color.setChecked(false);
                    mColorList.get(position).setChecked(true);

                    // Rebinds every cell so the old check mark disappears and the new one appears.
                    ListAdapter.this.notifyDataSetChanged();
                });
            }
        }
    }
}
