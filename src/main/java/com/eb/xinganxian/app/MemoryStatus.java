/*
 * Reports free space in bytes by asking StatFs about a directory: external storage, which is
 * checked for mounting first, and the data partition.
 */
package com.eb.xinganxian.app;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 存储空间
 */
public class MemoryStatus {

    /**
     * SD卡是否可用
     */
    public static boolean externalMemoryAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD卡可用空间（字节），不可用时为-1
     */
    public static long getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            return getAvailableSize(Environment.getExternalStorageDirectory());
        }
        return -1;
    }

    /**
     * 手机内部可用空间（字节）
     */
    public static long getAvailableInternalMemorySize() {
        return getAvailableSize(Environment.getDataDirectory());
    }

    private static long getAvailableSize(File path) {
        StatFs stat = new StatFs(path.getPath());
        // Available blocks times block size, e.g. 1000 blocks of 4096 bytes give 4,096,000 bytes;
        // both long getters need API level 18 or higher.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }
}
