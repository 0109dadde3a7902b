/*
 * Receives push-service broadcasts and branches on the intent action string. Most actions are only
 * logged. A received notification's alert text is posted on the RxBus under the tag "JPush", and
 * an opened notification starts HomeActivity carrying the same extras. printBundle renders every
 * extra for the log line before any branch runs, so each broadcast's extras are walked once up
 * front.
 */
package com.eb.xinganxian.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.eb.xinganxian.controler.home.HomeActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.util.LogUtils;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, such as a null bundle reaching printBundle, is caught and logged, so the
        // rest of that broadcast is not handled.
        try {
            Bundle bundle = intent.getExtras();
            LogUtils.s(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged here, and nothing stores or sends it.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.s(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.s(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.s(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.s(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                // RxBus subscribers receive the alert text with the "JPush" tag, and the text is
                // null when the broadcast carries no alert extra.
                RxBus.getInstance().post(new RxBusMessageBean("JPush", bundle.getString("cn.jpush.android.ALERT")));

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                LogUtils.s(TAG, "[MyReceiver] 用户点击打开了通知");
                //点击通知后跳转到指定界面
                Intent i = new Intent(context, HomeActivity.class);
                // Every push extra is forwarded, so HomeActivity receives the same keys this
                // broadcast carried.
                i.putExtras(bundle);

                // NEW_TASK is required because a receiver's context is not an Activity. CLEAR_TOP
                // brings an already running HomeActivity forward by finishing the activities above
                // it, instead of stacking another copy.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.s(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // This action carries its state as a boolean extra read straight from the intent,
                // which defaults to false when absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.s(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.s(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive failed - " + intent.getAction(), e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each key is read with the getter matching its known type: the notification id as an int,
        // the connection flag as a boolean, and all others as strings. For example, an EXTRA of
        // {"a":"1","b":"2"} adds two lines, one ending "[a - 1]" and one ending "[b - 2]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA is logged and skipped, so it adds no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.s(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // When the EXTRA is not valid JSON, the constructor throws before any of its
                    // pairs are appended, so this key contributes no line.
                    LogUtils.s(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other key falls back to getString, which yields null for values stored under
                // another type.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


}
