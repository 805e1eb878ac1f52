/*
 * ViewPager whose swipe paging can be switched off with setScrollble; page changes made from code
 * are not affected.
 */
package lqm.myproject.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭左右滑动的 ViewPager（编辑状态下禁止滑动切页，setCurrentItem 仍然有效）
 */
public class MyViewPager extends ViewPager {

    private boolean isScrollable = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean scrollable) {
        this.isScrollable = scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When swiping is off, both touch methods return false before reaching ViewPager, so the
        // pager neither takes touches away from its pages nor drags itself.
        return isScrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isScrollable && super.onInterceptTouchEvent(ev);
    }
}
