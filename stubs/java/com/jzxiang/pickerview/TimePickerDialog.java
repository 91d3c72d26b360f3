// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview.TimePickerDialog): a DialogFragment with a
// wheel each for year, month, day, hour and minute; the picked time is kept within the minimum and maximum.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private Builder config;
    private final NumberPicker[] wheels = new NumberPicker[5];

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Builder b = config;
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setBackgroundColor(b.themeColor);
        bar.addView(text(b.cancel), new LinearLayout.LayoutParams(-2, -2));
        bar.addView(text(b.title), new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(text(b.sure), new LinearLayout.LayoutParams(-2, -2));
        bar.getChildAt(0).setOnClickListener(v -> dismiss());
        bar.getChildAt(2).setOnClickListener(v -> {
            if (b.callBack != null) b.callBack.onDateSet(this, picked());
            dismiss();
        });
        root.addView(bar);
        LinearLayout row = new LinearLayout(getActivity());
        Calendar min = at(b.min), max = at(b.max), current = at(Math.max(b.min, Math.min(b.max, b.current)));
        // Only the year wheel follows the minimum and maximum. Month, day, hour and minute always
        // offer their full range, and a time outside the bounds is clamped only when confirmed in
        // picked().
        int[] low = {min.get(Calendar.YEAR), 1, 1, 0, 0};
        int[] high = {max.get(Calendar.YEAR), 12, 31, 23, 59};
        String[] units = {b.year, b.month, b.day, b.hour, b.minute};
        for (int i = 0; i < 5; i++) {
            NumberPicker wheel = new NumberPicker(getActivity());
            String unit = units[i];
            wheel.setFormatter(value -> value + unit);
            wheel.setMinValue(low[i]);
            wheel.setMaxValue(high[i]);
            wheel.setValue(current.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheel.setWrapSelectorWheel(b.cyclic);
            // NumberPicker gained setTextColor and setTextSize in API 29, so below that the wheels
            // keep the platform's default colour and size and ignore the builder's settings.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(b.selectorColor);
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.textSize, getResources().getDisplayMetrics()));
            }
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        }
        NumberPicker.OnValueChangeListener days = (picker, oldValue, newValue) -> fitDays();
        wheels[0].setOnValueChangedListener(days);
        wheels[1].setOnValueChangedListener(days);
        fitDays();
        root.addView(row);
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    private TextView text(String s) {
        TextView view = new TextView(getActivity());
        view.setText(s);
        view.setTextColor(Color.WHITE);
        view.setPadding(36, 30, 36, 30);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[2].setWrapSelectorWheel(config.cyclic);
    }

    private long picked() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(), wheels[3].getValue(), wheels[4].getValue());
        return Math.max(config.min, Math.min(config.max, c.getTimeInMillis()));
    }

    private static Calendar at(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancel = "", sure = "", title = "", year = "", month = "", day = "", hour = "", minute = "";
        private boolean cyclic = true;
        private long min = 0, max = Long.MAX_VALUE / 2, current = System.currentTimeMillis();
        private int themeColor = Color.DKGRAY, selectorColor = Color.BLACK, textSize = 14;

        public Builder setCallBack(OnDateSetListener listener) { callBack = listener; return this; }
        public Builder setCancelStringId(String s) { cancel = s; return this; }
        public Builder setSureStringId(String s) { sure = s; return this; }
        public Builder setTitleStringId(String s) { title = s; return this; }
        public Builder setYearText(String s) { year = s; return this; }
        public Builder setMonthText(String s) { month = s; return this; }
        public Builder setDayText(String s) { day = s; return this; }
        public Builder setHourText(String s) { hour = s; return this; }
        public Builder setMinuteText(String s) { minute = s; return this; }
        public Builder setCyclic(boolean b) { cyclic = b; return this; }
        public Builder setMinMillseconds(long t) { min = t; return this; }
        public Builder setMaxMillseconds(long t) { max = t; return this; }
        public Builder setCurrentMillseconds(long t) { current = t; return this; }
        public Builder setThemeColor(int color) { themeColor = color; return this; }
        /** Only Type.ALL exists: all five wheels are shown. */
        public Builder setType(Type type) { return this; }
        /** NumberPicker draws every row in one colour, the selected-item colour. */
        public Builder setWheelItemTextNormalColor(int color) { return this; }
        public Builder setWheelItemTextSelectorColor(int color) { selectorColor = color; return this; }
        public Builder setWheelItemTextSize(int sp) { textSize = sp; return this; }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
