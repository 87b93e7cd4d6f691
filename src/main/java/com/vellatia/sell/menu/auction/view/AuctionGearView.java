/*
 * Shows a transmission picker that slides in over its parent, using the same single-choice grid as
 * the fuel picker but with no nested list. init fills mList once with five fixed options, so
 * checked state survives hideView and later showView calls. showView keeps the Auction, replays
 * the entry animation and attaches a new three-column adapter over that same list. Confirm copies
 * the checked text into the Auction with setGear and passes it to the listener, or shows a toast
 * when none is checked.
 */
package com.vellatia.sell.menu.auction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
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
import com.vellatia.sell.common.util.MyUtil;
import com.vellatia.sell.menu.auction.model.Auction;
import com.vellatia.sell.menu.auction.model.KeyText;

import java.util.ArrayList;

public class AuctionGearView extends RelativeLayout {

    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.layout_none)
    LinearLayout layout_none;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private Auction mAuction;
    private OnSelectedListener mListener;

    /**
     * The list is filled in init and never replaced afterwards. Row taps change its entries'
     * checked flags in place.
     */
    private ArrayList<KeyText> mList = new ArrayList<>();

    private ListAdapter mListAdapter;

    public AuctionGearView(Context context) {
        super(context);
        init(context);
    }

    public AuctionGearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuctionGearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_auction_gear, this, true);
        // inflate with attachToRoot true returns this view, so bind fills this object's own
        // @BindView fields.
        ButterKnife.bind(view);

        // The list is filled here rather than in showView, so every later adapter sees the same
        // entries and any earlier choice.
        mList = new ArrayList<>();

        mList.add(new KeyText("오토"));
        mList.add(new KeyText("수동"));
        mList.add(new KeyText("세미오토"));
        mList.add(new KeyText("CVT"));
        mList.add(new KeyText("기타"));

        setListener();
    }

    private void setListener() {
        tv_confirm.setOnClickListener(v -> {
            boolean isSelect = false;
            // The first checked entry wins. Row taps keep at most one entry checked.
            for (KeyText item : mList) {
                if (item.isChecked()) {
                    isSelect = true;

                    mAuction.setGear(item.getText());
                    break;
                }
            }

            if (isSelect) {
                // setOnSelectedListener and showView must both have run before confirm is tapped,
                // since this uses mListener and mAuction.
                mListener.onSelect(mAuction);
            } else {
                MyUtil.showToast(MyUtil.getString(R.string.auction_gear_text_02));
            }
        });
    }

    /**
     * 뷰 보여주기
     * @param object object
     */
    public void showView(Auction object) {
        mAuction = object;

        // Visibility is reset and the entry animation restarted on every call, whether the panel
        // was shown or not.
        root_view.setVisibility(GONE);
        root_view.setVisibility(VISIBLE);
        root_view.startAnimation(AnimationUtils.loadAnimation(ObserverManager.getContext(),R.anim.auction_keyboard));

        recycler_view.setLayoutManager(new GridLayoutManager(ObserverManager.getContext(), 3));
        // A new adapter is attached on each show. The data stays in mList, so the previous
        // selection is displayed again.
        mListAdapter = new ListAdapter();
        recycler_view.setAdapter(mListAdapter);
    }

    /**
     * 뷰 닫기
     */
    public void hideView() {
        // Hides only root_view; the outer layout's own visibility is left as it is.
        root_view.setVisibility(GONE);
    }

    /**
     * setOnSelectedListener
     * @param listener listener
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectedListener {
        void onSelect(Auction object);
    }

    public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ListAdapter() {}

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auction_gear, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).update(position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses one layout and one view type.
            return 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb_item) CheckBox cb_item;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * The click handler captures this bind position and indexes mList with it.
             */
            void update(int position) {
                cb_item.setText(mList.get(position).getText());
                cb_item.setChecked(mList.get(position).isChecked());

                itemView.setOnClickListener(v -> {
                    // Single choice: every entry is cleared, the tapped entry is checked, and
                    // every row is redrawn. For example, tapping index 3 after index 1 leaves only
                    // index 3 checked.
                    for (KeyText item : mList) {
                        item.setChecked(false);
                    }

                    mList.get(position).setChecked(true);
                    ListAdapter.this.notifyDataSetChanged();
                });
            }
        }
    }
}
