/*
 * Runs the login, WeChat login with phone binding, registration and password-reset screens against
 * the backend. SMS codes are read from the backend's "smsCodes" list instead of a phone. Seed user
 * 13900000000 logs in with abc123 as user id 2, and 13800000000 is already registered. A
 * successful login stores token, userId, phone and a rongyun token in preferences and posts the
 * refresh and finish messages on the bus.
 */
package com.zennoria.login;

import android.content.Intent;
import android.widget.TextView;

import com.eb.xinganxian.BackendTest;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends BackendTest {

    /** The code the backend sent to the phone (the SMS the user reads). */
    private String smsCode(String phone) {
        // The first entry for the phone is returned; null means no code was sent to it.
        for (JsonElement e : backend.list("smsCodes")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                return e.getAsJsonObject().get("code").getAsString();
            }
        }
        return null;
    }

    @Test
    public void passwordLoginStoresTheUserAndWrongPasswordShowsTheServerMessage() throws Exception {
        final List<String> bus = new ArrayList<>();
        // Subscribes before logging in so both messages posted on success are captured.
        RxBus.getInstance().toObservable(RxBusMessageBean.class).subscribe(bean -> bus.add(bean.getCode()));
        LoginAndRegisterActivity entry = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        entry.findViewById(R.id.btn_login).performClick();
        final LoginActivity login = follow(entry, LoginActivity.class);

        type(login, R.id.edit_phone, "13900000000");
        type(login, R.id.edit_password, "abc124");
        login.findViewById(R.id.btn_login).performClick();
        // The server's wrong-password message is shown as a toast and no token is stored.
        waitUntil(toast("密码错误"));
        assertEquals("", PreferenceUtils.getValue("token", ""));

        type(login, R.id.edit_password, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> login.isFinishing());
        assertEquals(user("13900000000").get("token").getAsString(), PreferenceUtils.getValue("token", ""));
        assertEquals("2", PreferenceUtils.getValue("userId", ""));
        assertEquals("13900000000", PreferenceUtils.getValue("phone", ""));
        // The stored rongyun token is "rong-" followed by the stored login token, so both came
        // from the same login answer.
        assertEquals("rong-" + PreferenceUtils.getValue("token", ""), PreferenceUtils.getValue("rongyun_token", ""));
        assertTrue(bus.contains("refreshHomeData2"));
        assertTrue(bus.contains("finishLoginRegister"));
        // The entry screen that led to login is finished as well, matching the finishLoginRegister
        // message.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void wechatLoginBindsAPhoneWhenNotBoundThenLogsInDirectly() throws Exception {
        LoginAndRegisterActivity entry = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        entry.findViewById(R.id.image_wechat).performClick();
        final Intent[] started = new Intent[1];
        // The WeChat step answers later, so the test polls; getNextStartedActivity consumes the
        // intent, and the one-element array keeps it from inside the lambda.
        waitUntil(() -> (started[0] = shadowOf(entry).getNextStartedActivity()) != null);
        Intent next = started[0];
        assertEquals(BindingPhoneActivity.class.getName(), next.getComponent().getClassName());
        // An identity with no bound phone goes to binding with type "1" and the openid from
        // WeChat.
        assertEquals("1", next.getStringExtra("type"));
        assertEquals("wechat-openid-1", next.getStringExtra("openid"));

        final BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class, next).setup().get();
        type(bind, R.id.edit_phone, "13700000000");
        type(bind, R.id.edit_pwd, "abc123");
        bind.findViewById(R.id.btn_sure).performClick();
        // An empty code is refused at once, with no request, so no wait is needed.
        assertEquals("验证码不能为空", toast());
        bind.findViewById(R.id.text_get_code).performClick();
        waitUntil(toast("验证码已发送"));
        type(bind, R.id.edit_code, smsCode("13700000000"));
        bind.findViewById(R.id.btn_sure).performClick();
        waitUntil(() -> bind.isFinishing());
        // Binding stores the WeChat openid on the new user's record and logs that phone in.
        assertEquals("wechat-openid-1", user("13700000000").get("wechat_openid").getAsString());
        assertEquals("13700000000", PreferenceUtils.getValue("phone", ""));

        // bound now: the same WeChat identity logs in at once
        PreferenceUtils.commit("token", "");
        final LoginAndRegisterActivity again = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        again.findViewById(R.id.image_wechat).performClick();
        waitUntil(() -> again.isFinishing());
        assertEquals(user("13700000000").get("token").getAsString(), PreferenceUtils.getValue("token", ""));
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        LoginAndRegisterActivity entry = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        entry.findViewById(R.id.text_register).performClick();
        final RegisterActivity register = follow(entry, RegisterActivity.class);

        type(register, R.id.edit_phone, "13600000000");
        register.findViewById(R.id.text_get_code).performClick();
        waitUntil(toast("验证码已发送"));
        type(register, R.id.edit_password, "abc123");
        type(register, R.id.edit_code, "x");
        register.findViewById(R.id.btn_sure).performClick();
        // The server rejects a code that does not match the one it sent.
        waitUntil(toast("验证码不正确"));

        type(register, R.id.edit_code, smsCode("13600000000"));
        register.findViewById(R.id.btn_sure).performClick();
        waitUntil(toast("注册成功，请登录"));
        // The password is stored as typed, and the flow ends on LoginActivity.
        assertEquals("abc123", user("13600000000").get("password").getAsString());
        assertTrue(register.isFinishing());
        follow(register, LoginActivity.class);
    }

    @Test
    public void registeredPhoneGetsNoCode() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edit_phone, "13800000000");
        register.findViewById(R.id.text_get_code).performClick();
        waitUntil(toast("该手机号已注册"));
        // After the refusal the get-code button stays clickable, so no countdown was started.
        assertTrue(register.findViewById(R.id.text_get_code).isClickable());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.text_forget_password).performClick();
        final ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);

        type(forget, R.id.edit_phone, "13900000000");
        forget.findViewById(R.id.text_get_code).performClick();
        // Once a code is sent, the get-code button turns into a retry countdown, which the test
        // uses as the signal.
        waitUntil(() -> ((TextView) forget.findViewById(R.id.text_get_code)).getText().toString().startsWith("重新获取"));
        type(forget, R.id.edit_code, smsCode("13900000000"));
        type(forget, R.id.edit_new_password, "abc456");
        type(forget, R.id.edit_again_password, "abc456");
        forget.findViewById(R.id.btn_sure).performClick();
        waitUntil(toast("找回密码成功，请重新登录"));
        assertEquals("abc456", user("13900000000").get("password").getAsString());
        follow(forget, LoginActivity.class);
    }
}
