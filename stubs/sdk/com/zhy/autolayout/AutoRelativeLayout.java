// Stand-in for the AutoLayout library's AutoRelativeLayout (not served by any registry): a
// RelativeLayout whose px sizes AutoLayout would rescale from a design size. This app declares no
// design size (no design_width/design_height meta-data, no AutoLayoutConifg), so there is nothing
// to rescale and it lays out as a plain RelativeLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
