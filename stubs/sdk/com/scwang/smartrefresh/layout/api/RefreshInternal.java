// Stand-in for the SmartRefreshLayout library's RefreshInternal (not served by any registry): what
// SmartRefreshLayout needs from a header or footer view to show it and keep it in step.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * The library's interface also asks for onMoving, onReleased, onFinish and more, while this stub
 * asks only for these two.
 */
public interface RefreshInternal {

    /** The view that the layout shows above (header) or below (footer) its content. */
    View getView();

    /** Called each time the layout's state changes, so the view can show it. */
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
