/*
 * RecyclerView adapter that places an optional single header at position 0, then the data items,
 * then an optional single footer last. Subclasses supply the item holder and the item binding;
 * header and footer are the given views wrapped in plain holders. onCreateViewHolder adds click
 * handling to the header and to items. onBindViewHolder binds only items, after applying the
 * sub-view listeners. Every change to data, header, footer or sub-view listeners calls
 * notifyDataSetChanged, so the whole list is rebound.
 */
package com.pelrelio.lib.sdk.widgets.recycleView;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of one item layout with an optional header and footer view. The data list stays null
 * until data is first given.
 */
public abstract class HFSingleTypeRecyAdapter<T, H extends BasicRecyViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The decorations also read these values to tell items, headers and footers apart.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_FOOT = 2;

    private final int itemLayoutId;
    private List<T> datas;
    private View headView;
    private View footView;
    private BasicRecyViewHolder.OnItemClickListener itemClickListener;
    private BasicRecyViewHolder.OnHeadViewClickListener headClickListener;
    /**
     * Keyed by view id; adding the same id again replaces the earlier listener.
     */
    private final SparseArray<View.OnClickListener> subViewListeners = new SparseArray<>();

    public HFSingleTypeRecyAdapter(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    public abstract H buildViewHolder(View itemView);

    public abstract void bindDataToHolder(H holder, T data, int position);

    public void refreshDatas(List<T> list) {
        // A null list is ignored and the current data kept; an empty list clears the items.
        if (list == null) return;
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        datas = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void appendDatas(List<T> list) {
        if (list == null) return;
        // Creates the list on the first append, so appending works before any refresh.
        if (datas == null) datas = new ArrayList<>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    public T getData(int position) {
        return datas.get(position);
    }

    public void setItemClickListener(BasicRecyViewHolder.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setHeadClickListener(BasicRecyViewHolder.OnHeadViewClickListener listener) {
        headClickListener = listener;
    }

    /**
     * The listener is set on the view of that id in every item.
     */
    public void addSubViewListener(int viewId, View.OnClickListener listener) {
        subViewListeners.put(viewId, listener);
        notifyDataSetChanged();
    }

    public void setHeadView(View view) {
        headView = view;
        notifyDataSetChanged();
    }

    public void setFootView(View view) {
        footView = view;
        notifyDataSetChanged();
    }

    public void updateFootView(View view) {
        setFootView(view);
    }

    private int headCount() {
        return headView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // For example, a header, 5 items and a footer give 1 + 5 + 1 = 7.
        return headCount() + (datas == null ? 0 : datas.size()) + (footView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headCount()) return TYPE_HEAD;
        // In that example the footer is position 6 and the items are positions 1 to 5.
        if (footView != null && position == getItemCount() - 1) return TYPE_FOOT;
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD || viewType == TYPE_FOOT) {
            View view = viewType == TYPE_HEAD ? headView : footView;
            // A view can have only one parent, so a header or footer is detached from its old
            // parent before a new holder takes it; adding a view that still has a parent throws.
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            // Stretches the header or footer to the list's width, replacing any params it had.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (viewType == TYPE_HEAD) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the stored header view along with the view that was clicked.
                        if (headClickListener != null) headClickListener.onRecycleHeadClick(headView, v);
                    }
                });
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }
        final H holder = buildViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays current after items move.
                if (itemClickListener != null) itemClickListener.OnItemClick(v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) return;
        for (int i = 0; i < subViewListeners.size(); i++) {
            // Each registered id is looked up in the item; items without a view of that id are
            // skipped.
            View sub = holder.itemView.findViewById(subViewListeners.keyAt(i));
            if (sub != null) sub.setOnClickListener(subViewListeners.valueAt(i));
        }
        // Shifts past the header, e.g. position 3 with a header binds data index 2.
        int index = position - headCount();
        bindDataToHolder((H) holder, datas.get(index), index);
    }
}
