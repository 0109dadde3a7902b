/*
 * Adds up file sizes under a path recursively and renders the total with two decimals and a unit
 * suffix.
 */
package ui.zennoria.com.util;

import java.io.File;
import java.math.BigDecimal;

/**
 * <pre>
 *     desc   : 缓存大小
 */
public class FileCacheUtils {

    /**
     * 目录（或文件）的大小，格式化为 B/KB/MB/GB
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or an unlistable directory, and then the path's
        // own length is used.
        if (files == null) {
            return file.length();
        }
        for (File child : files) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // 1536 becomes 1.5 with unit KB; division stops at GB, so 2048 GB stays "2048.00GB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Rounded half up to two places with no space before the unit, for example "1.50KB".
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
