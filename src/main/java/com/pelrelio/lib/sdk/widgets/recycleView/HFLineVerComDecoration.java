/*
 * Item decoration that reserves a bottom offset of the line height on every row that is not the
 * adapter's footer, then paints a filled rectangle into that space between the list's left and
 * right padding. getItemOffsets and onDraw use the same hasLine test, so the reserved space and
 * the drawn line always match.
 */
package com.pelrelio.lib.sdk.widgets.recycleView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrelio.lib.sdk.utils.DensityUtils;

/**
 * A line of the given height in dp and colour below each row of a vertical list except a footer.
 */
public class HFLineVerComDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint = new Paint();

    public HFLineVerComDecoration(float dp, int color) {
        // At least 1 px, so a small value such as 0.2 dp at density 2 (0.9, truncated to 0) still
        // draws a line.
        height = Math.max(1, DensityUtils.dp2px(dp));
        paint.setColor(color);
    }

    private boolean hasLine(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Views without an adapter position and lists without an adapter get no line; headers and
        // items do.
        return position != RecyclerView.NO_POSITION && adapter != null && adapter.getItemViewType(position) != HFSingleTypeRecyAdapter.TYPE_FOOT;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasLine(child, parent)) {
                // Fills the gap reserved below the child, from its bottom edge down by height.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
            }
        }
    }
}
