/*
 * Reads the layout manager once and passes count and first-visible queries straight through to
 * that LinearLayoutManager.
 */
package com.vellatia.sell.common.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reads the item count and the first visible position from a RecyclerView's layout manager, for
 * the scroll paging of the list screens. Every paged list uses a LinearLayoutManager or its
 * subclass GridLayoutManager.
 */
public class RecyclerViewPositionHelper {
    private final LinearLayoutManager layoutManager;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        // The layout manager must be set before createHelper, because it is read only here and a
        // later setLayoutManager is not seen. A manager that is not a LinearLayoutManager fails
        // this cast with ClassCastException.
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        return new RecyclerViewPositionHelper(recyclerView);
    }

    /**
     * Number of items in the adapter.
     */
    public int getItemCount() {
        return layoutManager.getItemCount();
    }

    /**
     * Adapter position of the first (even partly) visible item, or RecyclerView.NO_POSITION when
     * nothing is shown.
     */
    public int findFirstVisibleItemPosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }
}
