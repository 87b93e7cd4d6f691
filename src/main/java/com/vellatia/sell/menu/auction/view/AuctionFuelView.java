/*
 * Shows a fuel-type picker that slides in over its parent. showView keeps the Auction being
 * edited, plays the entry animation, attaches a new three-column grid adapter and loads the base
 * list. Rows behave as single-choice checkboxes over the shared mList. Tapping the "겸용" row swaps
 * in the three combined options and reveals layout_back, which swaps the base list back. Confirm
 * writes the checked text into the Auction with setFuel and hands it to the listener, or shows a
 * toast when nothing is checked. showView must run before setType or any tap, since it creates the
 * adapter and sets mAuction.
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

public class AuctionFuelView extends RelativeLayout {

    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.layout_none)
    LinearLayout layout_none;
    @BindView(R.id.layout_back)
    LinearLayout layout_back;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private Auction mAuction;
    private OnSelectedListener mListener;

    /**
     * These are the options currently on screen. setType replaces the whole list, and the inner
     * adapter reads this field directly rather than holding its own copy.
     */
    private ArrayList<KeyText> mList = new ArrayList<>();

    private ListAdapter mListAdapter;

    /**
     * These are the modes for setType. TYPE_MULTI shows the combined options with a back row, and
     * any other value, TYPE_BASE included, shows the six base options.
     */
    final static int TYPE_BASE = 1001;
    final static int TYPE_MULTI = 1002;

    public AuctionFuelView(Context context) {
        super(context);
        init(context);
    }

    public AuctionFuelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuctionFuelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_auction_fuel, this, true);
        // inflate with attachToRoot true returns this view itself, so bind fills this object's
        // @BindView fields from its own layout.
        ButterKnife.bind(view);

        setListener();
    }

    private void setListener() {
        // Back returns to the base list. It is visible only while the combined list is shown.
        layout_back.setOnClickListener(v -> {
            setType(TYPE_BASE);
        });

        tv_confirm.setOnClickListener(v -> {
            boolean isSelect = false;
            // Takes the first checked entry. Row taps keep at most one entry checked, so this is
            // the selection.
            for (KeyText item : mList) {
                if (item.isChecked()) {
                    isSelect = true;

                    mAuction.setFuel(item.getText());
                    break;
                }
            }

            if (isSelect) {
                mListener.onSelect(mAuction);
            } else {
                // When nothing is checked, mAuction and the listener are left untouched.
                MyUtil.showToast(MyUtil.getString(R.string.auction_fuel_text_02));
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
        // was hidden or already showing.
        root_view.setVisibility(GONE);
        root_view.setVisibility(VISIBLE);
        root_view.startAnimation(AnimationUtils.loadAnimation(ObserverManager.getContext(),R.anim.auction_keyboard));

        // A new layout manager and adapter are attached on each show, with three cells per grid
        // row.
        recycler_view.setLayoutManager(new GridLayoutManager(ObserverManager.getContext(), 3));
        mListAdapter = new ListAdapter();
        recycler_view.setAdapter(mListAdapter);

        // Each show starts again from the base list.
        setType(TYPE_BASE);
    }

    /**
     * 뷰 닫기
     */
    public void hideView() {
        root_view.setVisibility(GONE);
    }

    /**
     * setOnSelectedListener
     * @param listener listener
     */
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * 타입에 따라서 데이터 셋팅
     * @param type type
     */
    private void setType(int type) {
        // A new list object replaces the old one, so checked flags held by the previous entries
        // are discarded with them.
        mList = new ArrayList<>();

        if (type == TYPE_MULTI) {
            layout_back.setVisibility(VISIBLE);
            mList.add(new KeyText("휘발유-LPG겸용"));
            mList.add(new KeyText("휘발유-CNG겸용"));
            mList.add(new KeyText("LPG-CNG겸용"));
        } else {
            layout_back.setVisibility(GONE);
            mList.add(new KeyText("휘발유"));
            mList.add(new KeyText("경유"));
            mList.add(new KeyText("LPG"));
            mList.add(new KeyText("전기"));
            mList.add(new KeyText("수소"));
            mList.add(new KeyText("겸용"));
        }
        // This needs mListAdapter, so setType can only run after showView has created it.
        mListAdapter.notifyDataSetChanged();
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
            // Every row uses one view type.
            return 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb_item) CheckBox cb_item;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Binds text and check state from mList at this position. The click handler below
             * captures the same position index.
             */
            void update(int position) {
                cb_item.setText(mList.get(position).getText());
                cb_item.setChecked(mList.get(position).isChecked());

                itemView.setOnClickListener(v -> {
                    // The "겸용" row opens the combined sub-list instead of becoming a selection. It
                    // is matched by text, not by position.
                    if (mList.get(position).getText().equals("겸용")) {
                        setType(TYPE_MULTI);
                    } else {
                        // Single choice: every entry is cleared, the tapped one is checked, then
                        // all rows are redrawn so the old check disappears. For example, tapping
                        // index 2 after index 0 leaves only index 2 checked.
                        for (KeyText item : mList) {
                            item.setChecked(false);
                        }

                        mList.get(position).setChecked(true);
                        ListAdapter.this.notifyDataSetChanged();
                    }
                });
            }
        }
    }
}
