/*
 * Row layout whose first child fills the width while the other children sit past its right edge;
 * scrolling the whole layout sideways reveals them. onMeasure and onLayout build that strip, and
 * onInterceptTouchEvent takes a mostly horizontal drag away from the children. onTouchEvent moves
 * scrollX between 0 and the menu width. On release, smoothScrollTo animates to fully open or
 * closed with the Scroller, and computeScroll applies each frame. Both touch handlers share the
 * down point, the last x and the dragging flag.
 */
package lqm.myproject.widget.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑菜单行：第一个子视图是内容，其后的子视图是排在右侧的菜单按钮。
 * 向左滑超过菜单宽度一半松手即展开，否则收回；resetStatus() 收回菜单。
 */
public class EasySwipeMenuLayout extends ViewGroup {

    private static final int ANIM_DURATION = 250;

    private final Scroller mScroller;
    /**
     * Minimum distance in pixels a finger must move before a drag is recognised, taken from the
     * platform's scaled value.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    /**
     * True from the moment a horizontal drag is recognised until UP or CANCEL; either touch method
     * can set it.
     */
    private boolean mDragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 立即收回菜单，回到只显示内容的状态
     */
    public void resetStatus() {
        // Aborting keeps computeScroll from pulling scrollX back toward an old target after the
        // jump.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // The content is forced to exactly the row width; menu buttons take their width from
            // their own layout params, e.g. wrap_content measures to their content.
            int childWidthSpec = i == 0
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Row height is the tallest visible child, fitted to the parent's height spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        // 菜单按钮与整行等高
        int rowHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        // This second pass uses the final row height, so a button shorter than the content still
        // fills the row while keeping its first-pass width.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), rowHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are placed left to right, so with row width W the first menu child starts
            // at x = W and stays off screen until scrollX grows.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /**
     * 右侧菜单的总宽度
     */
    private int getMenuWidth() {
        // Uses measured widths, so the total is 0 before the first measure or with no visible menu
        // children; a zero width disables dragging in both touch methods.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture resets the drag state and stops any running settle animation,
                // so the finger catches the row where it currently is.
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Takes the gesture only for a move past touch slop that is more horizontal than
                // vertical, e.g. dx 20 and dy 5 with slop 8 qualifies, while dx 20 and dy 30 stays
                // with the children or the outer list.
                if (dx > mTouchSlop && dx > dy && getMenuWidth() > 0) {
                    mDragging = true;
                    // mLastX is reset here so the first drag move in onTouchEvent does not jump by
                    // the slop distance.
                    mLastX = ev.getX();
                    disallowParentIntercept(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                // Returning true on DOWN keeps the rest of the gesture coming to this view when no
                // child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Reached when no child consumed the down, so the drag is recognised here instead;
                // only the horizontal distance is checked.
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop && getMenuWidth() > 0) {
                    mDragging = true;
                    disallowParentIntercept(true);
                }
                if (mDragging) {
                    // Moving the finger left raises scrollX: with scrollX 0, mLastX 300 and x 250
                    // the target is 50, which is then clamped to 0..menu width.
                    int target = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(target, getMenuWidth())), 0);
                }
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Settles to whichever end is nearer, with the halfway mark as the cut: with a
                    // 200 px menu, scrollX 120 opens fully and 90 closes.
                    smoothScrollTo(getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0);
                    mDragging = false;
                } else if (getScrollX() > 0) {
                    // 菜单展开时点内容区域：收回
                    smoothScrollTo(0);
                }
                // Released on every UP or CANCEL, so the outer list can intercept again on the
                // next gesture.
                disallowParentIntercept(false);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * 拖动菜单时不让外层列表抢走手势
     */
    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private void smoothScrollTo(int x) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        int dx = x - getScrollX();
        // No animation when the layout is already at the target, e.g. closing a row that is
        // already closed.
        if (dx == 0) {
            return;
        }
        mScroller.startScroll(getScrollX(), 0, dx, 0, ANIM_DURATION);
        // Schedules a redraw so computeScroll runs on the next frame.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the Scroller has finished, which ends the chain
        // of redraw requests.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
