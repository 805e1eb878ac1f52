/*
 * Recursively deletes a file or a whole directory tree and swallows any exception. The result
 * reports only whether the top-level entry itself was removed.
 */
package lqm.myproject.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 删除文件或整个目录（含子目录），不抛异常
     *
     * @return 是否已删除
     */
    public static boolean deleteQuietly(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        try {
            if (file.isDirectory()) {
                // Children are removed first because a directory that still has entries cannot be
                // deleted; the result for each child is ignored.
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        deleteQuietly(child);
                    }
                }
            }
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }
}
