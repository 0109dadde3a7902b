/*
 * Changes the status bar of an activity's window: a transparent bar with content drawn beneath it,
 * a solid colour from a resource, or dark or light icons. The icon helpers take an SDK level,
 * normally from androidSystem, and do nothing below Android 6.0. transparencyBar should run before
 * statusBarLightMode, because it replaces the whole system-UI flag value.
 */
package ui.zennoria.com.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * <pre>
 *     desc   : 状态栏设置
 */
public class StatusBarUtil {

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, so that flag is
        // cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This assignment replaces every earlier flag, including a light-status-bar flag set
        // before it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The window must draw the system bar backgrounds itself for the colour set next to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏颜色（颜色资源id）
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorId is a resource id, not an ARGB value; an unknown id makes getColor throw
        // Resources.NotFoundException.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    /**
     * 系统版本（SDK_INT），传给statusBarLightMode/statusBarDarkMode
     */
    public static int androidSystem(Activity activity) {
        // The activity argument is unused; this is the device's API level.
        return Build.VERSION.SDK_INT;
    }

    /**
     * 状态栏图标为黑色（Android 6.0起）
     */
    public static void statusBarLightMode(Activity activity, int type) {
        if (type >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // OR keeps the layout flags set by transparencyBar.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 状态栏图标为白色
     */
    public static void statusBarDarkMode(Activity activity, int type) {
        if (type >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Clears only the light-status-bar bit and keeps the other flags.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
