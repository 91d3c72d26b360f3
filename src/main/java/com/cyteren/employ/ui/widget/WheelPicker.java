/*
 * Shows a list of strings as a vertical wheel: selected is the index in the middle row and offset
 * is the pixel shift of the drag in progress, held within half a row. Data is set as strings or
 * taken from City and Area names through setData. Move events add to offset and step selected a
 * row at a time; up or cancel returns offset to 0 and reports selected if it differs from
 * selectedAtDown.
 */
package com.cyteren.employ.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyteren.employ.dao.address.Area;
import com.cyteren.employ.dao.address.City;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items, five rows tall, with the selected item in the middle row. Dragging turns
 * the wheel (past either end when cyclic); lifting the finger settles on the middle item and, if
 * it changed, reports it. Selecting from code does not report.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int ROWS = 5;

    private List<String> data = new ArrayList<>();
    private boolean cyclic;
    private int selected;
    private int selectedAtDown;
    private float offset;
    private float lastY;
    private OnItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<String> data) {
        // Copied, so later changes to the caller's list do not reach the wheel.
        this.data = new ArrayList<>(data);
        // The old selection is kept when still in range, otherwise moved to the nearest end; for
        // an empty list it becomes 0.
        selected = clamp(selected);
        offset = 0;
        invalidate();
    }

    /** level is 1 for the province wheel. */
    public void setProvinceData(List<City> provinces, int level) {
        List<String> names = new ArrayList<>();
        for (City city : provinces) names.add(city.getCityName());
        setData(names);
    }

    /** level is 2 for the city and district wheels. */
    public void setDistrictData(List<Area> areas, int level) {
        List<String> names = new ArrayList<>();
        for (Area area : areas) names.add(area.getAreaName());
        setData(names);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Positions outside the data are moved to the nearest end. */
    public void setSelectedItemPosition(int position) {
        selected = clamp(position);
        offset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int clamp(int position) {
        // Maps into 0 to size - 1, so size 4 and position 9 give 3; for an empty list min gives -1
        // and max lifts it to 0.
        return Math.max(0, Math.min(data.size() - 1, position));
    }

    private float rowHeight() {
        // Before layout the height is 0, so a fallback of twice the text size keeps the row above
        // zero and the stepping loops in onTouchEvent always shrink offset.
        return getHeight() > 0 ? getHeight() / (float) ROWS : paint.getTextSize() * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight(), middle = getHeight() / 2f;
        // Half of minus the ascent plus descent puts the text's vertical centre on each row's y.
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        // Draws one row past the five visible at each end, i from -3 to 3, so a row sliding in
        // during a drag is already drawn.
        for (int i = -ROWS / 2 - 1; i <= ROWS / 2 + 1; i++) {
            int index = selected + i;
            // On a cyclic wheel the index wraps: with selected 0 and 10 items, rows above show
            // items 9 and 8; otherwise indices past the ends are skipped.
            if (cyclic && !data.isEmpty()) index = Math.floorMod(index, data.size());
            if (index < 0 || index >= data.size()) continue;
            // Every row shifts by the same offset, so the wheel moves as one piece while dragged.
            float y = middle + i * row + offset;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(data.get(index), getWidth() / 2f, y + baseline, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel consumes touches and ignores them, which also keeps floorMod from ever
        // dividing by a zero size.
        if (data.isEmpty()) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking the drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                // Remembered so that the up event reports only a real change of item.
                selectedAtDown = selected;
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // Dragging down by a row brings the previous item to the middle.
                while (offset > row / 2 && (cyclic || selected > 0)) {
                    // With 40px rows, a drag of +50 takes one step here, leaving offset 10 and
                    // selected one lower.
                    offset -= row;
                    selected = cyclic ? Math.floorMod(selected - 1, data.size()) : selected - 1;
                }
                // A non-cyclic wheel stops stepping at either end and leaves the remaining offset
                // to the clamp below.
                while (offset < -row / 2 && (cyclic || selected < data.size() - 1)) {
                    offset += row;
                    selected = cyclic ? Math.floorMod(selected + 1, data.size()) : selected + 1;
                }
                // Caps the shift at half a row, so at an end the wheel can be pulled no more than
                // half a row past the last item.
                offset = Math.max(-row / 2, Math.min(row / 2, offset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps back to the middle row at once, without animation.
                offset = 0;
                invalidate();
                // Ending on the item it started from reports nothing, even after the wheel has
                // gone round a full cycle.
                if (selected != selectedAtDown && listener != null) {
                    listener.onItemSelected(this, data.get(selected), selected);
                }
                break;
        }
        return true;
    }
}
