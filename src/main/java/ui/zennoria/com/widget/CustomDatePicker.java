/*
 * Builds, once in the constructor, a bottom-anchored full-width dialog holding a DatePicker plus
 * hour and minute NumberPickers, bounded by the parsed start and end strings. show(time) sets the
 * date, resets the hour and minute to the current clock and applies picker visibility from
 * showTime and showMinute. Because visibility is applied there, the toggle setters take effect on
 * the next show. Confirming passes getSelectedTime's string to the ResultHandler and then
 * dismisses; cancelling only dismisses.
 */
package ui.zennoria.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ui.zennoria.com.R;

/**
 * <pre>
 *     desc   : 日期时间选择，范围为startDate到endDate（"yyyy-MM-dd"或"yyyy-MM-dd HH:mm"），
 *              选中后回调"yyyy-MM-dd HH:mm"（只显示小时时为"yyyy-MM-dd HH"）
 */
public class CustomDatePicker {
    private ResultHandler handler;
    private Calendar startCalendar, endCalendar;
    private boolean showTime = true;
    /**
     * Starts true and is changed only by the two showSpecificTime setters; the constructor sets
     * showTime alone.
     */
    private boolean showMinute = true;
    private Dialog dialog;
    private DatePicker datePicker;
    private NumberPicker hourPicker, minutePicker;

    public interface ResultHandler {
        void handle(String time);
    }

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this(context, resultHandler, startDate, endDate, true);
    }

    /**
     * @param showTime 是否显示时和分
     */
    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate, boolean showTime) {
        this.handler = resultHandler;
        this.showTime = showTime;
        // Both bounds keep any hour and minute they were parsed with, so the DatePicker limits and
        // the clamp below use the exact instants.
        startCalendar = parse(startDate);
        endCalendar = parse(endDate);
        initDialog(context);
    }

    private void initDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_date_picker, null);
        datePicker = view.findViewById(R.id.date_picker);
        hourPicker = view.findViewById(R.id.hour_picker);
        minutePicker = view.findViewById(R.id.minute_picker);
        datePicker.setMinDate(startCalendar.getTimeInMillis());
        datePicker.setMaxDate(endCalendar.getTimeInMillis());
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        view.findViewById(R.id.text_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.text_picker_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.handle(getSelectedTime());
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private static Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        // A 10-character "yyyy-MM-dd" string uses the date pattern, so the calendar is at
        // midnight; anything longer, such as one with " HH:mm", uses the longer pattern. On a
        // ParseException the calendar keeps the current time, so an unparseable string becomes
        // "now".
        String pattern = time.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        try {
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 选中的时间，超出范围时取范围的边界
     */
    private String getSelectedTime() {
        Calendar selected = Calendar.getInstance();
        // Clearing zeroes seconds and milliseconds left by getInstance, so a selection equal to a
        // bound's minute is not pushed past it by the current seconds.
        selected.clear();
        selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                showTime ? hourPicker.getValue() : 0, showTime && showMinute ? minutePicker.getValue() : 0);
        // The clamp runs only when time is shown; in date-only mode the DatePicker's own min and
        // max limit the date. Example: start bound 09:30 on the first day and the user picks 08:00
        // that day; the result becomes 09:30, or "09" in hour-only mode.
        if (showTime) {
            if (selected.before(startCalendar)) {
                selected.setTime(startCalendar.getTime());
            } else if (selected.after(endCalendar)) {
                selected.setTime(endCalendar.getTime());
            }
        }
        String pattern = showTime && !showMinute ? "yyyy-MM-dd HH" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(selected.getTime());
    }

    /**
     * @param time 初始选中的日期 "yyyy-MM-dd"
     */
    public void show(String time) {
        // The time argument sets only the date; a bad string falls back to today through parse.
        Calendar calendar = parse(time);
        Calendar now = Calendar.getInstance();
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        hourPicker.setValue(now.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(now.get(Calendar.MINUTE));
        // Minute visibility also needs showTime, so showSpecificTimeHour(false), which sets
        // showMinute true, still hides both pickers.
        hourPicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        minutePicker.setVisibility(showTime && showMinute ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    /**
     * 是否显示时和分
     */
    public void showSpecificTime(boolean show) {
        showTime = show;
        showMinute = show;
    }

    /**
     * 只显示到小时
     */
    public void showSpecificTimeHour(boolean show) {
        showTime = show;
        showMinute = !show;
    }

    /**
     * 是否允许循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        // Affects only the hour and minute wheels, not the DatePicker.
        hourPicker.setWrapSelectorWheel(isLoop);
        minutePicker.setWrapSelectorWheel(isLoop);
    }
}
