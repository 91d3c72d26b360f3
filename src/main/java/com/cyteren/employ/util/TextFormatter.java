/*
 * Turns experience codes into labels, and numeric timestamp strings into relative or full Chinese
 * date text. The timestamp methods share the seconds-to-milliseconds scaling used in DateUtils.
 */
package com.cyteren.employ.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class TextFormatter {
    /**
     * Codes 0–7 give the same labels as FilterOptions.getExperienceOptions. Any other code returns
     * an empty string.
     */
    public static String getExperienceLabel(int experience) {
        String res = new String();
        switch (experience) {
            case 0:
                res = "经验不限";
                break;
            case 1:
                res = "应届生";
                break;
            case 2:
                res = "一年以内";
                break;
            case 3:
                res = "1-3年";
                break;
            case 4:
                res = "4-5年";
                break;
            case 5:
                res = "6-10年";
                break;
            case 6:
                res = "10-20年";
                break;
            case 7:
                res = "20年以上";
                break;
        }
        return res;
    }

    /**
     * Uses the elapsed time from the value to now. Three or more whole days give yyyy-MM-dd, and
     * one or two days give 昨天 plus HH:mm. Under a day it gives hours, then minutes, then 刚刚, so 90
     * minutes gives "1小时前" and 30 seconds gives "刚刚".
     */
    public static String formatRelativeTime(String timeString) {
        if (Long.valueOf(timeString) / Long.valueOf("1000000000000") < 1 && Long.valueOf(timeString) / Long.valueOf("1000000000") >= 1) {
            timeString = timeString + "000";
        }
        Timestamp time = new Timestamp(Long.valueOf(timeString));
        Timestamp now = new Timestamp(System.currentTimeMillis());
        SimpleDateFormat smdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat smhf = new SimpleDateFormat("HH:mm");
        long diff = now.getTime() - time.getTime();
        // Counts whole 24-hour periods, not calendar days. A time after now makes diff negative,
        // which falls through to "刚刚".
        long days = diff / (1000 * 60 * 60 * 24);
        if (days >= 3) {
            return smdf.format(time);
        }
        if (days > 2 || days < 1) {
            long hours= (diff / (60 * 60 * 1000));
            if(hours >= 1){
                return hours + "小时前";
            }else{
                long min= ((diff / (60 * 1000)));
                if(min >= 1){
                    return min + "分钟前";
                }else{
                    return "刚刚";
                }
            }
        }
        return  "昨天" + smhf.format(time);
    }

    /**
     * Same seconds scaling as above, formatted as yyyy年MM月dd日.
     */
    public static String formatFullDate(String timeString) {
        if (Long.valueOf(timeString) / Long.valueOf("1000000000000") < 1 && Long.valueOf(timeString) / Long.valueOf("1000000000") >= 1) {
            timeString = timeString + "000";
        }
        Timestamp time = new Timestamp(Long.valueOf(timeString));
        SimpleDateFormat smdf = new SimpleDateFormat("yyyy年MM月dd日");
        return smdf.format(time);
    }
}
