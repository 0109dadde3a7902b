/*
 * Stores and reads string values in the private SharedPreferences file "xinganxian" through the
 * context held by App.getInstance(). commit writes synchronously, so the value is persisted by the
 * time the call returns.
 */
package ui.zennoria.com.util;

import android.content.Context;
import android.content.SharedPreferences;

import ui.zennoria.com.App;

/**
 * SharedPreferenced 的存储和获取
 */
public class PreferenceUtils {
    public static void commit(String key, String value) {
        SharedPreferences sp = App.getInstance().context.getSharedPreferences(
                "xinganxian", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value).commit();
    }

    /**
     * defaultValue is returned when the key is absent.
     */
    public static String getValue(String key, String defaultValue) {
        SharedPreferences sp = App.getInstance().context.getSharedPreferences(
                "xinganxian", Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }
}
