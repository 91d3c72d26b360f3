package com.cyteren.employ.popup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.cyteren.employ.R;
import com.cyteren.employ.Session;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The birthday wheels: what the wheels stop on is the date given, and the days follow the month and leap years. */
@RunWith(RobolectricTestRunner.class)
public class DateWheelPopupTest {
    private final List<String> dates = new ArrayList<>();

    private String pick(int yearRow, int monthRow) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new FrameLayout(screen);
        screen.setContentView(anchor);
        ShadowLooper.idleMainLooper();
        new DateWheelPopup(screen, anchor, 0).setListener(dates::add);
        ShadowLooper.idleMainLooper();
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Session.turn(wheels.findViewById(R.id.wp_year), yearRow);
        Session.turn(wheels.findViewById(R.id.wp_month), monthRow);
        Session.turn(wheels.findViewById(R.id.wp_day), 40); // to the last day
        wheels.findViewById(R.id.tv_determine_distance).performClick();
        return dates.get(dates.size() - 1);
    }

    @Test
    public void lastDayFollowsMonthAndLeapYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR); // the wheel lists this year first, then earlier ones
        int leap = year % 4, common = leap == 0 ? 1 : 0;
        assertEquals((year - leap) + "年2月29日", pick(leap, 1));
        assertEquals((year - common) + "年2月28日", pick(common, 1));
        assertEquals((year - common) + "年4月30日", pick(common, 3));
        assertEquals(year + "年12月31日", pick(0, 11));
    }
}
