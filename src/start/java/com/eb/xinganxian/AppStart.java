/*
 * Drives the app in Robolectric to save screenshots; main runs the start method through JUnitCore,
 * prints each failure trace and exits with 0 on success or 1 otherwise. start brings up the
 * in-process Backend and grants the app's permissions. It then opens the manifest's launcher
 * activity, captures each guide page, taps skip and opens every started activity in turn. For the
 * home screen it also captures each bottom tab. capture runs the main looper for about a second
 * before drawing the decor view into a PNG in screensDir, so backend answers appear in the image.
 */
package com.eb.xinganxian;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.controler.home.HomeActivity;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric (not a test): the manifest's launcher activity through the real
 * Application, its guide pages, skip, then every activity started after it; each screen is written
 * as a PNG to target/screens (or -Dscreens.dir).
 * Run: mvn -B -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Caps the activities opened after the guide, so a chain of screens that keeps starting others
     * still ends.
     */
    private static final int MAX_SCREENS = 20;
    private File screensDir;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The screens.dir system property overrides the default folder.
        screensDir = new File(System.getProperty("screens.dir", "target/screens"));
        screensDir.mkdirs();
        startBackend();

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(AppDataConfig.PERMISSION);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity guide = open(launch);
        ViewPager pager = guide.findViewById(com.zennoria.login.R.id.viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Switching without animation lets each capture show the page itself rather than a
            // transition.
            pager.setCurrentItem(i, false);
            capture(guide, "guide-" + (i + 1));
        }
        guide.findViewById(com.zennoria.login.R.id.view_skip).performClick();
        // Lets work posted by the skip tap run before the loop reads the started intents.
        idle();

        Intent next;
        int screens = 0;
        // getNextStartedActivity is evaluated first, so an intent is consumed even when the cap
        // ends the loop. screens++ is post-increment: counts 0 to 19 pass, which allows 20
        // activities, and at 20 the loop stops. Skipped intents count toward the cap too.
        while ((next = shadowOf(app).getNextStartedActivity()) != null && screens++ < MAX_SCREENS) {
            // An intent with no component, such as a permission request, has no class name for
            // open to load.
            if (next.getComponent() == null) {
                System.out.println("AppStart: not opened (no activity named): " + next);
                continue;
            }
            Activity activity = open(next);
            capture(activity, activity.getClass().getSimpleName());
            if (activity instanceof HomeActivity) {
                captureTabs(activity);
            }
        }
        // screens is 0 only when no intent at all was started after the guide.
        if (screens == 0) {
            System.out.println("AppStart: the guide started no activity (no route target yet)");
        }
    }

    /** The home screen's five tabs, each chosen in its bottom navigation. */
    private void captureTabs(Activity home) throws Exception {
        BottomNavigationViewEx navigation = home.findViewById(R.id.bnve);
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            MenuItem item = navigation.getMenu().getItem(i);
            navigation.setSelectedItemId(item.getItemId());
            // Each tab's file is named after its menu item's resource entry name, so tabs never
            // overwrite each other.
            capture(home, "home-" + home.getResources().getResourceEntryName(item.getItemId()));
        }
    }

    private void startBackend() throws IOException {
        Backend.start();
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // is attached and laid out for capture.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Runs the main looper for a second, so that the backend's answers reach the screen. */
    private static void idle() throws InterruptedException {
        // 50 passes of 20 ms sleep give roughly one second of real time for backend threads to
        // answer.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void capture(Activity activity, String name) throws IOException, InterruptedException {
        idle();
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, set by the Config qualifiers (360×640
        // dp at xhdpi).
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(screensDir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("AppStart: " + file);
    }
}
