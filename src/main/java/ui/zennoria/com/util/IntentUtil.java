/*
 * Thin wrappers around startActivity, startActivityForResult and setResult that build explicit
 * intents from a target class and optional Bundle extras.
 */
package ui.zennoria.com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * <pre>
 *     desc   : 页面跳转
 */
public class IntentUtil {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转后结束当前页面
     */
    public static void startActivityAfterFinish(Activity activity, Class<?> cls) {
        // The new page is started before finish, which only schedules this activity to close.
        startActivity(activity, cls);
        activity.finish();
    }

    public static void startActivityAfterFinish(Activity activity, Class<?> cls, Bundle bundle) {
        startActivity(activity, cls, bundle);
        activity.finish();
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 返回结果给上一个页面（cls为接收结果的页面）
     */
    public static void setResult(Activity activity, Class<?> cls, Bundle bundle, int resultCode) {
        // The result goes to whichever activity called startActivityForResult, whatever cls is,
        // and is delivered once this activity finishes.
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.setResult(resultCode, intent);
    }

    /**
     * 拨打电话
     */
    public static void intentActionCall(Context context, String phone) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission granted at runtime;
        // without it startActivity throws SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
