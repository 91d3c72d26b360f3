/*
 * Turns epoch times and date strings into display text in Chinese-style, dotted or clock formats.
 * Several methods take a numeric string that may hold seconds or milliseconds, and scale seconds
 * up to milliseconds before formatting. formatSmartDate compares the time with the current date to
 * pick one of three formats. Every method builds its own Calendar or SimpleDateFormat, so no state
 * is shared between calls.
 */
package com.cyteren.employ.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;

public class DateUtils {

    public static String formatSmartDate(long time) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(time);
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONDAY has the same int value as Calendar.MONTH (2), so this reads the
        // zero-based month; adding 1 makes January 1.
        int month = calendar.get(Calendar.MONDAY) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Zero-pads the day to two digits, so 7 becomes "07". The month, hour and minute strings
        // below are padded the same way.
        String dayStr = calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + (calendar.get(Calendar.DAY_OF_MONTH) + "") : calendar.get(Calendar.DAY_OF_MONTH) + "";
        String monthStr = (calendar.get(Calendar.MONDAY) + 1) < 10 ? "0" + ((calendar.get(Calendar.MONDAY) + 1) + "") : (calendar.get(Calendar.MONDAY) + 1) + "";
        String hourStr = calendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + calendar.get(Calendar.HOUR_OF_DAY) + "" : calendar.get(Calendar.HOUR_OF_DAY) + "";
        String minStr = calendar.get(Calendar.MINUTE) < 10 ? "0" + calendar.get(Calendar.MINUTE) + "" : calendar.get(Calendar.MINUTE) + "";

        Calendar now = Calendar.getInstance();
        Date dateNow = new Date();
        now.setTime(dateNow);
        int yearNow = now.get(Calendar.YEAR);
        int monthNow = now.get(Calendar.MONDAY) + 1;
        // Calendar.DATE is the same field as DAY_OF_MONTH.
        int dayNow = now.get(Calendar.DATE);

        // A different year gives the full year年MM月dd日 form. In the current year, a matching month
        // and day gives only HH:mm, and any other day gives MM月dd日.
        if (year != yearNow) {
            return year + "年" + monthStr + "月" + dayStr + "日";
        } else {
            if (month == monthNow && day == dayNow) {
                return hourStr + ":" + minStr;
            } else {
                return monthStr + "月" + dayStr + "日";
            }
        }
    }


    /**
     * Converts text such as year年MM月 into yyyy-MM. A parse failure is printed and leaves the empty
     * result.
     */
    public static String parseYearMonth(String time) {
        SimpleDateFormat sdfin = new SimpleDateFormat("yyyy年MM月");
        SimpleDateFormat dfout = new SimpleDateFormat("yyyy-MM");
        String res = "";
        try {
            res = dfout.format(sdfin.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static String formatDuration(long duration) {
        // Takes seconds. Minutes wrap at 60 and hours are dropped, so 3725 gives sec 5 and min 62
        // % 60 = 2, which is "02:05".
        long sec = duration % 60;
        long min = (duration / 60) % 60;
        return new Formatter().format("%02d:%02d", min, sec).toString();
    }

    public static String formatDotDate(String timeString) {
        // Values from 1,000,000,000 up to 999,999,999,999 count as seconds and get "000" appended,
        // which is a ×1000. A 10-digit value becomes milliseconds, while 13-digit values and
        // values below 10^9 pass through unchanged. Non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        if (Long.valueOf(timeString) / Long.valueOf("1000000000000") < 1 && Long.valueOf(timeString) / Long.valueOf("1000000000") >= 1) {
            timeString = timeString + "000";
        }
        // Timestamp extends Date, so SimpleDateFormat formats it directly.
        Timestamp time = new Timestamp(Long.valueOf(timeString));
        SimpleDateFormat smdf = new SimpleDateFormat("yyyy.MM.dd");
        return smdf.format(time);
    }

    /**
     * Takes milliseconds, not a string, so no seconds scaling is applied.
     */
    public static String formatYearMonth(long timeString) {
        SimpleDateFormat sdfin = new SimpleDateFormat("yyyy年MM月");
        String res = "";
        try {
            res = sdfin.format(new Date(timeString));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    /**
     * Same seconds-to-milliseconds scaling as formatDotDate, with a 24-hour time appended.
     */
    public static String formatDateTime(String timeString) {
        if (Long.valueOf(timeString) / Long.valueOf("1000000000000") < 1 && Long.valueOf(timeString) / Long.valueOf("1000000000") >= 1) {
            timeString = timeString + "000";
        }
        Timestamp time = new Timestamp(Long.valueOf(timeString));
        SimpleDateFormat smdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return smdf.format(time);
    }
}
