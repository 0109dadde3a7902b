/*
 * Recursively empties a directory while leaving the directory itself.
 */
package ui.zennoria.com.util;

import java.io.File;

/**
 * <pre>
 *     desc   : 文件操作
 */
public class FileUtils {

    /**
     * 删除目录下的所有文件和子目录，保留目录本身
     */
    public static boolean deleteAllInDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // The subdirectory is emptied first so the delete below can succeed; its own
                    // return value is not checked.
                    deleteAllInDir(file);
                }
                if (!file.delete()) {
                    // Stops at the first failed delete and returns false, leaving later entries in
                    // place.
                    return false;
                }
            }
        }
        return true;
    }
}
