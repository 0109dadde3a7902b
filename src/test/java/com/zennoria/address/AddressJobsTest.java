/*
 * Exercises the address screens as the logged-in seed user and checks results against the
 * backend's stored "addresses" list. ManageAddressActivity is reached the way a user gets there:
 * home, mine tab, settings, delivery-address row. The seed holds two addresses for the user, ids 1
 * and 2, with id 1 as the default. The tests delete the first and see the default move to id 2.
 * They add one that becomes id 3 and the new default, after picking province, city and town
 * through ChooseCityActivity. They edit the second row. In isConfirm mode, tapping a row returns
 * it to the caller with result code 5.
 */
package com.zennoria.address;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eb.xinganxian.BackendTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennoria.setting.SettingActivity;
import com.zennoria.setting.SettingJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest extends BackendTest {

    /** The intent of the delivery-address entry of the settings, opened from the home screen. */
    private Intent fromSetting;

    /**
     * The intent captured here is reused by openList(false), so the list starts with exactly what
     * settings sends.
     */
    @Before
    public void logIn() {
        login();
        SettingActivity setting = SettingJobsTest.fromHome();
        click(setting, com.zennoria.setting.R.id.layout_delivery_address);
        fromSetting = next(setting);
        assertEquals(ManageAddressActivity.class.getName(), fromSetting.getComponent().getClassName());
    }

    private ManageAddressActivity openList(boolean isConfirm) throws Exception {
        // Checkout mode starts the list with a bare intent that carries only the isConfirm flag.
        Intent intent = isConfirm ? new Intent().putExtra("isConfirm", true) : fromSetting;
        final ManageAddressActivity list = Robolectric.buildActivity(ManageAddressActivity.class, intent).setup().get();
        // The rows load asynchronously; a count of 2 means both seed addresses have arrived.
        waitUntil(() -> items(list).getAdapter().getItemCount() == 2);
        return list;
    }

    private static RecyclerView items(Activity list) {
        return (RecyclerView) list.findViewById(R.id.recycle);
    }

    /** The row at the position, laid out. */
    private static View row(Activity list, int position) {
        return row(items(list), position);
    }

    /**
     * Scans the stored addresses for the id; null means none has it, as after a delete.
     */
    private JsonObject address(int id) {
        for (JsonElement e : backend.list("addresses")) {
            if (e.getAsJsonObject().get("addressId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Opens the picker from the form row, taps the named entry and hands its result back. */
    private static void choose(Activity form, int rowId, String name) {
        form.findViewById(rowId).performClick();
        // The row click must have started the picker for a result; its request intent is reused so
        // the picker gets the same extras.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class, request.intent).setup().get();
        RecyclerView rv = choose.findViewById(R.id.recycle_view);
        // A RecyclerView creates views only for rows that fit, so a 100000-pixel height lays out
        // every entry and lets any name be found among the children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 100000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            // Entries are matched by their text_city label; if none matches, nothing is clicked
            // and the finishing assert below fails.
            if (name.equals(((TextView) item.findViewById(R.id.text_city)).getText().toString())) {
                item.performClick();
                break;
            }
        }
        assertTrue(choose.isFinishing());
        // Hands the picker's result code and intent back to the form as its activity result; the
        // request intent lets the shadow find the request code the form used.
        shadowOf(form).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
    }

    @Test
    public void listAndDelete() throws Exception {
        final ManageAddressActivity list = openList(false);
        assertEquals("李明", ((TextView) row(list, 0).findViewById(R.id.text_name)).getText().toString());
        assertEquals("广东省广州市天河区天河路208号天河城三楼", ((TextView) row(list, 0).findViewById(R.id.text_address)).getText().toString());

        row(list, 0).findViewById(R.id.text_delete).performClick();
        waitUntil(toast("删除成功"));
        waitUntil(() -> items(list).getAdapter().getItemCount() == 1);
        // Deleting row 0 removes address 1 from the backend, and address 2 becomes the default.
        assertEquals(null, address(1));
        assertEquals(1, address(2).get("isDefault").getAsInt());
    }

    @Test
    public void addChoosingProvinceCityAndTown() throws Exception {
        final ManageAddressActivity list = openList(false);
        list.findViewById(R.id.btn_new_add_address).performClick();
        final NewAddAddressActivity form = follow(list, NewAddAddressActivity.class);
        ((EditText) form.findViewById(R.id.edit_name)).setText("王芳");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.edit_detailed_address)).setText("体育西路103号维多利广场");
        form.findViewById(R.id.btn_confirm).performClick();
        // With no province picked, confirm is refused before anything is sent.
        waitUntil(toast("请选择省份！"));

        // Picked in the form's order: province, then city, then town; the backend ids checked at
        // the end come from these names.
        choose(form, R.id.layout_province, "广东省");
        choose(form, R.id.layout_city, "广州市");
        choose(form, R.id.layout_town, "天河区");
        assertEquals("天河区", ((TextView) form.findViewById(R.id.text_town)).getText().toString());
        form.findViewById(R.id.btn_confirm).performClick();
        waitUntil(toast("添加成功"));
        assertTrue(form.isFinishing());

        JsonObject added = address(3);
        assertEquals("王芳", added.get("userName").getAsString());
        assertEquals(32, added.get("provinceId").getAsInt());
        assertEquals(33, added.get("cityId").getAsInt());
        assertEquals(36, added.get("areaId").getAsInt());
        // The new address becomes the default and address 1 loses that flag.
        assertEquals(1, added.get("isDefault").getAsInt());
        assertEquals(0, address(1).get("isDefault").getAsInt());
    }

    @Test
    public void edit() throws Exception {
        ManageAddressActivity list = openList(false);
        // Row 1 is address 2; the form opens filled in with its fields.
        row(list, 1).findViewById(R.id.text_edit).performClick();
        final NewAddAddressActivity form = follow(list, NewAddAddressActivity.class);
        EditText name = form.findViewById(R.id.edit_name);
        assertEquals("李明", name.getText().toString());
        name.setText("李明明");
        form.findViewById(R.id.btn_confirm).performClick();
        waitUntil(toast("修改成功"));
        assertTrue(form.isFinishing());
        assertEquals("李明明", address(2).get("userName").getAsString());
        // Only the name was changed, so the stored street stays as it was.
        assertEquals("中山大道西89号华景新城", address(2).get("address").getAsString());
    }

    @Test
    public void pickOneForCheckout() throws Exception {
        ManageAddressActivity list = openList(true);
        // In checkout mode a tap finishes the list and returns the row's user, phone, address and
        // id.
        row(list, 1).performClick();
        assertTrue(list.isFinishing());
        assertEquals(5, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("李明", picked.getStringExtra("user"));
        assertEquals("13800000000", picked.getStringExtra("phone"));
        assertEquals("中山大道西89号华景新城", picked.getStringExtra("address"));
        assertEquals(2, picked.getIntExtra("addressId", 0));
    }
}
