/*
 * Small helpers for formatting a Calendar, picking a wheel's starting index and encoding a Bitmap
 * as PNG bytes.
 */
package lqm.myproject.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期与选择器相关的工具
 */
public class DateUtil {

    /**
     * 按给定格式输出日历时间，例如 clanderTodatetime(calendar, "yyyy") → "2018"
     */
    public static String clanderTodatetime(Calendar calendar, String pattern) {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 滚轮列表的起始位置：取列表中间一项，这样打开后上下都能滚动；空列表为 0
     */
    public static int getIndex(List<String> list) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        // Integer division picks the upper of the two middle items for even sizes: 4 items give
        // index 2, and 5 items also give 2.
        return list.size() / 2;
    }

    /**
     * Bitmap 转 PNG 字节数组（微信分享缩略图用），needRecycle 为 true 时转换后回收原图
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycled only after compress has written all bytes to the stream, so the result is
            // not affected.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
