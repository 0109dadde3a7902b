/*
 * Keeps at most one static progress dialog. Showing a dialog first dismisses any earlier one, and
 * cancelling dismisses it and clears the reference.
 */
package com.zennoria.setting;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 描述: 加载中的进度框，每次只显示一个
 */
public class CProgressDialogUtils {

    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Activity activity) {
        // Closes any earlier dialog first; if the activity is finishing, none is shown afterwards.
        cancelProgressDialog(activity);
        if (activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void cancelProgressDialog(Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog wasn't showing, so the next show starts fresh.
        progressDialog = null;
    }
}
