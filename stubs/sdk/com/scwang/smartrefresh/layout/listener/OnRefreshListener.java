// Stand-in for the SmartRefreshLayout library's OnRefreshListener (not served by any registry).
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** A refresh started (pull released past the header, or autoRefresh). */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
