/*
 * Opens the car-material screen for a new car and follows its brand row to the brand picker. It
 * picks the first brand and hands the picker's result back, then checks that the brand text shows
 * it.
 */
package com.eb.xinganxian.controler.personage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarMaterialBrandTest extends BackendTest {

    @Test
    public void brandPickedByPinyinShowsInCarMaterial() {
        login();
        Bundle bundle = new Bundle();
        // The screen is built with isEdit false, as for adding a car.
        bundle.putBoolean("isEdit", false);
        CarMaterialActivity car = Robolectric.buildActivity(CarMaterialActivity.class,
                new Intent().putExtras(bundle)).setup().get();
        car.findViewById(R.id.ll_pinpai).performClick();
        // The request intent is kept; it builds the picker and is passed back with the result so
        // the two match.
        Intent pick = shadowOf(car).getNextStartedActivityForResult().intent;

        BrandPickerActivity picker = Robolectric.buildActivity(BrandPickerActivity.class, pick).setup().get();
        ListView list = picker.findViewById(R.id.listview_brand);
        // sorted by pinyin: aodi first, its letter header shown
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("A", ((TextView) row.findViewById(R.id.tv_item_city_listview_letter)).getText().toString());
        row.findViewById(R.id.tv_item_city_listview_name).performClick();
        ShadowActivity shadowPicker = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadowPicker.getResultCode());

        // receiveResult delivers the picker's result intent to the car screen as if the picker had
        // returned.
        shadowOf(car).receiveResult(pick, Activity.RESULT_OK, shadowPicker.getResultIntent());
        assertEquals("奥迪", ((TextView) car.findViewById(R.id.text_pinpai)).getText().toString());
    }
}
