/*
 * Image-only tab that implements Checkable. It keeps one flag in step with the selected state and
 * adds the checked state to its drawable state, so a selector drawable can switch icons.
 */
package lqm.myproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

/**
 * 只有图标的底部标签（"更多"）：选中状态同步到 selected，图标用 selector 切换
 */
public class ImageTabItem extends ImageView implements Checkable {

    /**
     * Extra state merged into the drawable state while the tab is checked.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean isChecked = false;

    public ImageTabItem(Context context) {
        this(context, null);
    }

    public ImageTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        if (isChecked != checked) {
            isChecked = checked;
            // setSelected finds the flag already updated, so its own check does nothing and the
            // refresh below applies the change.
            setSelected(checked);
            refreshDrawableState();
        }
    }

    /**
     * 选中与勾选是同一状态：MainActivity 用 setSelected(false) 取消"更多"的选中
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A selection change made from outside also updates the flag, so both setters leave the
        // checked and selected states in step.
        if (isChecked != selected) {
            isChecked = selected;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates needs room for the checked state.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
