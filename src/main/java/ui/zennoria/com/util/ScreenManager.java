/*
 * Returns the screen width or height in pixels from the application context's display metrics.
 * Each call overwrites the shared static fields, and the freshly created DisplayMetrics is
 * replaced at once by the resources' own instance.
 */
package ui.zennoria.com.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具类
 */
public class ScreenManager {

    static DisplayMetrics mDisplayMetrics;
    static Context mContext;

    /**
     * 返回屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        mContext = context;
        mDisplayMetrics = new DisplayMetrics();
        mDisplayMetrics = mContext.getApplicationContext().getResources().getDisplayMetrics();
        return mDisplayMetrics.widthPixels;
    }

    /**
     * 返回屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        mContext = context;
        mDisplayMetrics = new DisplayMetrics();
        mDisplayMetrics = mContext.getApplicationContext().getResources().getDisplayMetrics();
        return mDisplayMetrics.heightPixels;
    }
}
