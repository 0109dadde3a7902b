/*
 * Robolectric tests for UpdateService and CommonDialogService against the in-process backend.
 * download registers a handler for the APK path that blocks on the release latch, so a test can
 * check the first notification before any bytes arrive. It also fakes free internal storage
 * through ShadowStatFs and starts the service with the app name and download URL extras. Each
 * download test then counts the latch down and runs the main looper until the installer intent
 * appears or the service stops itself.
 */
package com.eb.xinganxian.app;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.zennoria.login.LoginAndRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shell's services: the APK download with its notification, and the "logged in elsewhere" dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppServiceJobsTest extends BackendTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test gets its own unopened latch.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    /** Starts the download with this many free 4 KB blocks of internal storage (no SD card). */
    private ServiceController<UpdateService> download(int freeBlocks) {
        // 6000 bytes, the exact length the success test later reads back from the saved file.
        final byte[] apk = new byte[6000];
        backend.on("new_line_server/apk/new.apk", req -> {
            release.await();
            return apk;
        });
        // 1000 total blocks, with free and available both set to freeBlocks at ShadowStatFs's 4 KB
        // block size. So 256 blocks give exactly 1 MB, less than 6000 bytes plus 1 MB, while 1000
        // blocks give about 4 MB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, freeBlocks, freeBlocks);
        Intent intent = new Intent(app, UpdateService.class);
        intent.putExtra("appname", "xgx");
        intent.putExtra("updateurl", backend.base() + "new_line_server/apk/new.apk");
        return Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void updateServiceDownloadsTheApkShowingProgressThenOpensTheInstaller() throws Exception {
        final ServiceController<UpdateService> service = download(1000);
        // Checked while the backend handler is still blocked, so this is the text shown before any
        // download progress.
        assertEquals("准备下载", shadowOf(shadowOf(notifications()).getNotification(0)).getContentText());
        release.countDown();

        // peek waits without consuming, so the following get returns that same intent.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(install.getData().getPath());
        assertEquals("xgx.apk", file.getName());
        assertEquals(6000, Files.readAllBytes(file.toPath()).length);
        // On success the progress notification is removed before the service stops itself.
        assertNull(shadowOf(notifications()).getNotification(0));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void withoutTheApkSizePlusOneMegabyteFreeTheDownloadFails() throws Exception {
        ServiceController<UpdateService> service = download(256);
        release.countDown();
        waitUntil(() -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals("下载失败", shadowOf(shadowOf(notifications()).getNotification(0)).getContentText());
        // A failed download starts no installer.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loggedInElsewhereDialogLeadsToLogin() {
        // Creating the service is enough to bring up the dialog; nothing is started with an
        // intent.
        Robolectric.setupService(CommonDialogService.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您的帐号在别的设备上登录，请重新登录", ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
        // The left button is hidden, so the right button is the dialog's only way to close.
        assertEquals(View.GONE, dialog.findViewById(R.id.text_left).getVisibility());
        dialog.findViewById(R.id.text_right).performClick();
        assertEquals(LoginAndRegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!dialog.isShowing());
        // Drains work posted by the click before the base class's @After stops the backend.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
