package com.cyteren.employ.dialog;

import android.graphics.Color;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static com.jzxiang.pickerview.b_2 createPicker(com.jzxiang.pickerview.d.a_2 listener) {
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(now));
        // The upper bound is one calendar month ahead. Calendar clamps the day, so Jan 31 becomes
        // the last day of February.
        c.add(Calendar.MONTH, 1);
        long max = c.getTimeInMillis();
        return new com.jzxiang.pickerview.b_2.a_2()
                .a(listener)
                .a("取消")
                .b("确定")
                .c("")
                .d("年")
                .e("月")
                .f("日")
                .g("时")
                .h("分")
                .a(false)
                .a(now)
                .b(max)
                .c(System.currentTimeMillis())
                .a(Color.parseColor("#202020"))
                .a(com.jzxiang.pickerview.c.a_2.ALL)
                .b(Color.parseColor("#777777"))
                .c(Color.parseColor("#202020"))
                .d(14)
                .a();
    }

    /**
     * A new formatter on each call, since SimpleDateFormat is not thread-safe. It uses the default
     * time zone, with month and day unpadded and a 24-hour HH:mm time.
     */
    public static String formatDate(long date) {
        return new SimpleDateFormat("yyyy年M月d日 HH:mm").format(new Date(date));
    }
}
