// Stand-in for the SmartRefreshLayout library's RefreshLayout (not served by any registry): the
// interface that the screens hold their pull-to-refresh view as. Written from the callers here.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout that refreshes when pulled down and loads more when pulled up. Refreshing and loading
 * run until the screen finishes them.
 */
public interface RefreshLayout {

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Turns pulling up (and reaching the end of the list) to load more on or off. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * Starts a refresh as if the user had pulled: the header opens and the refresh listener is
     * called. Returns false when the layout is already refreshing or loading, or refresh is off.
     */
    boolean autoRefresh();

    /** Ends the running refresh now. */
    RefreshLayout finishRefresh();

    /** Ends the running refresh after {@code delayed} milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the running refresh now; {@code success} tells whether it worked. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends the running load-more after {@code delayed} milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
