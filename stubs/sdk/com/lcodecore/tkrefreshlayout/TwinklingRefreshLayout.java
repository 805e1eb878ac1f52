// Stand-in for the TwinklingRefreshLayout library's TwinklingRefreshLayout (not served by any
// registry): a layout holding one content view. Pulling the content down past the header's height
// refreshes, pulling it up past the bottom's height loads more; the screen then calls
// finishRefreshing / finishLoadmore. With refresh or load-more off, "over scroll" still lets the
// content be pulled and spring back. Written from the callers here (SimpleCardFragment,
// PropertyListActivity) and the header they give it (lqm.myproject.widget.TwinklingHeaderView).
package com.lcodecore.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Tracks one gesture at a time in mState. A move past the touch slop turns IDLE into PULLING_DOWN
 * or PULLING_UP, but only while the content, or any visible view inside it, can no longer scroll
 * that way and the matching feature or over scroll is on. The drag then sets mOffset, capped at
 * the largest header or bottom height. On release, a pull past the header or bottom height settles
 * there as REFRESHING or LOADING and calls any listener; a shorter pull animates back to 0 as
 * IDLE. finishRefreshing and finishLoadmore act only in their matching state. Content, header and
 * bottom view all share the same translation on top of their laid-out positions, which keep the
 * header above the top edge and the bottom view below the bottom edge.
 */
public class TwinklingRefreshLayout extends ViewGroup {

    private static final int IDLE = 0;
    private static final int PULLING_DOWN = 1;
    private static final int REFRESHING = 2;
    private static final int PULLING_UP = 3;
    private static final int LOADING = 4;

    private static final int ANIM_DURATION = 300;
    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private View mContent;
    private IHeaderView mHeader;
    /** Shown below the content while loading more: a small spinner. */
    private final FrameLayout mBottom;
    private final ProgressBar mBottomProgress;
    private RefreshListenerAdapter mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableOverScroll = true;
    private int mState = IDLE;
    /** How far the content is moved: above 0 the header shows, below 0 the bottom view. */
    private float mOffset;
    private ValueAnimator mAnimator;

    private final float mHeadHeight;
    private final float mMaxHeadHeight;
    private final float mBottomHeight;
    private final float mMaxBottomHeight;
    private final int mTouchSlop;
    private float mDownY;
    private float mDragStartY;
    private boolean mDragging;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHeadHeight = 80 * density;
        mMaxHeadHeight = 150 * density;
        mBottomHeight = 60 * density;
        mMaxBottomHeight = 120 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mBottom = new FrameLayout(context);
        mBottomProgress = new ProgressBar(context);
        mBottomProgress.setIndeterminate(true);
        mBottomProgress.setVisibility(INVISIBLE);
        int size = (int) (30 * density + 0.5f);
        mBottom.addView(mBottomProgress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child of the layout file is the content; the bottom view goes after it.
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
        }
        addView(mBottom, new LayoutParams(LayoutParams.MATCH_PARENT, (int) mBottomHeight));
    }

    // ------------------------------------------------------------------ what the screens call

    public void setHeaderView(IHeaderView headerView) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = headerView;
        if (headerView != null) {
            addView(headerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /** Whether the content can still be pulled (and springs back) where refresh or load-more is off. */
    public void setEnableOverScroll(boolean enable) {
        mEnableOverScroll = enable;
    }

    /** Ends the running refresh: the header plays its finish, then the content goes back up. */
    public void finishRefreshing() {
        if (mState != REFRESHING) {
            return;
        }
        mState = IDLE;
        if (mHeader == null) {
            animateOffset(0, false);
            return;
        }
        mHeader.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                if (mState == IDLE) {
                    animateOffset(0, false);
                }
            }
        });
    }

    /** Ends the running load-more: the bottom view hides and the content goes back down. */
    public void finishLoadmore() {
        if (mState != LOADING) {
            return;
        }
        mState = IDLE;
        mBottomProgress.setVisibility(INVISIBLE);
        animateOffset(0, false);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev.getY());
                }
                if (mDragging) {
                    dragTo(ev.getY() - mDragStartY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDragIfPulled(float y) {
        if (mState != IDLE) {
            return;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && (mEnableRefresh || mEnableOverScroll) && !canScroll(mContent, -1)) {
            mState = PULLING_DOWN;
            mDragStartY = mDownY + mTouchSlop;
        } else if (dy < -mTouchSlop && (mEnableLoadmore || mEnableOverScroll) && !canScroll(mContent, 1)) {
            mState = PULLING_UP;
            mDragStartY = mDownY - mTouchSlop;
        } else {
            return;
        }
        mDragging = true;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    private void dragTo(float dy) {
        if (mState == PULLING_DOWN) {
            moveTo(Math.min(mMaxHeadHeight, Math.max(0, dy * DRAG_RATE)));
            if (mEnableRefresh && mHeader != null) {
                mHeader.onPullingDown(mOffset / mHeadHeight, mMaxHeadHeight, mHeadHeight);
            }
        } else if (mState == PULLING_UP) {
            moveTo(-Math.min(mMaxBottomHeight, Math.max(0, -dy * DRAG_RATE)));
        }
    }

    private void release() {
        if (mState == PULLING_DOWN) {
            if (mEnableRefresh && mOffset >= mHeadHeight) {
                mState = REFRESHING;
                animateOffset(mHeadHeight, false);
                if (mHeader != null) {
                    mHeader.startAnim(mMaxHeadHeight, mHeadHeight);
                }
                if (mListener != null) {
                    mListener.onRefresh(this);
                }
            } else {
                mState = IDLE;
                animateOffset(0, mEnableRefresh);
            }
        } else if (mState == PULLING_UP) {
            if (mEnableLoadmore && -mOffset >= mBottomHeight) {
                mState = LOADING;
                mBottomProgress.setVisibility(VISIBLE);
                animateOffset(-mBottomHeight, false);
                if (mListener != null) {
                    mListener.onLoadMore(this);
                }
            } else {
                mState = IDLE;
                animateOffset(0, false);
            }
        }
    }

    /** Whether the view, or a shown view inside it, can still scroll in that direction. */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ moving the content

    /**
     * Moves the content to target. When the header is going back up after a short pull,
     * reportReleasing tells it how far it still is on each step. Reaching 0 resets the header.
     */
    private void animateOffset(float target, final boolean reportReleasing) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mOffset == target) {
            if (target == 0 && mHeader != null) {
                mHeader.reset();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(mOffset, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
                if (reportReleasing && mHeader != null) {
                    mHeader.onPullReleasing(mOffset / mHeadHeight, mMaxHeadHeight, mHeadHeight);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled && mOffset == 0 && mState == IDLE && mHeader != null) {
                    mHeader.reset();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void moveTo(float offset) {
        mOffset = offset;
        applyOffset();
    }

    private void applyOffset() {
        if (mContent != null) {
            mContent.setTranslationY(mOffset);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(mOffset);
        }
        mBottom.setTranslationY(mOffset);
    }

    // ------------------------------------------------------------------ layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width += mContent.getMeasuredWidth();
            height += mContent.getMeasuredHeight();
        }
        int measuredWidth = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        int measuredHeight = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        int edgeWidthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        if (mHeader != null) {
            mHeader.getView().measure(edgeWidthSpec, MeasureSpec.makeMeasureSpec((int) mMaxHeadHeight, MeasureSpec.AT_MOST));
        }
        mBottom.measure(edgeWidthSpec, MeasureSpec.makeMeasureSpec((int) mBottomHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null && mContent.getVisibility() != GONE) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        // The header waits just above the top edge and the bottom view just below the bottom
        // edge; moving everything by mOffset brings one of them into view.
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(0, getPaddingTop() - header.getMeasuredHeight(), width, getPaddingTop());
        }
        int bottomTop = height - getPaddingBottom();
        mBottom.layout(0, bottomTop, width, bottomTop + mBottom.getMeasuredHeight());
        applyOffset();
    }
}
