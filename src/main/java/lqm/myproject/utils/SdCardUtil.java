/*
 * Measures and clears cache directories. A size walk sums file lengths recursively, a formatter
 * turns the byte count into a two-decimal string with a unit, and a recursive delete empties a
 * directory.
 */
package lqm.myproject.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存目录的大小统计与清理
 */
public class SdCardUtil {

    /**
     * 删除目录下的所有文件和子目录
     *
     * @param filePath       文件或目录路径
     * @param deleteThisPath 是否连同该目录本身一起删除
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    // Every descendant is deleted together with its own directory; only the
                    // top-level path honours deleteThisPath.
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        // A plain file at the top level is always removed. A directory is kept, but emptied, when
        // deleteThisPath is false. Delete failures are not reported.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }

    /**
     * 文件或目录占用的字节数
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            // listFiles returns null when the directory cannot be read, and that directory then
            // counts as 0 bytes.
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 把字节数换算成给定单位（B、KB、MB、GB）的文字，保留两位小数，例如 getFormatSize(1572864, "MB") → "1.50MB"
     */
    public static String getFormatSize(long size, String unit) {
        double value = size;
        // Units are compared ignoring case. Null or any unrecognised unit falls through to raw
        // bytes, so getFormatSize(2048, "B") gives "2048B".
        if ("KB".equalsIgnoreCase(unit)) {
            value = size / 1024d;
        } else if ("MB".equalsIgnoreCase(unit)) {
            value = size / (1024d * 1024d);
        } else if ("GB".equalsIgnoreCase(unit)) {
            value = size / (1024d * 1024d * 1024d);
        } else {
            return size + "B";
        }
        // Rounds half-up to two places. For example, 1536 bytes with unit "kb" gives 1.5, printed
        // as "1.50KB" because the unit is upper-cased.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + unit.toUpperCase();
    }
}
