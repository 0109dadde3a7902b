/*
 * Converts density-independent pixels to pixels using the screen density.
 */
package ui.zennoria.com.util;

import android.content.Context;

/**
 * <pre>
 *     desc   : dp与px转换
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
