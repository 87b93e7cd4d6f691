package com.vellatia.sell.common.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reads the item count and the first visible position from a RecyclerView's layout manager, for
 * the scroll paging of the list screens. Works with LinearLayoutManager and its subclass
 * GridLayoutManager.
 */
public class RecyclerViewPositionHelper {
    private final RecyclerView.LayoutManager layoutManager;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.layoutManager = recyclerView.getLayoutManager();
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        return new RecyclerViewPositionHelper(recyclerView);
    }

    /**
     * Number of items in the adapter, 0 without a layout manager.
     */
    public int getItemCount() {
        return layoutManager == null ? 0 : layoutManager.getItemCount();
    }

    /**
     * Adapter position of the first (even partly) visible item, or RecyclerView.NO_POSITION when
     * nothing is shown.
     */
    public int findFirstVisibleItemPosition() {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }
}
