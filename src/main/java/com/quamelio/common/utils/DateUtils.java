/*
 * Formats dates with two fixed patterns and runs a chained picker: a date dialog, then for
 * time-bearing types a 24-hour time dialog, both writing into one Calendar that is finally handed
 * to the listener. The same patterns parse the starting value, so strings from formatDateToDay or
 * formatDateToMinute open the picker on the moment they hold.
 */
package com.quamelio.common.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.quamelio.constant.DateTypeEnum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String DAY = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";

    public static String formatDateToDay(Date date) {
        // A new SimpleDateFormat is made per call, because instances are not thread-safe to share.
        return new SimpleDateFormat(DAY, Locale.CHINA).format(date);
    }

    public static String formatDateToMinute(Date date) {
        return new SimpleDateFormat(MINUTE, Locale.CHINA).format(date);
    }

    /**
     * Picks a date starting at current (today if it does not parse); a time too when dateType is
     * DATE_WITH_HOUR or DATE_WITH_MINUTE.
     */
    public static void showDateWheelPicker(final Context context, final int dateType, String current,
                                           final DateSelectListener listener) {
        final Calendar calendar = Calendar.getInstance();
        try {
            // Day-type pickers parse with the day pattern and all others with the minute pattern;
            // a day-only string given to a minute-type picker fails to parse, and the picker opens
            // on the current time.
            calendar.setTime(new SimpleDateFormat(
                    dateType == DateTypeEnum.DATE_WITH_DAY.getValue() ? DAY : MINUTE, Locale.CHINA).parse(current));
        } catch (ParseException ignored) {
            // keep today
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // set keeps the hour and minute already in the calendar, and those seed the time
                // dialog; month is zero-based in both the dialog and Calendar.
                calendar.set(year, month, day);
                if (dateType == DateTypeEnum.DATE_WITH_DAY.getValue()) {
                    listener.onDateSelected(calendar.getTime());
                    return;
                }
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        listener.onDateSelected(calendar.getTime());
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface DateSelectListener {
        void onDateSelected(Date date);
    }
}
