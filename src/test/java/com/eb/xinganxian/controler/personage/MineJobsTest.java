/*
 * Exercises the mine tab of the home screen and the screens it opens, each test against the
 * backend. It checks the user and car header pages and the order and reservation entries, and
 * edits the profile with a new avatar. It adds and then edits car data with photos, downloads the
 * merchant app through UpdateService, and checks the input rules of the profile and car screens.
 * openMineTab builds HomeActivity and stores its controller in home and the MineFragment in mine.
 * page and the later clicks read those fields, so openMineTab must run first, and findMine must
 * run again after the activity is recreated.
 */
package com.eb.xinganxian.controler.personage;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.app.UpdateService;
import com.eb.xinganxian.controler.home.HomeActivity;
import com.eb.xinganxian.controler.home.fragment.MineCarData1Fragment;
import com.eb.xinganxian.controler.home.fragment.MineCarData2Fragment;
import com.eb.xinganxian.controler.home.fragment.MineFragment;
import com.eb.xinganxian.controler.home.fragment.MinePersonalDataFragment;
import com.gardarix.wxcircleaddpic.PlusImageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ui.zennoria.com.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends BackendTest {

    /**
     * Holds the controller rather than the activity, so tests can pause, resume and recreate it.
     */
    private ActivityController<HomeActivity> home;
    private MineFragment mine;

    private void openMineTab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        findMine();
        // findMine runs before the tab click, reading the fragments HomeActivity has already
        // added.
        home.get().findViewById(R.id.i_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void findMine() {
        // Keeps the last MineFragment found; a recreated activity holds a new instance, so this is
        // called again after recreate.
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
    }

    /** The header page of that type once it shows (the tab swaps its pages when the profile arrives). */
    private <T extends Fragment> T page(final Class<T> type) throws Exception {
        // A one-element array, because the lambda cannot assign a local; the match is stored here.
        final Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            for (Fragment f : mine.getChildFragmentManager().getFragments()) {
                // Requiring a view skips a page that has been added but not yet created.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    private static String text(Fragment fragment, int id) {
        return text(fragment.getView(), id);
    }

    /** Picks a new photo in the system picker that the PictureSelector stand-in opened. */
    private static void pickPhoto(Activity activity, String name) throws Exception {
        // Takes the activity's latest start-for-result intent and checks it is a content picker.
        // It then answers RESULT_OK under that same request intent, with a file Uri of the named
        // photo.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(activity, name))));
    }

    @Test
    public void mineTabShowsUserAndCarAndOpensOrdersAndReservationsByState() throws Exception {
        login();
        openMineTab();
        // The personal page shows the name and invite code; the car page shows brand and colour
        // joined by a space.
        waitUntil(() -> "李明".equals(text(page(MinePersonalDataFragment.class), R.id.text_name)));
        assertEquals("邀请码：XG10001", text(page(MinePersonalDataFragment.class), R.id.text_code));
        assertEquals("大众 白色", text(page(MineCarData2Fragment.class), R.id.text_name));

        mine.getView().findViewById(R.id.layout_pay).performClick();
        Intent orders = next(home.get());
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The pay row opens orders at position 1, and the layout_tui row opens reservations at
        // position 2.
        assertEquals(1, orders.getExtras().getInt("position"));
        shadowOf(Looper.getMainLooper()).idle();
        mine.getView().findViewById(R.id.layout_tui).performClick();
        Intent reservations = next(home.get());
        assertEquals(MyReservationActivity.class.getName(), reservations.getComponent().getClassName());
        assertEquals(2, reservations.getExtras().getInt("position"));
        shadowOf(Looper.getMainLooper()).idle();

        // recreated by the system while the profile can't be had, the header pages keep what they showed
        backend.on("new_line_server/Personal/getUserInfoData", req -> Backend.answer(201, "服务器繁忙", null));
        // Recreating replaces the MineFragment, so findMine refreshes the field before page reads
        // it.
        home.recreate();
        findMine();
        assertEquals("大众 白色", text(page(MineCarData2Fragment.class), R.id.text_name));
        assertEquals("李明", text(page(MinePersonalDataFragment.class), R.id.text_name));
        assertEquals("邀请码：XG10001", text(page(MinePersonalDataFragment.class), R.id.text_code));
    }

    @Test
    public void personalInfoWithANewAvatarAndNickname() throws Exception {
        login();
        openMineTab();
        page(MinePersonalDataFragment.class).getView().findViewById(R.id.linear_all).performClick();
        Intent intent = next(home.get());
        final PersonagInfoActivity info = Robolectric.buildActivity(PersonagInfoActivity.class, intent).setup().get();
        waitUntil(() -> "李明".equals(text(info, R.id.text_account)));
        assertEquals("13800000000", text(info, R.id.edit_phone));
        assertEquals("XG10001", text(info, R.id.edit_yaoqingma));
        // Checked with startsWith, as the birthday text may carry more after the date.
        assertTrue(text(info, R.id.text_birthday).startsWith("1990-01-01"));

        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.layout_img).performClick();
        // The photo dialog's album choice starts the picker that pickPhoto answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_go_album).performClick();
        pickPhoto(info, "me.png");
        ((EditText) info.findViewById(R.id.text_account)).setText("李小明");
        // Drains the main looper so the picked photo and new name are handled before save.
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.btn_save).performClick();
        waitUntil(info::isFinishing);
        assertEquals("用户资料修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = backend.list("users").get(0).getAsJsonObject();
        // The avatar is stored under the name of the first upload in this test, upload1.png.
        assertEquals("upload1.png", user.get("thumb").getAsString());

        // back on the tab, the new nickname shows
        home.pause().resume();
        waitUntil(() -> "李小明".equals(text(page(MinePersonalDataFragment.class), R.id.text_name)));
        // The avatar preference holds the full image address, ending in the stored file name.
        assertEquals("http://app.mall.example/server/images/upload1.png", PreferenceUtils.getValue("userAvatar", ""));
    }

    @Test
    public void carMaterialAddedWithBrandAndPhotoThenEdited() throws Exception {
        // user 2 has no car yet
        PreferenceUtils.commit("token", "seed-token-2");
        PreferenceUtils.commit("userId", "2");
        openMineTab();
        page(MineCarData1Fragment.class).getView().findViewById(R.id.linear_all).performClick();
        final CarMaterialActivity add = Robolectric.buildActivity(CarMaterialActivity.class, next(home.get())).setup().get();
        add.findViewById(R.id.ll_pinpai).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        BrandPickerActivity picker = Robolectric.buildActivity(BrandPickerActivity.class, pick).setup().get();
        ListView brands = picker.findViewById(R.id.listview_brand);
        brands.getAdapter().getView(0, null, brands).findViewById(R.id.tv_item_city_listview_name).performClick();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("奥迪", text(add, R.id.text_pinpai));
        ((EditText) add.findViewById(R.id.edit_color)).setText("红色");
        final GridView grid = add.findViewById(R.id.grid_first_image);
        // With no photo yet the grid holds a single cell, and clicking it starts the picker.
        waitUntil(() -> grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        pickPhoto(add, "car.png");
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.btn_save).performClick();
        waitUntil(add::isFinishing);
        assertEquals("汽车资料添加成功", ShadowToast.getTextOfLatestToast());

        // the tab now shows the car; it opens for editing
        home.pause().resume();
        // After resume, the car page shows the new brand and colour, "奥迪 红色".
        waitUntil(() -> "奥迪 红色".equals(text(page(MineCarData2Fragment.class), R.id.text_name)));
        shadowOf(Looper.getMainLooper()).idle();
        page(MineCarData2Fragment.class).getView().findViewById(R.id.linear_all).performClick();
        final CarMaterialActivity edit = Robolectric.buildActivity(CarMaterialActivity.class, next(home.get())).setup().get();
        assertEquals("红色", text(edit, R.id.edit_color));
        ((EditText) edit.findViewById(R.id.edit_color)).setText("黑色");
        // the old photo is removed in the viewer, a new one picked
        final GridView editGrid = edit.findViewById(R.id.grid_first_image);
        waitUntil(() -> editGrid.getChildCount() == 1);
        // The single cell is now the saved photo, so a click opens PlusImageActivity rather than
        // the picker.
        editGrid.performItemClick(editGrid.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult view = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(PlusImageActivity.class.getName(), view.intent.getComponent().getClassName());
        // The intent goes through parcelled before it builds the viewer, and the viewer's result
        // intent does the same before it is handed back.
        PlusImageActivity plus = Robolectric.buildActivity(PlusImageActivity.class, parcelled(view.intent)).setup().get();
        plus.findViewById(R.id.text_delete).performClick();
        // The delete result returns with code 11; afterwards, a click on cell 0 starts the picker
        // again.
        shadowOf(edit).receiveResult(view.intent, 11, parcelled(shadowOf(plus).getResultIntent()));
        editGrid.performItemClick(editGrid.getChildAt(0), 0, 0);
        pickPhoto(edit, "car2.png");
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.btn_save).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("汽车资料编辑成功", ShadowToast.getTextOfLatestToast());
        JsonObject car = backend.list("users").get(1).getAsJsonObject().getAsJsonArray("cars").get(0).getAsJsonObject();
        assertEquals("黑色", car.get("userCarColor").getAsString());
        // The second upload of this test is named upload2.png and is what userCarImgs now holds.
        assertEquals("upload2.png", car.get("userCarImgs").getAsString());
    }

    @Test
    public void storeManageDownloadsTheMerchantApkAndOpensTheInstaller() throws Exception {
        login();
        openMineTab();
        mine.getView().findViewById(R.id.layout_store_manage).performClick();
        StoreManageActivity manage = Robolectric.buildActivity(StoreManageActivity.class, next(home.get())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        manage.findViewById(R.id.btn_save).performClick();
        final Intent[] service = new Intent[1];
        // The assignment inside the condition keeps the service intent once one has been started.
        waitUntil(() -> (service[0] = shadowOf(manage).getNextStartedService()) != null);
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        assertEquals("xgx", service[0].getStringExtra("appname"));
        // The service is given the app name and an https download address.
        assertTrue(service[0].getStringExtra("updateurl").startsWith("https://"));

        // a device with free storage
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 5000, 5000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 5000, 5000);
        // The service is built from the captured intent; startCommand gets flags 0 and start id 1.
        Robolectric.buildService(UpdateService.class, service[0]).create().startCommand(0, 1);
        final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The download posts a notification titled with the merchant app's name.
        assertEquals("新干线商家端", shadowOf(shadowOf(notifications).getNotification(0)).getContentTitle().toString());
        final Intent[] installer = new Intent[1];
        // Started activities are taken one by one until an ACTION_VIEW intent appears; the others
        // are discarded.
        waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                installer[0] = next;
            }
            return installer[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The file behind the installer's data Uri is read as UTF-8 and must hold exactly this
        // text.
        assertEquals("placeholder apk: store", new String(Files.readAllBytes(new File(installer[0].getData().getPath()).toPath()), StandardCharsets.UTF_8));
        // No notifications are left once the installer intent has been found.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void profileAndCarRulesOfTheScreens() throws Exception {
        login();
        // Built with an empty intent; the test waits for the logged-in user's profile to fill the
        // fields.
        final PersonagInfoActivity info = Robolectric.buildActivity(PersonagInfoActivity.class, new Intent()).setup().get();
        waitUntil(() -> "李明".equals(text(info, R.id.text_account)));
        ((EditText) info.findViewById(R.id.edit_phone)).setText("1380000");
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // user 2's phone: the server refuses it
        ((EditText) info.findViewById(R.id.edit_phone)).setText("13900000000");
        info.findViewById(R.id.btn_save).performClick();
        waitUntil(() -> "用户资料修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000000", backend.list("users").get(0).getAsJsonObject().get("phone").getAsString());

        Bundle add = new Bundle();
        add.putBoolean("isEdit", false);
        CarMaterialActivity car = Robolectric.buildActivity(CarMaterialActivity.class, new Intent().putExtras(add)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty form, the brand rule is the one reported.
        car.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入汽车品牌", ShadowToast.getTextOfLatestToast());
        ((TextView) car.findViewById(R.id.text_pinpai)).setText("奥迪");
        ((EditText) car.findViewById(R.id.edit_color)).setText("红色");
        car.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择一张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.list("users").get(0).getAsJsonObject().getAsJsonArray("cars").size());
    }
}
