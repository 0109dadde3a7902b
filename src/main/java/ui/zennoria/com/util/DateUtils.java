/*
 * Static helpers that convert between Unix timestamps, held as strings or longs, and formatted
 * date text, plus current-time stamps and day differences. The DateFormat-style helpers take
 * seconds and append "000" to get milliseconds. stampToDate, LongToDate, LongToDateHH and the
 * two-argument currentTime take milliseconds directly. The getTime parsers go the other way and
 * return seconds as text. Each call creates its own SimpleDateFormat in the device's default time
 * zone, and most helpers print and swallow exceptions, returning a fixed fallback instead.
 */
package ui.zennoria.com.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间戳转换工具方法
 * 时间显示功能
 */
public class DateUtils {

    /**
     * Turns a seconds string into milliseconds by text concatenation, so "1500000000" becomes
     * "1500000000000". Null or empty input becomes epoch zero. Non-numeric input is caught and
     * yields "1970/01/01" whatever the pattern, while an invalid pattern throws, since it is built
     * outside the try.
     */
    public static String DateFormating(String mSimpleDateFormat, String time) {
        String ResultTime = "1970/01/01";
        String da;

        if (time == null || time.isEmpty()) {
            time = "0";
        }

        SimpleDateFormat mFormat = new SimpleDateFormat(mSimpleDateFormat);

        try {

            da = mFormat.format(new Date(new Long(time + "000")));

            ResultTime = da;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ResultTime;
    }

    // 精确到秒
    public static String DateFormating(String time) {
        String ResultTime = "1970/01/01";
        String da;

        if (time == null || time.isEmpty()) {
            time = "0";
        }
        // A successful result is always 19 characters in yyyy-MM-dd HH:mm:ss form, which timeStr
        // relies on when slicing it.
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            da = mFormat.format(new Date(new Long(time + "000")));
            ResultTime = da;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ResultTime;
    }

    // yyyy/MM/dd             精确到天
    public static String DateFormat_ymd(String time) {
        String ResultTime = "1970/01/01";
        String da;

        if (time == null || time.isEmpty()) {
            time = "0";
        }

        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy/MM/dd");
        try {
            da = mFormat.format(new Date(new Long(time + "000")));
            ResultTime = da;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ResultTime;
    }

    // yyyy-MM-dd          精确到天
    public static String DateFormat_ymds(String time) {
        String ResultTime = "1970/01/01";
        String da;

        if (time == null || time.isEmpty()) {
            time = "0";
        }

        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            da = mFormat.format(new Date(new Long(time + "000")));
            ResultTime = da;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ResultTime;
    }

    // MM/dd/HH/mm     精确到分
    public static String DateFormat(String time) {
        String ResultTime = "1970/01/01";
        String da;

        if (time == null || time.isEmpty()) {
            time = "0";
        }

        SimpleDateFormat mFormat = new SimpleDateFormat("MM/dd/HH/mm");
        try {
            da = mFormat.format(new Date(new Long(time + "000")));
            ResultTime = da;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ResultTime;
    }

    // 精确到天
    public static String LongToDate(long time) {
        String date = null;// 初始化date
        try {
            // 格式化对象
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The input is already milliseconds; if formatting fails, the raw number is returned
            // as text instead.
            Date dates = new Date(time);
            date = sdf.format(dates);
        } catch (Exception e) {
            e.printStackTrace();
            date = String.valueOf(time);
        }
        return date;
    }

    // 时间戳转日期（精确到天）
    public static String stampToDate(String s) {
        String res;

        // 格式化对象
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Unlike the seconds-based helpers, s is taken as milliseconds and nothing is caught, so
        // null or non-numeric text throws NumberFormatException to the caller.
        long lt = new Long(s);

        Date date = new Date(lt);

        res = simpleDateFormat.format(date);

        return res;
    }

    // 时间戳转日期（自定义类型）
    public static String stampToDate(String s, String format) {
        String res;

        // 格式化对象
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

        // Follows the same millisecond rule as the one-argument version; an invalid format pattern
        // also throws.
        long lt = new Long(s);

        Date date = new Date(lt);

        res = simpleDateFormat.format(date);

        return res;
    }

    // 精确到小时
    public static String LongToDateHH(long time) {
        String date = null;
        try {
            // 格式化对象
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
            Date dates = new Date(time);
            date = sdf.format(dates);
        } catch (Exception e) {
            e.printStackTrace();
            date = String.valueOf(time);
        }
        return date;
    }

    // 格式为 "yyyy-MM-dd HH:mm"
    public static String getTime(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            // Keeps the first 10 digits of the millisecond value, which are whole seconds for
            // 13-digit values, so 1500000000000 becomes "1500000000". A ParseException leaves the
            // result null.
            re_time = str.substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    public static String getTimeDD(String user_time) {
        int date = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            java.util.Date dateS = format.parse(user_time);
            // Divides milliseconds by 1000 and narrows the result to int. Any failure leaves 0, so
            // the method returns "0" rather than null.
            date = (int) (dateS.getTime() / 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return date + "";
    }

    // 格式为 "yyyy-MM-dd HH"
    public static String getTimeHH(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            // Uses the same 10-digit truncation as getTime, with input precise only to the hour.
            re_time = str.substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return re_time;
    }

    // yyyy.MM.dd-yyyy.MM.dd 格式
    public static String getTimeCustom1(String begin_time, String end_time) {
        String re_time = "-";
        if (!TextUtils.isEmpty(begin_time) && !TextUtils.isEmpty(end_time)) {
            String b_time = "", e_time = "";
            // Both inputs are seconds parsed with Integer.parseInt, which throws on non-numeric
            // text outside the try. The 1000L factor makes the product long, so it cannot overflow
            // int.
            long begin = Integer.parseInt(begin_time) * 1000L;
            long end = Integer.parseInt(end_time) * 1000L;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                b_time = sdf.format(begin);
                e_time = sdf.format(end);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Dashes inside each date become dots, and the two dates are joined by one dash, as in
            // 2017.07.14-2017.08.01. If either input is empty, the method returns "-".
            return re_time = b_time.replace("-", ".") + "-" + e_time.replace("-", ".");
        } else return re_time;
    }

    // 格式为 "yyyy-MM-dd HH:mm"
    public static String getTimeDDSS(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            String str = String.valueOf(l);
            re_time = str.substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    /**
     * 获取当前时间的10位时间戳
     */
    public static String currentTime() {
        long timeStamp;
        timeStamp = new Date().getTime();

        String tmpstr = String.valueOf(timeStamp);
        // Cuts the 13-digit millisecond value to its first 10 digits, giving seconds.
        String tmpstr10 = tmpstr.substring(0, 10);

        return String.valueOf(tmpstr10);
    }

    /**
     * 获取当前时间的13位时间戳
     */
    public static String currentTimeDDSS() {
        long timeStampMillis = System.currentTimeMillis();
        // Current millisecond values already exceed 10 digits, so the zero padding has no effect
        // and the result is the millisecond stamp.
        return String.format("%010d", timeStampMillis);
    }

    /**
     * 获取当前时间三年后的时间，格式为 "yyyy-MM-dd HH:mm"
     */
    public static String threeYearsLater() {
        Date d = new Date();
        String str = "";
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        // Sets the year field three higher. The lenient Calendar rolls Feb 29 into Mar 1 when the
        // target year is not a leap year.
        now.set(Calendar.YEAR, now.get(Calendar.YEAR) + 3);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        str = sdf.format(now.getTime());
        return str;
    }

    public static String threeYearsLater(String format) {
        Date d = new Date();
        String str = "";
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        now.set(Calendar.YEAR, now.get(Calendar.YEAR) + 3);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        str = sdf.format(now.getTime());
        return str;
    }

    /**
     * 格式化显示 X年X月X日 上午/下午X点
     */
    public static String[] timeStr(String time) {
        String timeString = DateUtils.DateFormating(time);
        // A failed DateFormating returns the 10-character fallback "1970/01/01". Appending " 00"
        // makes it 13 characters, so the hour slice below still works and reads hour 0.
        if (timeString.length() < 13) {
            timeString = timeString + " 00";
        }
        String[] timeStr = new String[3];
        timeStr[0] = timeString.substring(0, 4) + "年";
        timeStr[1] = timeString.substring(5, 7) + "月" + timeString.substring(8, 10) + "日";
        // Hours 0 to 12 count as 上午, so noon shows 上午12点. Later hours subtract 12, so hour 15
        // becomes 下午3点.
        if (Integer.valueOf(timeString.substring(11, 13)) <= 12) {
            timeStr[2] = "上午" + Integer.valueOf(timeString.substring(11, 13)) + "点";
        } else {
            timeStr[2] = "下午" + (Integer.valueOf(timeString.substring(11, 13)) - 12) + "点";
        }
        return timeStr;
    }

    public static int differentDays(Date date1, Date date2) {

        Calendar cal1 = Calendar.getInstance();

        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();

        cal2.setTime(date2);

        // Counts calendar days only and ignores time of day. The result is the DAY_OF_YEAR
        // difference plus the length of each whole year from year1 up to, but not including,
        // year2.
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);

        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);

        int year2 = cal2.get(Calendar.YEAR);

        if (year1 != year2) {
            // 不同年
            int timeDistance = 0;

            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) // 闰年
                {
                    timeDistance += 366;
                } else // 不是闰年
                {
                    timeDistance += 365;
                }
            }
            // For example, 2019-12-31 (day 365) to 2020-01-01 (day 1) gives 1 - 365 + 365 = 1.
            return (day2 - day1) + timeDistance;
        } else {
            // 同年
            System.out.println("判断day2 - day1 : " + (day2 - day1));

            return day2 - day1;

        }

    }

    /**
     * 按指定格式格式化毫秒时间戳
     */
    public static String currentTime(String mSimpleDateFormat, String time) {
        String ResultTime = "1970/01/01";
        String da;
        SimpleDateFormat mFormat = new SimpleDateFormat(mSimpleDateFormat);
        try {
            // Unlike DateFormating, time is used as milliseconds as given. Null or non-numeric
            // text is caught and returns "1970/01/01".
            da = mFormat.format(new Date(new Long(time)));
            ResultTime = da;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ResultTime;
    }

}
