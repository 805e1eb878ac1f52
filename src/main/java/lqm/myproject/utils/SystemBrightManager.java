/*
 * Reads the system screen brightness value and brightness mode from system settings without
 * changing either.
 */
package lqm.myproject.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 系统屏幕亮度
 */
public class SystemBrightManager {

    /**
     * 系统当前亮度 0~255，读不到时为 255
     */
    public static int getBrightness(Context context) {
        // The third argument is returned when the setting is missing, so callers then see full
        // brightness.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * 系统是否开启了自动亮度
     */
    public static boolean isAutoBrightness(Context context) {
        // A missing mode setting counts as manual, so the result is false.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }
}
