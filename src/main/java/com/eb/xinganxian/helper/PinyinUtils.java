/*
 * Maps a pinyin string to a section label: its first letter in upper case when that is an ASCII
 * letter, "热门" when it starts with "1", and "定位" for empty input, "0" or any other first
 * character.
 */
package com.eb.xinganxian.helper;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 工具类，提取拼音首字母
 */

public class PinyinUtils {

    public static String getFirstLetter(String pinyin) {
        String letter = "定位";
        if (TextUtils.isEmpty(pinyin)) {
            return letter;
        }
        // 提取出第一个拼音首字母
        String c = pinyin.substring(0, 1);
        //校验
        Pattern p = Pattern.compile("^[A-Za-z]+$");
        // Only the first character is tested, so "beijing" gives "B" and "2abc" gives "定位".
        if (p.matcher(c).matches()) {
            letter = c.toUpperCase();
        } else {
            if ("0".equals(c)) {
                letter = "定位";
            } else if ("1".equals(c)) {
                letter = "热门";
            }else{
                //其他字符
                letter = "定位";
            }
        }
        return letter;

    }
}
