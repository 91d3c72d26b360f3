/*
 * Checks TextFormatter.formatRelativeTime on timestamp strings counted back from the current
 * clock. The cases run from under a minute, through minutes and hours, to the day before and to
 * several days back, which is shown as a plain date. A timestamp in seconds must give the same
 * answer as the same moment in milliseconds.
 */
package com.cyteren.employ.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** The relative times that the dynamics, comments and messages show. */
public class TextFormatterTest {
    /**
     * Lengths in milliseconds, the unit that System.currentTimeMillis uses.
     */
    private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    /**
     * Gives a millisecond timestamp the given length before now.
     */
    private static String ago(long millis) {
        return TextFormatter.formatRelativeTime(String.valueOf(System.currentTimeMillis() - millis));
    }

    @Test
    public void relativeTimeGoesFromJustNowToMinutesHoursYesterdayAndDate() {
        assertEquals("刚刚", ago(30 * 1000L));
        // The extra 5 seconds keep the age at 5 minutes 5 seconds, away from a minute boundary,
        // even if the clock moves on before the formatter reads it.
        assertEquals("5分钟前", ago(5 * MINUTE + 5000));
        assertEquals("5小时前", ago(5 * HOUR + 5000));
        long yesterday = System.currentTimeMillis() - DAY - HOUR;
        assertEquals("昨天" + new SimpleDateFormat("HH:mm").format(new Date(yesterday)),
                TextFormatter.formatRelativeTime(String.valueOf(yesterday)));
        long old = System.currentTimeMillis() - 4 * DAY;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(old)),
                TextFormatter.formatRelativeTime(String.valueOf(old)));
    }

    @Test
    public void secondsAreReadAsSecondsNotMilliseconds() {
        // This is 2 hours 5 seconds ago, divided by 1000 so the string is in seconds; it must
        // still read as 2 hours.
        long seconds = (System.currentTimeMillis() - 2 * HOUR - 5000) / 1000;
        assertEquals("2小时前", TextFormatter.formatRelativeTime(String.valueOf(seconds)));
    }
}
