/*
 * Arranges child views in a grid, column cells per row, with every cell the same width. onMeasure
 * and onLayout both walk the children in chunks of column and share cellWidth and gap(), so the
 * two passes agree on positions. Item views come from getItemView and are added by the caller.
 * emptyCells blanks reused cells.
 */
package com.bratalin.shangyou.ui.widgets.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratalin.shangyou.R;

/**
 * 行列网格布局: lays its children out row by row in row x column cells of equal width, gap_width dp
 * apart; each row is as high as its highest child.
 */
public class XGridLayout extends ViewGroup {

    private int row;
    /**
     * Cells per row. Any value below 1 is treated as 1 in every computation.
     */
    private int column;
    /**
     * Gap between cells and between rows, in dp. gap() converts it to pixels.
     */
    private float gap_width;

    public XGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setGap_width(float gap_width) {
        this.gap_width = gap_width;
    }

    /**
     * Inflating with the grid as parent keeps the layout's own layout params, but the view is not
     * attached; the caller must add it.
     */
    public View getItemView(int layoutRes) {
        return LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
    }

    /** Empties the cells from the index on, as new ones would be: no picture, text or tap. */
    protected void emptyCells(int from, int... textIds) {
        // Every child from the index on must hold an iv_image ImageView and a TextView for each id
        // passed, or the casts and lookups fail.
        for (int i = from; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i).findViewById(R.id.iv_image)).setImageDrawable(null);
            for (int id : textIds) {
                ((TextView) getChildAt(i).findViewById(id)).setText("");
            }
            getChildAt(i).setOnClickListener(null);
        }
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel. For example, 5dp at density 1.5 gives
     * 7.5 + 0.5 = 8.
     */
    private int gap() {
        return (int) (gap_width * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Takes the padding and the inner gaps off the width and splits the rest evenly. For example,
     * 1080 px, no padding, a 22 px gap and 3 columns gives (1080 - 44) / 3 = 345, and the leftover
     * pixel stays at the right edge.
     */
    private int cellWidth(int width) {
        int columns = Math.max(column, 1);
        return (width - getPaddingLeft() - getPaddingRight() - gap() * (columns - 1)) / columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is clamped at 0 for when padding and gaps exceed the available width.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cellWidth(width), 0), MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int columns = Math.max(column, 1);
        for (int start = 0; start < getChildCount(); start += columns) {
            int rowHeight = 0;
            for (int i = start; i < Math.min(start + columns, getChildCount()); i++) {
                View child = getChildAt(i);
                LayoutParams lp = child.getLayoutParams();
                // A child with a positive fixed height in its params gets exactly that height. A
                // child with match_parent, wrap_content or 0 is measured unconstrained and keeps
                // its natural height.
                int childHeightSpec = lp != null && lp.height > 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(cellSpec, childHeightSpec);
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            // A gap goes above every row except the first, so n rows add n - 1 gaps.
            height += rowHeight + (start > 0 ? gap() : 0);
        }
        // The width is always the spec size. The height is fitted to the parent's constraint by
        // resolveSize.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The cell width is recomputed from the actual bounds. It equals the measured cell width
        // when the grid is laid out at its measured width.
        int cell = cellWidth(r - l);
        int columns = Math.max(column, 1);
        int top = getPaddingTop();
        for (int start = 0; start < getChildCount(); start += columns) {
            int rowHeight = 0;
            for (int i = start; i < Math.min(start + columns, getChildCount()); i++) {
                View child = getChildAt(i);
                // i - start is the column index within the current row.
                int left = getPaddingLeft() + (i - start) * (cell + gap());
                child.layout(left, top, left + cell, top + child.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            // The gap added after the last row is never used, because no further row starts.
            top += rowHeight + gap();
        }
    }
}
