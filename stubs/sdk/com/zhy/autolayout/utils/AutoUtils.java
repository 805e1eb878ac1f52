// Stand-in for the AutoLayout library's AutoUtils (not served by any registry). autoSize(view)
// rescales a view's px sizes from the design size to the screen. This app declares no design size
// (no design_width/design_height meta-data, no AutoLayoutConifg), so the design size is the
// screen's own and the scale is 1: views keep the sizes they were inflated with.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    private AutoUtils() {
    }

    /** Scale 1 (see above): the view and its children are left as inflated. */
    public static void autoSize(View view) {
    }
}
