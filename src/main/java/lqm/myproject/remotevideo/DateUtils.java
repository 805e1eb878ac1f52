/*
 * Formats a call duration given in seconds as a clock string, adding the hour field only once a
 * full hour has passed.
 */
package lqm.myproject.remotevideo;

import java.util.Locale;

/**
 * 通话计时显示
 */
public class DateUtils {

    /**
     * 秒数转成计时文字：不足一小时为 "mm:ss"，否则为 "HH:mm:ss"，例如 75 → "01:15"，3725 → "01:02:05"
     */
    public static String formatSeconds(long seconds) {
        long hour = seconds / 3600;
        // seconds % 3600 drops whole hours before dividing, so 3725 gives 125 / 60 = 2 minutes
        // rather than 62.
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }
}
