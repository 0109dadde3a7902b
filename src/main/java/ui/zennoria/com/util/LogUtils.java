/*
 * Thin wrappers over Log.i that log only while the static isDebuged flag is true. Each overload
 * turns its int, float, String or double message into text, and all four write at info level
 * whatever their name.
 */
package ui.zennoria.com.util;

import android.util.Log;

/**
 * Log统一管理类
 */

public class LogUtils {
    public static boolean isDebuged = true;

    public static void i(String tag, int msg) {
        if (isDebuged) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void f(String tag, float msg) {
        if (isDebuged) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void s(String tag, String msg) {
        if (isDebuged) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, double msg) {
        if (isDebuged) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
