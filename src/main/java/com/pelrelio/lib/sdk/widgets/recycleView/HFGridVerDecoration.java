package com.pelrelio.lib.sdk.widgets.recycleView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrelio.lib.sdk.utils.DensityUtils;

/**
 * Even gaps of the given dp between the cells of a vertical grid; the outer edge is left to the
 * list's padding, and headers and footers get none.
 */
public class HFGridVerDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public HFGridVerDecoration(int dp) {
        gap = DensityUtils.dp2px(dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Headers, footers and views not yet bound to a position get no gap.
        if (position == RecyclerView.NO_POSITION || adapter == null
                || adapter.getItemViewType(position) != HFSingleTypeRecyAdapter.TYPE_ITEM
                || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The cast holds because the manager was checked to be a GridLayoutManager.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spans = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = lp.getSpanIndex();
        // Every cell gives up the same width: gap 12 px over 3 spans gives left/right 0/8, 4/4,
        // 8/0. The bottom gap comes under every row, the last included.
        outRect.set(column * gap / spans, 0, gap - (column + 1) * gap / spans, gap);
    }
}
