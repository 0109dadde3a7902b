/*
 * Reads one asset file as UTF-8 text and returns it as a single string.
 */
package com.eb.xinganxian.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a text file of the app's assets.
 */
public class AssetsUtil {

    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line breaks and none are added back, so lines "a" and "b" yield
                // "ab".
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            // On a read error the exception is only printed, and the text read so far, possibly
            // empty, is returned.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
