/*
 * Converts between Unix timestamps and date strings in the device's default time zone, using a new
 * SimpleDateFormat on each call. The LongTo* methods take seconds and multiply them by 1000 before
 * formatting. The stringTo* parsers return seconds as a string, except stringToLongAll, which
 * returns milliseconds as a long. When parsing fails, the parsers fall back to the current time.
 */
package com.eb.xinganxian.utils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ui.zennoria.com.util.LogUtils;

public class DateUtils {
    /**
     * 把秒数转化成日期yyyy-MM-dd HH:mm:ss 可显示时分秒
     *
     * @param millSec    :秒数
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String LongToDateAll(long millSec) {
        String date = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Seconds become milliseconds here. For example, an input of 90 becomes 90000 ms, so
            // in a UTC zone the time part reads 00:01:30.
            Date dat = new Date(millSec*1000);
            date  = sdf.format(dat);
            LogUtils.s("时分秒long--->yyyy-mm-dd",date);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.s("时分秒long--->yyyy-mm-dd",millSec+"");
            // When formatting fails, the raw seconds value is returned as text in place of a date.
            date = millSec+"";
        }
        return date;
    }

    /**
     * 把秒数转化成日期yyyy-MM-dd HH:mm 可显示时分
     *
     * @param millSec    :秒数
     * @return yyyy-MM-dd HH:mm
     */
    public static String LongToDateMM(long millSec) {
        String date = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // This pattern drops the seconds rather than rounding them, so 59 seconds past a
            // minute still shows that minute.
            Date dat = new Date(millSec*1000);
            date  = sdf.format(dat);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.s("时分秒long--->yyyy-mm-dd",millSec+"");
            date = millSec+"";
        }
        return date;
    }

    /**
     * 把秒数转化成日期yyyy-MM-dd 不显示时分秒
     *
     * @param millSec    :秒数
     * @return yyyy-MM-dd
     */
    public static String LongToDate(long millSec) {
        String date = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date dat = new Date(millSec*1000);
            date  = sdf.format(dat);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.s("年月日long--->yyyy-mm-dd",millSec+"");
            date = millSec+"";
        }
        return date;
    }

    /**
     * 把给定时间转化成日期yyyy-MM-dd 不显示时分秒
     *
     * @param curDate    :时间
     * @return yyyy-MM-dd
     */
    public static String nowDateToAll(Date curDate) {
        String date = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Unlike the LongTo* methods, nothing here catches exceptions raised while formatting.
        date  = sdf.format(curDate);
        LogUtils.s("当前时间转年月日",sdf.format(curDate));
        return date;
    }

    /**
     * 把yyyy-MM-dd日期转化成秒数
     *
     * @param date :yyyy-MM-dd
     * @return 秒数
     */
    public static String stringToLong(String date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        // Starting from the current time means an unparseable string yields now instead of null.
        // For example, a date written with slashes instead of dashes fails the pattern and returns
        // the current seconds.
        Date date1 = new Date();
        try {
            date1 = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.s("时间转long结果",date1.getTime()/1000 + "");
        // The division by 1000 truncates the milliseconds. This loses nothing here, because the
        // pattern has no sub-second field.
        return date1.getTime()/1000 + "";
    }
    /**
     * 把yyyy-MM-dd HH:mm日期转化成秒数
     *
     * @param date :yyyy-MM-dd HH:mm
     * @return 秒数
     */
    public static String stringToLongMM(String date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // Text that does not match yyyy-MM-dd HH:mm falls back to the current time in the same
        // way.
        Date date1 = new Date();
        try {
            date1 = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.s("时间转long结果",date1.getTime()/1000 + "");
        return date1.getTime()/1000 + "";
    }
    /**
     * 把yyyy-MM-dd HH:mm:ss日期转化成毫秒数
     *
     * @param date :yyyy-MM-dd HH:mm:ss
     * @return 毫秒数
     */
    public static long stringToLongAll(String date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Text that does not match the full pattern with seconds falls back to the current time.
        Date date1 = new Date();
        try {
            date1 = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.s("时间转long结果",date1.getTime()/1000 + "");
        // This returns milliseconds, unlike the sibling parsers, which return seconds, while the
        // log line above still prints seconds.
        return date1.getTime();
    }
    /**
     * 得到当前时间戳
     */
    public static Timestamp getTimestamp() {
        // Wraps the current instant in milliseconds as a java.sql.Timestamp.
        return new Timestamp(new Date().getTime());
    }
}
