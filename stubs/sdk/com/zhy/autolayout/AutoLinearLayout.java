// Stand-in for the AutoLayout library's AutoLinearLayout (not served by any registry): a
// LinearLayout whose px sizes AutoLayout would rescale from a design size. This app declares no
// design size (no design_width/design_height meta-data, no AutoLayoutConifg), so there is nothing
// to rescale and it lays out as a plain LinearLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
