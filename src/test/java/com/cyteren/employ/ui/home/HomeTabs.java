package com.cyteren.employ.ui.home;

import static com.cyteren.employ.Session.tap;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.ui.widget.IRangeBar;

/** What a user does on a list with the filter bar (the home tabs, the search results): filters, pulls. */
public final class HomeTabs {
    private HomeTabs() {
    }

    /** The view of the screen's fragment of that class, or of a page in one of its fragments, once it is there. */
    public static View tab(FragmentActivity main, Class<? extends Fragment> type) {
        View[] found = new View[1];
        Host.until(() -> (found[0] = find(main.getSupportFragmentManager(), type)) != null);
        return found[0];
    }

    private static View find(FragmentManager manager, Class<? extends Fragment> type) {
        View view = null;
        for (Fragment fragment : manager.getFragments()) {
            View found = type.isInstance(fragment) ? fragment.getView() : find(fragment.getChildFragmentManager(), type);
            if (found != null) view = found;
        }
        return view;
    }

    /** Opens the filter bar's item and taps the rows with those texts in its panel, each once it shows. */
    public static void choose(View list, int item, String... rows) {
        tap(((ViewGroup) list.findViewById(R.id.searchSortBar)).getChildAt(item));
        View panel = ((ViewGroup) list.findViewById(R.id.popContent)).getChildAt(item);
        for (String text : rows) {
            View[] row = new View[1];
            Host.until(() -> (row[0] = row(panel, text)) != null);
            tap(row[0]);
        }
    }

    /** The list row, or else the button, that shows the text. */
    private static View row(View view, String text) {
        if (view instanceof RecyclerView) return Session.row((RecyclerView) view, text);
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the filter bar's salary item, drags its thumbs to min and max (thousands), confirms: what it shows. */
    public static String salary(View list, int item, int min, int max) {
        TextView label = (TextView) ((ViewGroup) list.findViewById(R.id.searchSortBar)).getChildAt(item);
        tap(label);
        View panel = ((ViewGroup) list.findViewById(R.id.popContent)).getChildAt(item);
        IRangeBar bar = panel.findViewById(R.id.iRangeBar);
        if (bar.getWidth() == 0) bar.layout(0, 0, 1000, 100);
        drag(bar, 0, min);
        drag(bar, 50, max);
        tap(panel.findViewById(R.id.salaryOK));
        return label.getText().toString();
    }

    /** A finger on the bar at one value (0 to 50), moved a step at a time to another. */
    private static void drag(IRangeBar bar, int from, int to) {
        long now = SystemClock.uptimeMillis();
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        int step = from < to ? 1 : -1;
        for (int value = from; ; value += step) {
            float x = radius + (bar.getWidth() - 2 * radius) * value / 50;
            int action = value == from ? MotionEvent.ACTION_DOWN : value == to ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 50, 0));
            if (value == to) return;
        }
    }

    /** The tags of the history list's group with that title ("热门搜索", "历史搜索"), joined by "|". */
    public static String tags(RecyclerView history, String title) {
        for (int i = 0; i < history.getAdapter().getItemCount(); i++) {
            View group = Session.row(history, i);
            if (!title.equals(((TextView) group.findViewById(R.id.title)).getText().toString())) continue;
            ViewGroup flow = group.findViewById(R.id.flowLayout);
            StringBuilder tags = new StringBuilder();
            for (int j = 0; j < flow.getChildCount(); j++) {
                tags.append(j == 0 ? "" : "|").append(((TextView) flow.getChildAt(j)).getText());
            }
            return tags.toString();
        }
        return null;
    }
}
