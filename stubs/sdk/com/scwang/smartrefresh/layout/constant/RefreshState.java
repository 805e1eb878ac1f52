// Stand-in for the SmartRefreshLayout library's RefreshState (not served by any registry): the
// states that SmartRefreshLayout passes to its header and footer.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum has more states, such as RefreshFinish and LoadFinish, while this stub has
 * only these seven.
 */
public enum RefreshState {
    /** Idle, nothing pulled. */
    None,
    /** Pulled down, not yet far enough to refresh on release. */
    PullDownToRefresh,
    /** Pulled down far enough: releasing refreshes. */
    ReleaseToRefresh,
    Refreshing,
    /** Pulled up, not yet far enough to load more on release. */
    PullUpToLoad,
    /** Pulled up far enough: releasing loads more. */
    ReleaseToLoad,
    Loading
}
