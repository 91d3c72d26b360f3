package com.cyteren.employ.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The salary filter's range: the nearer thumb follows each touch. */
@RunWith(RobolectricTestRunner.class)
public class IRangeBarTest {
    private final List<String> ranges = new ArrayList<>();
    private IRangeBar bar;

    @Before
    public void setUp() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        bar = new IRangeBar(screen);
        screen.setContentView(bar, new ViewGroup.LayoutParams(520, 40));
        ShadowLooper.idleMainLooper();
        bar.setOnRangeChangedListener((min, max) -> ranges.add(min + "-" + max));
    }

    /** Touches the bar at the given value of its 0 to 50 scale. */
    private void touch(int value) {
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        float x = radius + (bar.getWidth() - 2 * radius) * value / 50f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 20, 0));
    }

    @Test
    public void theNearerThumbFollowsEachTouch() {
        touch(8);
        touch(30);
        touch(20);
        touch(12);
        assertEquals(List.of("0-50", "8-50", "8-30", "8-20", "12-20"), ranges);
    }
}
