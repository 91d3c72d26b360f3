/*
 * createPicker builds a non-cyclic picker covering year through minute. It is bounded from the
 * current moment to one calendar month later and preselects the current time. formatDate renders
 * epoch milliseconds as a date-time string in that same unit order.
 */
package com.cyteren.employ.dialog;

import android.graphics.Color;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static com.jzxiang.pickerview.TimePickerDialog createPicker(com.jzxiang.pickerview.listener.OnDateSetListener listener) {
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(now));
        // Calendar.add clamps the day to the length of the target month, so the upper bound is
        // always a valid date one month on.
        c.add(Calendar.MONTH, 1);
        long max = c.getTimeInMillis();
        return new com.jzxiang.pickerview.TimePickerDialog.Builder()
                .setCallBack(listener)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(now)
                .setMaxMillseconds(max)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(Color.parseColor("#202020"))
                .setType(com.jzxiang.pickerview.data.Type.ALL)
                .setWheelItemTextNormalColor(Color.parseColor("#777777"))
                .setWheelItemTextSelectorColor(Color.parseColor("#202020"))
                .setWheelItemTextSize(14)
                .build();
    }

    /**
     * Uses the default time zone and a new formatter on each call. Hours are 24-hour and
     * zero-padded; month and day are not padded.
     */
    public static String formatDate(long date) {
        return new SimpleDateFormat("yyyy年M月d日 HH:mm").format(new Date(date));
    }
}
