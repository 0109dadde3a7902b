/*
 * Drives the province, city and district spinners of the location screen under Robolectric. It
 * checks that each lower list holds the children of the item chosen above it, and that confirming
 * stores the chosen district's name under the city preference and finishes the screen.
 */
package com.eb.xinganxian.controler.common;

import android.os.Looper;
import android.widget.Spinner;

import com.eb.xinganxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.zennoria.com.base.bean.CityBean;
import ui.zennoria.com.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Test
    public void chosenDistrictBecomesTheCurrentPlace() {
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        Spinner province = location.findViewById(R.id.spinner_province);
        Spinner city = location.findViewById(R.id.spinner_city);
        Spinner district = location.findViewById(R.id.spinner_district);
        // Picking the second province and then idling the main looper lets the selection callbacks
        // run and refill the city and district spinners before they are read.
        province.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        CityBean.RECORDSBean chosenProvince = (CityBean.RECORDSBean) province.getSelectedItem();
        CityBean.RECORDSBean chosenCity = (CityBean.RECORDSBean) city.getSelectedItem();
        CityBean.RECORDSBean chosenDistrict = (CityBean.RECORDSBean) district.getSelectedItem();
        // each list holds the children of the one chosen above it
        assertEquals(chosenProvince.getId(), chosenCity.getPid());
        assertEquals(chosenCity.getId(), chosenDistrict.getPid());

        // The idle after the click lets any work it posted run before the stored preference and
        // the finishing state are checked.
        location.findViewById(R.id.text_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(chosenDistrict.getName(), PreferenceUtils.getValue("city", ""));
        assertTrue(location.isFinishing());
    }
}
