/*
 * Runtime-permission helper for activities. checkPermissions asks the system only for permissions
 * not yet granted, and stores the request code and the listener. onRequestPermissionsResult sends
 * the system's answer to that listener. If everything is already granted, the listener is called
 * at once with no system dialog. Only one pending request is remembered, so a second call that
 * needs the dialog replaces the earlier code and listener.
 */
package ui.zennoria.com.base.activity;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 运行时权限申请
 */
public class PermissionActivity extends AppCompatActivity {
    /**
     * Defaults to 0; a result arriving before any request is still ignored because the listener is
     * null.
     */
    private int permissionsRequestCode;
    private PermissionsResultListener permissionsResultListener;

    /**
     * 申请权限，已全部授予时直接回调onSuccessful
     */
    public void checkPermissions(String[] permissions, int requestCode, PermissionsResultListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // A new int array is all zeros, and 0 equals PERMISSION_GRANTED, so the array reports
            // every permission as granted.
            int[] grantResults = new int[permissions.length];
            listener.onSuccessful(grantResults);
        } else {
            permissionsRequestCode = requestCode;
            permissionsResultListener = listener;
            // Only the denied subset is requested, so the callback's grantResults line up with
            // that subset, not with the caller's original array.
            ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code are ignored; the listener is not cleared afterwards
        // and stays referenced.
        if (requestCode != permissionsRequestCode || permissionsResultListener == null) {
            return;
        }
        // An empty result array means the request was interrupted before the user answered.
        if (grantResults.length == 0) {
            permissionsResultListener.onFailure();
            return;
        }
        // A single denial fails the whole request.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                permissionsResultListener.onFailure();
                return;
            }
        }
        permissionsResultListener.onSuccessful(grantResults);
    }

    public interface PermissionsResultListener {
        void onSuccessful(int[] grantResults);

        void onFailure();
    }
}
