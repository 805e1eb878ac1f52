package com.briverex.weiget.com.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. Each row inflates getLayoutId() into a SuperViewHolder and
 * is bound by onBindItemHolder(holder, position), reading mDataList.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;
    private LayoutInflater mInflater;

    /**
     * The adapter's own copy of the rows.
     */
    protected List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * The row layout.
     */
    public abstract int getLayoutId();

    /**
     * Binds the row at position; the item is mDataList.get(position).
     */
    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    /**
     * Replaces all rows with the given ones and redraws.
     */
    public void setDataList(Collection<T> list) {
        // list must not be null. Its rows are copied in, so later changes to list do not reach the
        // adapter.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends the given rows after the current ones.
     */
    public void addAll(Collection<T> list) {
        // The insert position is the old size, taken before adding. With 10 rows and 5 new, rows
        // 10 to 14 are announced.
        int lastIndex = mDataList.size();
        // addAll returns false for an empty list, so nothing is announced then.
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }
}
