/*
 * Shows a short toast from any thread by posting to the main looper, with the application context
 * held by App.
 */
package ui.zennoria.com.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import ui.zennoria.com.App;

/**
 * <pre>
 *     desc   : Toast（任意线程可调用）
 */
public class ToastUtils {
    /**
     * Bound to the main looper when the class loads, so it works even when first used off the main
     * thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // App.getInstance() is read when the Runnable runs, so App.onCreate must already
                // have completed.
                Toast.makeText(App.getInstance().context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
