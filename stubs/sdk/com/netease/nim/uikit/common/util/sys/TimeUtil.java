// Stand-in for the NetEase NIM UIKit's TimeUtil (the UIKit is not served by any registry): date
// parsing, formatting and comparison of "yyyy-MM-dd HH:mm" times. Written from the callers here.
package com.netease.nim.uikit.common.util.sys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Whether the second time is the same as or later than the first, both read as
     * "yyyy-MM-dd HH:mm" (text after the minutes, such as ":00" seconds, is ignored). False when
     * either cannot be read.
     */
    public static boolean isDate2Bigger(String str1, String str2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            Date date1 = format.parse(str1);
            Date date2 = format.parse(str2);
            return !date2.before(date1);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Date stringToDate(String strTime, String formatType) throws ParseException {
        return new SimpleDateFormat(formatType, Locale.CHINA).parse(strTime);
    }

    public static String dateToString(Date date, String formatType) {
        return new SimpleDateFormat(formatType, Locale.CHINA).format(date);
    }
}
