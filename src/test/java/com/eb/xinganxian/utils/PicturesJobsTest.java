/*
 * Opens PicturesPlusDialog on a bare FragmentActivity with three paths and start index 1, then
 * checks that the pager and the dot row stay in step. There is one page and one dot per picture,
 * and the pager starts at the given index. Only the current page's dot uses gray_radius, and a dot
 * whose page is left goes back to white_radius.
 */
package com.eb.xinganxian.utils;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.eb.xinganxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The picture viewer pages through the pictures; the dot of the shown one is grey. */
@RunWith(RobolectricTestRunner.class)
public class PicturesJobsTest {

    /**
     * Reads which drawable resource a dot's background was inflated from, through its shadow,
     * because the view keeps only the Drawable.
     */
    private static int dot(LinearLayout dots, int i) {
        return shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
    }

    @Test
    public void viewerOpensAtThePictureTappedAndPagesThroughThem() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("/sdcard/a.png", "/sdcard/b.png", "/sdcard/c.png"));
        PicturesPlusDialog viewer = new PicturesPlusDialog(host, pictures, 1);
        viewer.show(host.getSupportFragmentManager(), "pictures");
        // Idling lets the fragment transaction commit, so getDialog() returns the shown dialog
        // with its views.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = viewer.getDialog().findViewById(R.id.viewPager);
        LinearLayout dots = viewer.getDialog().findViewById(R.id.linear);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.gray_radius, dot(dots, 1));

        // The asserts follow without idling, so the dot update happens inside setCurrentItem;
        // moving from page 1 to 2 turns dot 1 white and dot 2 grey.
        pager.setCurrentItem(2);
        assertEquals(R.drawable.white_radius, dot(dots, 1));
        assertEquals(R.drawable.gray_radius, dot(dots, 2));
        pager.setCurrentItem(0);
        assertEquals(R.drawable.gray_radius, dot(dots, 0));
        assertEquals(R.drawable.white_radius, dot(dots, 2));
    }
}
