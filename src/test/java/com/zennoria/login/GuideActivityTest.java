/*
 * Boots the real application under Robolectric and checks the first-run guide. The application
 * class must be App, and RongIM must have an instance after start. The guide has four pages, and
 * the enter view stays hidden until the last page, index 3. Tapping skip finishes the guide and
 * starts HomeActivity.
 */
package com.zennoria.login;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.eb.xinganxian.controler.home.HomeActivity;

import io.rong.imkit.RongIM;
import ui.zennoria.com.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @Test
    public void appStartsAndGuideSkipsToHome() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // ModuleApp.onCreate ran in the main process: it initialised RongIM
        assertNotNull(RongIM.getInstance());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        View enter = guide.findViewById(R.id.view);
        assertEquals(View.GONE, enter.getVisibility());
        // Index 3 is the fourth and last page; reaching it makes the enter view visible.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());

        guide.findViewById(R.id.view_skip).performClick();
        assertTrue(guide.isFinishing());
        // The application shadow records starts from every context of the app, so the guide's
        // start of home shows up here.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
    }
}
