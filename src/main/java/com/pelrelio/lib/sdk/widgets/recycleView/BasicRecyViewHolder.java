package com.pelrelio.lib.sdk.widgets.recycleView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one item of an HFSingleTypeRecyAdapter, with the adapter's click interfaces.
 */
public abstract class BasicRecyViewHolder extends RecyclerView.ViewHolder {

    public BasicRecyViewHolder(View itemView) {
        super(itemView);
    }

    public interface OnItemClickListener {
        /**
         * adapterPosition counts a header as position 0.
         */
        void OnItemClick(View v, int adapterPosition);
    }

    /**
     * A header listener must also implement OnItemClick, though the adapter calls only
     * onRecycleHeadClick on it.
     */
    public interface OnHeadViewClickListener extends OnItemClickListener {
        void onRecycleHeadClick(View view, View clickView);
    }
}
