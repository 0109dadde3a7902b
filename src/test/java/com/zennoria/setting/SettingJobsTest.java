/*
 * Tests the settings screens as the logged-in seed user 13800000000, whose login password is
 * 123456. fromHome reaches SettingActivity the way a user does, and AddressJobsTest reuses it. The
 * tests change the login password, where a wrong old one is refused and the screen stays open, and
 * the pay password with an SMS code. They also send feedback, clear the cache through a confirm
 * dialog, accept a new version whose download is offered for install, and log out.
 */
package com.zennoria.setting;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.controler.home.HomeActivity;
import com.eb.xinganxian.controler.home.fragment.MineFragment;
import com.zennoria.login.LoginAndRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ui.zennoria.com.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends BackendTest {

    private SettingActivity setting;

    @Before
    public void openSetting() {
        login();
        setting = fromHome();
    }

    /** Opens the home screen, its mine tab and the settings entry there, as a user does. */
    public static SettingActivity fromHome() {
        // Location permission is granted before HomeActivity is built, so home starts with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, com.eb.xinganxian.R.id.i_mine);
        // Once the mine tab is clicked, its fragment is picked out of the fragments home holds.
        MineFragment mine = fragment(MineFragment.class, home.getSupportFragmentManager().getFragments());
        click(mine.getView().findViewById(com.eb.xinganxian.R.id.layout_setting));
        return follow(home, SettingActivity.class);
    }

    private SecurityAccountActivity security() {
        setting.findViewById(R.id.layout_security_account).performClick();
        return follow(setting, SecurityAccountActivity.class);
    }

    @Test
    public void changeLoginPassword() throws Exception {
        SecurityAccountActivity security = security();
        security.findViewById(R.id.layout_modification_login_password).performClick();
        final UpdatePasswordActivity update = follow(security, UpdatePasswordActivity.class);
        type(update, R.id.edit_old_password, "111111");
        type(update, R.id.edit_new_password, "abc789");
        type(update, R.id.edit_again_password, "abc789");
        update.findViewById(R.id.btn_confirm).performClick();
        waitUntil(toast("原密码错误"));
        assertFalse(update.isFinishing());

        type(update, R.id.edit_old_password, "123456");
        update.findViewById(R.id.btn_confirm).performClick();
        waitUntil(toast("修改成功"));
        assertTrue(update.isFinishing());
        assertEquals("abc789", user("13800000000").get("password").getAsString());
    }

    @Test
    public void changePayPasswordWithTheSmsCode() throws Exception {
        SecurityAccountActivity security = security();
        security.findViewById(R.id.layout_modification_pay_password).performClick();
        final ModificationPayPasswordActivity pay = follow(security, ModificationPayPasswordActivity.class);
        type(pay, R.id.edit_phone, "13800000000");
        pay.findViewById(R.id.text_code).performClick();
        waitUntil(() -> ((TextView) pay.findViewById(R.id.text_code)).getText().toString().endsWith("秒重新获取"));
        // Takes the first stored code, which is the one just sent because no other SMS is sent in
        // this test.
        String code = backend.list("smsCodes").get(0).getAsJsonObject().get("code").getAsString();
        type(pay, R.id.edit_code, code);
        type(pay, R.id.edit_new_password, "654321");
        type(pay, R.id.edit_new_password_verify, "654321");
        pay.findViewById(R.id.btn_confirm).performClick();
        waitUntil(toast("支付密码修改成功"));
        assertEquals("654321", user("13800000000").get("pay_password").getAsString());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        setting.findViewById(R.id.layout_feelback).performClick();
        final FeelBackActivity feedback = follow(setting, FeelBackActivity.class);
        feedback.findViewById(R.id.btn_confirm).performClick();
        waitUntil(toast("请输入反馈的意见"));
        // An empty opinion is refused before sending, so the backend stores no feedback.
        assertEquals(0, backend.list("feedbacks").size());

        type(feedback, R.id.et_word, "希望增加更多门店");
        feedback.findViewById(R.id.btn_confirm).performClick();
        waitUntil(toast("感谢您的反馈"));
        assertTrue(feedback.isFinishing());
        assertEquals("希望增加更多门店", backend.list("feedbacks").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void clearCache() throws Exception {
        File cached = new File(setting.getCacheDir(), "img.cache");
        // A 4096-byte file in the cache directory gives the clearing something to delete.
        Files.write(cached.toPath(), new byte[4096]);
        setting.findViewById(R.id.layout_clean_cache).performClick();
        // text_right confirms the dialog; the file is gone and the toast shown with no waiting, so
        // clearing happens during the click.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_right).performClick();
        assertFalse(cached.exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionCheckOffersTheNewVersionAndDownloadsIt() throws Exception {
        setting.findViewById(R.id.layout_check_up).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "是否升级到1.1版本？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final Intent[] install = new Intent[1];
        // The download runs in the background; it ends by starting an ACTION_VIEW intent for the
        // saved file, polled for here.
        waitUntil(() -> (install[0] = shadowOf(setting).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        File apk = new File(install[0].getData().getPath());
        // The saved file must hold exactly the bytes the backend serves for the new version.
        assertEquals("placeholder apk: xinganxian", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void logOutClearsTheUserAndShowsLogin() {
        // Logging out empties token, userId and phone during the click and starts
        // LoginAndRegisterActivity through the application.
        setting.findViewById(R.id.btn_log_out).performClick();
        assertEquals("", PreferenceUtils.getValue("token", ""));
        assertEquals("", PreferenceUtils.getValue("userId", ""));
        assertEquals("", PreferenceUtils.getValue("phone", ""));
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
    }
}
