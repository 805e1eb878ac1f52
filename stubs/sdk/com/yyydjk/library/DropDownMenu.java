// Stand-in for the DropDownMenu library's DropDownMenu (not served by any registry): a row of tab
// titles over a content view. Tapping a tab opens its popup view over the content, under a dimmed
// mask; tapping the same tab again or the mask closes it; a choice in a list popup shows on its tab and closes
// it. Written from its caller lqm/myproject/activity/MyListActivity.
package com.yyydjk.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class DropDownMenu extends LinearLayout {

    private static final int TEXT_SELECTED_COLOR = 0xff890c85;
    private static final int TEXT_UNSELECTED_COLOR = 0xff111111;
    private static final int DIVIDER_COLOR = 0xffcccccc;
    private static final int MASK_COLOR = 0x88888888;

    /** The tab titles, side by side. */
    private final LinearLayout mTabMenuView;
    /** Holds the content, then the mask and the popups over it. */
    private final FrameLayout mContainerView;
    private final View mMaskView;
    private final FrameLayout mPopupMenuViews;
    /** The tab whose popup is open, or -1. */
    private int mCurrentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs are handed to LinearLayout only: this stub reads none of the library's own
     * attributes (tab text colors, divider, mask color, menu text size and the like), unlike the
     * library, which reads them from its styleable set; here the fixed colors above are always
     * used.
     */
    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;

        mTabMenuView = new LinearLayout(context);
        mTabMenuView.setOrientation(HORIZONTAL);
        mTabMenuView.setBackgroundColor(0xffffffff);
        addView(mTabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (44 * density + 0.5f)));

        View underLine = new View(context);
        underLine.setBackgroundColor(DIVIDER_COLOR);
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        mContainerView = new FrameLayout(context);
        addView(mContainerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

        mMaskView = new View(context);
        mMaskView.setBackgroundColor(MASK_COLOR);
        mMaskView.setVisibility(GONE);
        mMaskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        mPopupMenuViews = new FrameLayout(context);
        mPopupMenuViews.setVisibility(GONE);
    }

    /**
     * Sets the tab titles, the popup opened by each tab (popupViews.get(i) for tab i) and the
     * content shown under them.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        mTabMenuView.removeAllViews();
        mContainerView.removeAllViews();
        mPopupMenuViews.removeAllViews();
        mCurrentTabPosition = -1;
        // Unlike the library, which throws IllegalArgumentException when tabTexts and popupViews
        // differ in size, this stub takes lists of any sizes without a check.
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        mContainerView.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMaskView.setVisibility(GONE);
        mContainerView.addView(mMaskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < popupViews.size(); i++) {
            View popup = popupViews.get(i);
            if (popup instanceof AdapterView) {
                final int tab = i;
                ((AdapterView<?>) popup).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ((TextView) mTabMenuView.getChildAt(tab)).setText(String.valueOf(parent.getItemAtPosition(position)));
                        closeMenu();
                    }
                });
            }
            popup.setVisibility(GONE);
            mPopupMenuViews.addView(popup, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mPopupMenuViews.setVisibility(GONE);
        mContainerView.addView(mPopupMenuViews, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addTab(String text, final int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(TEXT_UNSELECTED_COLOR);
        tab.setText(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(position);
            }
        });
        mTabMenuView.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    /** Opens the tab's popup, or closes it if it is the open one. */
    private void switchMenu(int position) {
        if (position == mCurrentTabPosition) {
            closeMenu();
            return;
        }
        for (int i = 0; i < mTabMenuView.getChildCount(); i++) {
            boolean open = i == position;
            TextView tab = (TextView) mTabMenuView.getChildAt(i);
            tab.setTextColor(open ? TEXT_SELECTED_COLOR : TEXT_UNSELECTED_COLOR);
            tab.setSelected(open);
            mPopupMenuViews.getChildAt(i).setVisibility(open ? VISIBLE : GONE);
        }
        mMaskView.setVisibility(VISIBLE);
        mPopupMenuViews.setVisibility(VISIBLE);
        mCurrentTabPosition = position;
    }

    private void closeMenu() {
        if (mCurrentTabPosition == -1) {
            return;
        }
        for (int i = 0; i < mTabMenuView.getChildCount(); i++) {
            TextView tab = (TextView) mTabMenuView.getChildAt(i);
            tab.setTextColor(TEXT_UNSELECTED_COLOR);
            tab.setSelected(false);
            mPopupMenuViews.getChildAt(i).setVisibility(GONE);
        }
        mMaskView.setVisibility(GONE);
        mPopupMenuViews.setVisibility(GONE);
        mCurrentTabPosition = -1;
    }
}
