/*
 * Walks the start path from the guide's skip button to the home screen. It then checks that tab
 * buttons and the view pager stay in step, and that home requests the AppDataConfig permissions
 * with code 1001. Only a fully granted result posts the local code on the RxBus. While a listen
 * subscription is alive, the bus field records the code of every message, so each test disposes
 * its subscription at the end. The chat hand-off is checked by reading RongIM's current user
 * through reflection.
 */
package com.eb.xinganxian.controler.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.zennoria.login.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.util.PreferenceUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start path: guide → home, the tab bar, the permission request and the chat user. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends BackendTest {

    /**
     * Filled by the RxBus subscription. JUnit builds a new test object for each test method, so
     * the list starts empty in each test.
     */
    private final List<String> bus = new ArrayList<>();

    private HomeActivity homeFromGuide() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(com.zennoria.login.R.id.view_skip).performClick();
        // The started intent is read from the application's shadow, and home is then built from
        // that exact intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    private Disposable listen() {
        return RxBus.getInstance().toObservable(RxBusMessageBean.class).subscribe(b -> bus.add(b.getCode()));
    }

    /**
     * Looks the name up among the fields declared by the owner's own class, so an inherited field
     * is not found and a missing name throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void guideOpensHomeWhoseTabsSwitchWhichAsksForPermissionsAndHandsTheUserToChat() throws Exception {
        login();
        // Stores the chat user id that the later check expects to see on the current user.
        PreferenceUtils.commit("rongyun_userId", "1");
        Disposable d = listen();
        HomeActivity home = homeFromGuide();

        ViewPager pager = home.findViewById(R.id.viewpager);
        BottomNavigationViewEx bnve = home.findViewById(R.id.bnve);
        // Home starts on page 2. The loop then checks that the five tab ids, clicked in order,
        // select the page with the same index.
        assertEquals(2, pager.getCurrentItem());
        int[] tabs = {R.id.i_store, R.id.i_inquiry, R.id.i_shop, R.id.i_classify, R.id.i_mine};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
        // The link also runs the other way: moving the pager to page 1 selects the second tab.
        pager.setCurrentItem(1);
        assertEquals(R.id.i_inquiry, bnve.getSelectedItemId());

        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(1001, asked.requestCode);
        assertArrayEquals(AppDataConfig.PERMISSION, asked.requestedPermissions);
        // The request has been made, but nothing has posted local before the result arrives.
        assertFalse(bus.contains("local"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDataConfig.PERMISSION);
        // Three granted results go with the permission array, and afterwards local is on the bus.
        home.onRequestPermissionsResult(1001, AppDataConfig.PERMISSION, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(bus.contains("local"));

        // the mine tab hands the user on again with the nickname it loads
        waitUntil(() -> "李明".equals(field(field(RongIM.getInstance(), "currentUserInfo"), "name")));
        assertEquals("1", field(field(RongIM.getInstance(), "currentUserInfo"), "userId"));
        d.dispose();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusedPermissionsPostNothing() {
        Disposable d = listen();
        HomeActivity home = homeFromGuide();
        // One denial among the three results is enough to keep local off the bus.
        home.onRequestPermissionsResult(1001, AppDataConfig.PERMISSION, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertFalse(bus.contains("local"));
        d.dispose();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
