// Stand-in for the SmartRefreshLayout library's RefreshFooter (not served by any registry): a view
// shown below the content while it is pulled up and while it loads more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
