/*
 * Root layout that turns height changes of a resizing window into keyboard shown/hidden events.
 * onSizeChanged filters out the first layout and width changes, compares the height change with a
 * quarter of the screen height, and reports to the single registered listener.
 */
package lqm.myproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 能感知软键盘弹出/收起的根布局：窗口随键盘调整大小（adjustResize）时，
 * 高度明显变小视为键盘弹出，恢复视为收起
 */
public class InputMethodRelativeLayout extends RelativeLayout {

    /**
     * Only one listener is kept: setting another replaces it, and setting null turns reporting
     * off.
     */
    private OnSizeChangedListenner onSizeChangedListenner;

    public InputMethodRelativeLayout(Context context) {
        this(context, null);
    }

    public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputMethodRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSizeChangedListenner(OnSizeChangedListenner listenner) {
        this.onSizeChangedListenner = listenner;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 首次布局（oldh 为 0）和宽度变化（横竖屏切换）都不是键盘引起的
        if (onSizeChangedListenner == null || oldh == 0 || w != oldw) {
            return;
        }
        // 高度变化超过屏幕高度的 1/4 才算键盘
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        // Example: on a 1920-pixel screen the threshold is 480, so shrinking from 1800 to 1000 (a
        // change of 800) reports shown, and growing back reports hidden. Smaller changes report
        // nothing.
        if (oldh - h > threshold) {
            onSizeChangedListenner.onSizeChange(true, w, h);
        } else if (h - oldh > threshold) {
            onSizeChangedListenner.onSizeChange(false, w, h);
        }
    }

    /**
     * Called only for changes beyond the threshold, and receives the new size.
     */
    public interface OnSizeChangedListenner {
        /**
         * @param shown 键盘是否弹出
         * @param w     布局当前宽度
         * @param h     布局当前高度
         */
        void onSizeChange(boolean shown, int w, int h);
    }
}
