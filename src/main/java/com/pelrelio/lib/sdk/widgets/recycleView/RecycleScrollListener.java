package com.pelrelio.lib.sdk.widgets.recycleView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls loadMore once when a scroll stops at the end of the list, and again only after finished;
 * calls refresh when a scroll stops at the top.
 */
public abstract class RecycleScrollListener extends RecyclerView.OnScrollListener {
    private boolean loading;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        // The list is at its end when it cannot scroll down. A list too short to scroll either way
        // calls loadMore when not loading. While a load is still running it calls refresh instead.
        // Without finished(), loadMore never runs again.
        if (!recyclerView.canScrollVertically(1) && !loading) {
            loading = true;
            loadMore();
        } else if (!recyclerView.canScrollVertically(-1)) {
            refresh();
        }
    }

    public abstract void loadMore();

    public abstract void refresh();

    public void finished() {
        loading = false;
    }
}
