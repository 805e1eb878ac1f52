/*
 * Turns a timestamp string into a relative label by trying three fixed patterns in turn and
 * comparing the parsed time with the current time.
 */
package lqm.myproject.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 消息推送时间的相对描述
 */
public class DateUtil1 {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 把推送时间换成距今的说法：刚刚、N分钟前、N小时前、N天前，超过 30 天显示日期 yyyy-MM-dd。
     * 接受 "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm" 和 "yyyy-MM-dd"；无法解析时原样返回。
     */
    public static String getTimeRange(String time) {
        if (time == null) {
            return "";
        }
        Date date = parse(time.trim());
        if (date == null) {
            return time;
        }
        // A future time gives a negative diff, which falls under one minute and shows 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division truncates: 119 seconds gives 1分钟前, and 29 days 23 hours gives 29天前.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        // The longest pattern comes first because parse ignores text after a match, so trying
        // yyyy-MM-dd first would accept a full timestamp and lose its time part.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient, so out-of-range fields such as month 13 fail instead of rolling over.
            format.setLenient(false);
            try {
                return format.parse(time);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }
}
