/*
 * Linear layout manager for lists nested inside a scrolling page.
 */
package lqm.myproject.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在滚动页面里的列表：高度随内容全部展开（wrap_content 自动测量），
 * 竖直方向不自己滚动，交给外层页面滚动，避免嵌套滑动冲突
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure lets the list size itself to fit all its items under wrap_content.
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        // Disabling vertical scrolling hands all vertical drags to the outer page.
        return false;
    }
}
