/*
 * Converts between dp, sp and pixels using the system display metrics, and reports the screen size
 * from a given context's resources.
 */
package com.garlario.android.library.commonutils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 尺寸换算（按屏幕密度）和屏幕宽高
 */
public class DisplayUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // which truncates to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp
     */
    public static int px2dip(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * px 转 sp
     */
    public static int px2sp(float pxValue) {
        // scaledDensity includes the user's font size setting, so the sp result changes with it.
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
