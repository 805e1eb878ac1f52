/*
 * LinearLayoutManager that lets the RecyclerView size itself from its items and always reports
 * that it cannot scroll vertically, leaving vertical gestures to the enclosing page.
 */
package lqm.myproject.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 详情页里的横向推荐列表：高度按条目自动测量（wrap_content），
 * 只在横向滚动，竖直手势留给外层页面
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
