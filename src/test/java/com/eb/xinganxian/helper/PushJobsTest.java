/*
 * Builds intents shaped like JPush's, each with the app's package as category, a notification id,
 * the alert text and a JSON extra, and broadcasts them to the application. The main looper is
 * idled after each send so the receiver has run before anything is checked.
 */
package com.eb.xinganxian.helper;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.controler.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pushes reach the app through JPushReceiver: a received one is spoken, an opened one brings up home. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest extends BackendTest {

    private static Intent push(String action) {
        Intent intent = new Intent(action);
        intent.addCategory("com.eb.xinganxian");
        intent.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        intent.putExtra("cn.jpush.android.ALERT", "您的爱车已洗好，请到店取车");
        intent.putExtra("cn.jpush.android.EXTRA", "{\"orderSn\":\"M1\"}");
        return intent;
    }

    @Test
    public void aReceivedNotificationIsSpokenAndAnOpenedOneBringsUpHome() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HomeActivity.class).setup();

        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        shadowOf(Looper.getMainLooper()).idle();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Reporting SUCCESS to the engine's init listener lets speaking go ahead; the last spoken
        // text must then be the alert extra word for word.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("您的爱车已洗好，请到店取车", shadowOf(tts).getLastSpokenText());

        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TOP; NEW_TASK is what Android requires when
        // an activity is started from a receiver rather than an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        // The JSON extra of the push must reach home unchanged, so home can read the order from
        // it.
        assertEquals("{\"orderSn\":\"M1\"}", home.getStringExtra("cn.jpush.android.EXTRA"));
    }
}
