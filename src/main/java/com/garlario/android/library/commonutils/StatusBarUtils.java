/*
 * Keeps the chosen status bar icon colour in static state that setTransparent applies to whichever
 * activity it is given, so the colour must be chosen before that call.
 */
package com.garlario.android.library.commonutils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：setDarkMode 选择状态栏文字和图标的颜色（深色用于浅色页面），setTransparent 让页面延伸到透明的状态栏下并应用该颜色。
 */
public class StatusBarUtils {

    private static boolean darkMode;

    /**
     * @param dark true：状态栏文字和图标为深色；false：为浅色
     */
    public static void setDarkMode(boolean dark) {
        darkMode = dark;
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // From Lollipop the window draws the bar itself with a transparent colour, so the
        // translucent flag is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Dark icons exist only from M; on Lollipop the dark mode choice is ignored.
            if (darkMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat only the translucent flag is available, and dark mode has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
