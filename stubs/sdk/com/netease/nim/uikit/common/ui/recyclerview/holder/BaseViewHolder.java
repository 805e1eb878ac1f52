// Stand-in for the NetEase NIM UIKit's BaseViewHolder (the UIKit is not served by any registry):
// the row holder of BaseQuickAdapter. It caches the row's views by id, offers the setters the
// adapters call, and keeps the ids of the child views whose clicks the adapter reports to the
// list's SimpleClickListener as item-child clicks. Written from the callers here.
package com.netease.nim.uikit.common.ui.recyclerview.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * The row's root view (the same view as itemView).
     */
    public View convertView;

    private final SparseArray<View> views = new SparseArray<>();

    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    public BaseViewHolder(View view) {
        super(view);
        this.convertView = view;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * Finds a view of the row by id, once; later calls return the cached view.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * Marks a child view whose clicks are reported as item-child clicks (onItemChildClick of the
     * list's SimpleClickListener, with this row's position and the child view).
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        childClickViewIds.add(viewId);
        return this;
    }

    public LinkedHashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }
}
