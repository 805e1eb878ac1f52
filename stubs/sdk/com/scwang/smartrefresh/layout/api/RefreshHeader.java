// Stand-in for the SmartRefreshLayout library's RefreshHeader (not served by any registry): a view
// shown above the content while it is pulled down and while it refreshes.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
