// Stand-in for the TwinklingRefreshLayout library's RefreshListenerAdapter (not served by any
// registry): the listener a screen gives TwinklingRefreshLayout, overriding what it handles.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    /** A pull down was released far enough: the screen reloads, then calls finishRefreshing. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** A pull up was released far enough: the screen loads more, then calls finishLoadmore. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
