// Stand-in for the NetEase NIM UIKit's ScreenUtil (the UIKit is not served by any registry):
// converts dp to pixels with the screen's density. Written from the callers here.
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;

public class ScreenUtil {

    public static int dip2px(float dipValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dipValue * density + (dipValue >= 0 ? 0.5f : -0.5f));
    }
}
