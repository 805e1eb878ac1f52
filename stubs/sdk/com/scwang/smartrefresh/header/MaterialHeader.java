// Stand-in for the SmartRefreshHeader library's MaterialHeader (not served by any registry): the
// Material-style header, a circular spinner that shows above the content while it refreshes.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar mProgress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density + 0.5f);
        int size = (int) (40 * density + 0.5f);
        setPadding(0, padding, 0, padding);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(INVISIBLE);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    /** The spinner turns once the pull is far enough to refresh, and while refreshing. */
    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // The library's header also draws its arc growing during the pull. Here the spinner shows
        // only from the release point on.
        boolean spinning = newState == RefreshState.ReleaseToRefresh || newState == RefreshState.Refreshing;
        mProgress.setVisibility(spinning ? VISIBLE : INVISIBLE);
    }
}
