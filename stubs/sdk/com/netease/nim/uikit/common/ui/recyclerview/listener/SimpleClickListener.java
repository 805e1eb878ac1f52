// Stand-in for the NetEase NIM UIKit's SimpleClickListener (the UIKit is not served by any
// registry): the click listener of a BaseQuickAdapter list. A screen adds it to the RecyclerView
// with addOnItemTouchListener; the adapter then reports to it each click on a row (onItemClick),
// each long click on a row (onItemLongClick) and each click on a child view that the row marked
// with BaseViewHolder.addOnClickListener (onItemChildClick), with the item's index in the data
// list. Written from the callers here.
package com.netease.nim.uikit.common.ui.recyclerview.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;

public abstract class SimpleClickListener<T extends BaseQuickAdapter> implements RecyclerView.OnItemTouchListener {

    public abstract void onItemClick(T adapter, View view, int position);

    public abstract void onItemLongClick(T adapter, View view, int position);

    public abstract void onItemChildClick(T adapter, View view, int position);

    /**
     * This stub never calls onItemChildLongClick; its adapter gives marked child views only a
     * click listener, not a long-click one.
     */
    public abstract void onItemChildLongClick(T adapter, View view, int position);

    /**
     * Touches go on to the rows: a tap ends as the row's (or the marked child's) click, which the
     * adapter reports to this listener.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Always false in this stub. The UIKit's listener detects taps from these touches with its
        // own gesture detector, while here the rows' own click listeners in the adapter do that.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // never called: onInterceptTouchEvent does not take the touch stream
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // nothing is intercepted, so there is nothing to give up
    }
}
