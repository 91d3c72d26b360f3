/*
 * Lets the user pick a date on up to three wheels and hands the joined text to a
 * DateSelectListener when confirm is tapped. The constructor inflates the layout, then shows the
 * popup at the bottom with the Activity dimmed, and only then fills the wheels, so data is set
 * while the window is already visible. pickerType 0 shows year, month and day; 1 and 2 hide the
 * day wheel. Type 1 also puts an extra non-numeric first entry on the year wheel and an empty
 * first entry on the month wheel. Moving the year or month wheel updates a leap-year flag and
 * rebuilds the day list through updateDays, which keeps dayIndex inside the new list.
 */
package com.cyteren.employ.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.WheelPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DateWheelPopup extends PopupWindow {

    private TextView cancelButton;
    private TextView confirmButton;
    private PopupWindow popupWindow;
    private Context context;
    private View contentView;
    private RelativeLayout rootLayout;
    private WheelPicker yearPicker;
    private WheelPicker monthPicker;
    private WheelPicker dayPicker;
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;
    private int month;
    private int yearIndex = 0; //年索引
    private int monthIndex = 0; //月索引
    private int dayIndex = 0; //日索引
    /**
     * Starts from the current calendar year and is recomputed from the chosen year each time the
     * year wheel moves; a year divisible by 4 counts as leap.
     */
    private boolean leapYear = Calendar.getInstance().get(Calendar.YEAR) % 4 == 0; //是否为闰年
    private boolean pickerReady = false;
    private List<String> yearItems;
    private List<String> cachedYears;
    private DateSelectListener listener;
    /**
     * Read by initViews to decide whether the day wheel is shown, so the constructor assigns it
     * before initViews runs.
     */
    private int pickerType = 0;

    public DateWheelPopup(Context context, View anchorView, int pickerType) {
        super(context);
        this.context = context;
        this.pickerType = pickerType;
        initViews();
        showPopup(anchorView);
        setupPickers();
    }

    private void showPopup(View anchorView) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(lp);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    private void setupPickers() {
        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                Log.d("aaa", position + "year");
                yearIndex = position;
                selectedYear = yearItems.get(yearIndex);
                //判断是否为闰年
                try {
                    // The extra first entry of type 1 has no digits, so extractNumber returns null
                    // and parseInt throws NumberFormatException; the flag and the day list then
                    // stay as they were.
                    if (Integer.parseInt(extractNumber(yearItems.get(yearIndex))) % 4 == 0) {
                        leapYear = true;
                    } else {
                        leapYear = false;
                    }
                    updateDays();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        yearPicker.setCyclic(false);
        if (pickerType == 1) {
            // getYearItems returns its cached list, so a new list is built here instead of
            // inserting into the cache.
            yearItems = new ArrayList<>();
            yearItems.add("应届生");
            yearItems.addAll(getYearItems());
        } else {
            yearItems = getYearItems();
        }
        yearPicker.setData(yearItems);
        // For types 0 and 2 position 0 is the current year, because getYearItems lists years
        // newest first; for type 1 it is the extra entry.
        yearPicker.setSelectedItemPosition(0);

        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                monthIndex = position;
                selectedMonth = monthItems.get(monthIndex);
                updateDays();
            }

        });
        monthPicker.setCyclic(false);
        if (pickerType == 1) {
            monthItems = new ArrayList<>();
            // This empty first month pairs with the extra year entry; when it is chosen,
            // updateDays cannot parse a month and keeps the previous day list.
            monthItems.add("");
            monthItems.addAll(Arrays.asList(context.getResources().getStringArray(R.array.WheelArray_month)));
        } else {
            monthItems = Arrays.asList(context.getResources().getStringArray(R.array.WheelArray_month));
        }
        monthPicker.setData(monthItems);
        monthPicker.setSelectedItemPosition(0);

        dayPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                Log.d("aaa", position + "month");
                dayIndex = position;
                selectedDay = dayItems.get(dayIndex);
            }
        });
        dayPicker.setCyclic(false);
        // The day wheel starts with the list that updateDays uses for months 1, 3, 5, 7, 8, 10 and
        // 12.
        dayItems = Arrays.asList(context.getResources().getStringArray(R.array.WheelArray_day1));
        dayPicker.setData(dayItems);
        dayPicker.setSelectedItemPosition(0);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These fields stay null until the user moves a wheel, so the current indexes, all
                // 0 at first, fill in any untouched wheel.
                if (selectedYear == null) {
                    selectedYear = yearItems.get(yearIndex);
                }
                if (selectedMonth == null) {
                    selectedMonth = monthItems.get(monthIndex);
                }
                if (pickerType == 0 && selectedDay == null) {
                    selectedDay = dayItems.get(dayIndex);
                }
                // With no wheel moved in type 0, the first year, month and day entries are
                // concatenated without separators; types 1 and 2 leave the day out.
                String result = pickerType == 0 ? selectedYear + selectedMonth + selectedDay : selectedYear + selectedMonth;
                // For type 1 with its extra first year entry chosen, only that entry is reported,
                // without a month. A listener must be set before confirm, as onComplete is called
                // without a null check.
                if (pickerType == 0 || pickerType == 2 || yearIndex != 0) {
                    listener.onComplete(result);
                } else {
                    listener.onComplete(selectedYear);
                }
                popupWindow.dismiss();
            }
        });
    }

    private List<String> dayItems;
    private List<String> monthItems;

    /**
     * Maps the number in the current month entry to one of four day lists: months 1, 3, 5, 7, 8,
     * 10 and 12 share one, 4, 6, 9 and 11 share another, and 2 takes one of two chosen by the leap
     * flag. A month without digits makes parseInt throw, which is caught, and a number outside 1
     * to 12 matches no case; both keep the previous list.
     */
    private void updateDays() {
        try {
            month = Integer.parseInt(extractNumber(monthItems.get(monthIndex)));
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    dayItems = Arrays.asList(context.getResources().getStringArray(R.array.WheelArray_day1));
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    dayItems = Arrays.asList(context.getResources().getStringArray(R.array.WheelArray_day2));
                    break;
                case 2:
                    if (leapYear) {
                        dayItems = Arrays.asList(context.getResources().getStringArray(R.array.WheelArray_day4));
                    } else {
                        dayItems = Arrays.asList(context.getResources().getStringArray(R.array.WheelArray_day3));
                    }
                    break;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        dayPicker.setData(dayItems);
        // When the new list is shorter than the old selection, the index is clamped to its last
        // entry, e.g. index 30 against a 30-entry list becomes 29, and the wheel is moved there;
        // otherwise the wheel keeps its index.
        if (dayIndex >= dayItems.size()) {
            dayIndex = dayItems.size() - 1;
            dayPicker.setSelectedItemPosition(dayIndex);
        }
        // Refreshed even without clamping, because the same index may now point into a different
        // list.
        selectedDay = dayItems.get(dayIndex);
    }

    private void initViews() {
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_three_line_date, null);
        rootLayout = contentView.findViewById(R.id.ll_check_distance);
        cancelButton = contentView.findViewById(R.id.tv_cancel_distance);
        confirmButton = contentView.findViewById(R.id.tv_determine_distance);
        yearPicker = contentView.findViewById(R.id.wp_year);
        monthPicker = contentView.findViewById(R.id.wp_month);
        dayPicker = contentView.findViewById(R.id.wp_day);
        // Types 1 and 2 hide the day wheel; the confirm handler also drops the day from their
        // result.
        if (pickerType == 1 || pickerType == 2) {
            dayPicker.setVisibility(View.GONE);
        } else {
            dayPicker.setVisibility(View.VISIBLE);
        }

        rootLayout.setVisibility(View.VISIBLE);
        // Cancel only dismisses; the listener is not called.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    // Returns the first run of digits in the text, or null if there is none
    public String extractNumber(String input) {
        input = input.trim();
        if (input == null || "".equals(input)) {
            return null;
        }
        char ch;
        for (int i = 0; i < input.length(); i++) {
            ch = input.charAt(i);
            if (ch >= '0' && ch <= '9'){
                // The inner loop extends the match while digits continue, so "2024年" yields
                // "2024".
                int end = i + 1;
                while (end < input.length() && input.charAt(end) >= '0' && input.charAt(end) <= '9') {
                    end++;
                }
                return input.substring(i, end);
            }
        }
        return null;
    }

    public List<String> getYearItems() {
        // The list is built once per popup and reused, which is why the type 1 branch copies it
        // instead of changing it.
        if (cachedYears != null) {
            return cachedYears;
        }
        cachedYears = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Lists the current year down to 1970 inclusive, newest first, each with the 年 suffix,
        // giving (current year minus 1969) entries.
        while (year > 1969) {
            cachedYears.add(year + "年");
            year--;
        }
        return cachedYears;
    }

    /**
     * Must be called before confirm is tapped.
     */
    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public interface DateSelectListener {
        void onComplete(String date);
    }
}
