// Stand-in for the SmartRefreshLayout library's OnLoadMoreListener (not served by any registry).
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /** A load-more started (pull up released past the footer, or the list reached its end). */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
