// Stand-in for the FlycoTabLayout library's SegmentTabLayout (not served by any registry): a
// segmented control, one outlined bar split into title segments with the current one filled.
// Tapping a segment selects it and reports it to the OnTabSelectListener; setCurrentTab selects
// without reporting. Written from the callers here (MessagerListActivity, AccessRecordsActivity).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {

    /**
     * Fixed colours: XML attributes are not read here, whereas FlycoTabLayout styles the bar from
     * its tl_ attributes.
     */
    private static final int BAR_COLOR = 0xff222831;
    private static final int TEXT_SELECT_COLOR = 0xffffffff;

    private final float mCornerRadius;
    private final int mTabPadding;
    /** Segments are at least this tall (32dp), also when the layout wraps its height. */
    private final int mTabMinHeight;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mCornerRadius = 4 * density;
        mTabPadding = (int) (10 * density + 0.5f);
        mTabMinHeight = (int) (32 * density + 0.5f);
        setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(mCornerRadius);
        frame.setStroke((int) Math.max(1, density), BAR_COLOR);
        setBackground(frame);
    }

    /** Makes one segment for each title; the first is selected. */
    public void setTabData(String[] titles) {
        // An empty title array gives an empty bar here; FlycoTabLayout throws
        // IllegalStateException for null or empty titles.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setMinHeight(mTabMinHeight);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        mCurrentTab = 0;
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    private void updateTabSelection() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? TEXT_SELECT_COLOR : BAR_COLOR);
            tab.setBackground(selected ? segmentFill(i == 0, i == count - 1) : null);
        }
    }

    /** The fill of the selected segment, rounded on the bar's outer ends only. */
    private GradientDrawable segmentFill(boolean first, boolean last) {
        float left = first ? mCornerRadius : 0;
        float right = last ? mCornerRadius : 0;
        GradientDrawable fill = new GradientDrawable();
        fill.setColor(BAR_COLOR);
        fill.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
        return fill;
    }
}
