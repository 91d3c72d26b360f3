/*
 * Shows a bottom popup with four wheels for a work period: start year, start month, end year and
 * end month. The first start-year entry, 应届生, means no period at all. The constructor inflates the
 * layout, shows the popup and then fills the wheels. Selection listeners reshape the later wheels
 * so the end year never precedes the start year and, within one year, the end month never precedes
 * the start month. On confirm, the chosen months are converted to epoch seconds and passed to the
 * OnCompleteListener.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WorkDatePicker extends PopupWindow {
    private Context context;
    // 菜单视图
    private RelativeLayout rootLayout;
    private View contentView;

    // 菜单布局
    private TextView lineView;
    private TextView cancelView;
    private TextView confirmView;
    private WheelPicker yearPicker;
    private WheelPicker monthPicker;
    private WheelPicker toYearPicker;
    private WheelPicker toMonthPicker;
    /**
     * The window that is actually displayed and dismissed; it is created in showPopup and holds
     * contentView.
     */
    private PopupWindow popupWindow;

    private int yearIndex = 0;
    private int monthIndex = 0;
    private int dayIndex = 0;
    private String year;
    private String month;
    private boolean isDateChanged = false;
    private boolean isToDateChanged = false;

    // pickers items
    private List<String> yearList;
    private List<String> monthList;
    /**
     * Buffers shared by every build method. Callers copy them into the wheel lists with addAll,
     * because the next build call clears them.
     */
    private List<String> yearItems = new ArrayList<>();
    private List<String> monthItems = new ArrayList<>();
    /**
     * Size of the most recent buildMonthsForYear result, which updateToMonths compares against the
     * end-month wheel.
     */
    private int monthCount;

    // 截止
    private int toYearIndex;
    private int toMonthIndex;
    private String toYear;
    private String toMonth;
    private List<String> toYearList;
    private List<String> toMonthList;



    // 回调
    private OnCompleteListener callback;


    public WorkDatePicker(Context context, View tvShowPos, int sex) {
        super(context);
        this.context = context;
        // context must be an Activity, because showPopup casts it to dim the window. Order
        // matters: initViews creates the views that showPopup places and initPickers fills.
        initViews();
        showPopup(tvShowPos);
        initPickers();

    }

    /**
     * Parses text of the form year 年, month 月, day 日 in the default time zone and returns whole
     * seconds since the epoch; text that does not match throws ParseException.
     */
    public static long dateToSeconds(String dateString) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = sdf.parse(dateString);
        long timestamp = date.getTime() / 1000; // 除以1000将毫秒转换为秒
        return timestamp;
    }

    private void showPopup(View tvShowPos){
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with a background drawable and outside touchability lets a tap
        // outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Dims the host window while the popup is up; the dismiss listener restores alpha 1
        // however the popup closes.
        lp.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(lp);
        popupWindow.showAtLocation(tvShowPos, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    /**
    * @desc 初始化滚轮柱状条
    */
    private void initPickers() {
        // 初始化年选择器条目
        yearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                Log.d("aaa", position + "year");
                yearIndex = position;
                year = yearList.get(yearIndex);

                // Position 0 is 应届生. Every other wheel collapses to one empty entry at index 0 and
                // the separator is hidden, so confirm takes the 应届生 path.
                if (position == 0){
                    // 应届生
                    monthList.clear();
                    monthList.add("");
                    monthPicker.setData(monthList);
                    monthPicker.setSelectedItemPosition(0);
                    monthIndex = 0;


                    // 截至
                    toYearList.clear();
                    toYearList.add("");
                    toYearPicker.setData(toYearList);
                    toYearPicker.setSelectedItemPosition(0);
                    toYearIndex = 0;

                    toMonthList.clear();
                    toMonthList.add("");
                    toMonthPicker.setData(toMonthList);
                    toMonthPicker.setSelectedItemPosition(0);
                    toMonthIndex = 0;

                    lineView.setVisibility(View.INVISIBLE);
                }else {
                    lineView.setVisibility(View.VISIBLE);
                    // For any position other than 0 this condition holds, so the start-month wheel
                    // is always rebuilt and reset to 1月.
                    if (monthList.size() <= 1 || position == 1 || position > 1){
                        // 月份
                        monthList.clear();
                        monthList.addAll(buildMonthsForYear(yearList.get(yearIndex)));
                        monthPicker.setData(monthList);
                        monthIndex = 0;
                        monthPicker.setSelectedItemPosition(0);
                    }

                    // 截至
                    toYearList.clear();
                    // End years run from the current year down to the chosen start year, so the
                    // last entry is the start year.
                    toYearList.addAll(buildYearsFrom(year));
                    toYearPicker.setData(toYearList);

                    // The old end-year index may point past the shorter list, so it is clamped to
                    // the last entry. For example, index 5 over three entries becomes 2.
                    if (toYearIndex >= toYearList.size()) {
                        toYearIndex = toYearList.size() - 1;
                        month = monthList.get(monthIndex);

                        toYearPicker.setSelectedItemPosition(toYearList.size() - 1);
                    } else {
                        toYearPicker.setSelectedItemPosition(toYearIndex);
                    }

                    updateToMonths();
                    // Position 1 is the current year. The end-month wheel is then reset to 1月
                    // through the current month; with Calendar.MONTH 4 it shows 1月 to 5月.
                    if (toMonthList.size() <= 1 || position == 1){
                        toMonthList.clear();
                        toMonthList.addAll(buildMonthsForYear(toYearList.get(toYearIndex)));
                        toMonthPicker.setData(toMonthList);
                        toMonthIndex = 0;
                        toMonthPicker.setSelectedItemPosition(0);
                    }

                }
            }
        });
        yearPicker.setCyclic(false);
        yearList = new ArrayList<>();
        // The 应届生 entry goes first, so yearIndex 0 always means no period and real years start at
        // position 1, newest first.
        yearList.add("应届生");
        yearList.addAll(buildYearList());
        yearPicker.setData(yearList);
        yearPicker.setSelectedItemPosition(0);

        // 初始化月选择器条目
        monthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {

            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                monthIndex = position;
                month = monthList.get(monthIndex);

                // 截止
                updateToMonths();


            }
        });
        monthPicker.setCyclic(false);
        monthList = new ArrayList<>();
        // Each dependent wheel starts with one empty entry, so index 0 is valid before a start
        // year is chosen.
        monthList.add("");
        monthPicker.setData(monthList);
        monthPicker.setSelectedItemPosition(0);

        // 初始化截止年选择器条目
        toYearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                Log.d("aaa", position + "year");
                toYearIndex = position;
                toYear = toYearList.get(toYearIndex);

                // Acts only once a real start year is chosen. If the end year equals the start
                // year, end months begin at the start month; otherwise they cover the whole end
                // year. In both cases the end month resets to the first entry.
                if (yearIndex != 0){
                    if (year.equals(toYearList.get(toYearIndex))){
                        toMonthList.clear();
                        toMonthList.addAll(buildMonthRange(monthList.get(monthIndex), toYearList.get(toYearIndex)));
                    }else {
                        toMonthList.clear();
                        toMonthList.addAll(buildMonthsForYear(toYearList.get(toYearIndex)));
                    }

                    toMonthPicker.setData(toMonthList);
                    toMonthPicker.setSelectedItemPosition(0);
                    toMonthIndex = 0;
                }


            }
        });
        toYearPicker.setCyclic(false);
        toYearList = new ArrayList<>();
        toYearList.add("");
        toYearPicker.setData(toYearList);
        toYearPicker.setSelectedItemPosition(0);

        // 初始化截止月选择器条目
        toMonthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {

            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                toMonthIndex = position;
                toMonth = toMonthList.get(toMonthIndex);
            }
        });
        toMonthPicker.setCyclic(false);
        toMonthList = new ArrayList<>();
        toMonthList.add("");
        toMonthPicker.setData(toMonthList);
        toMonthPicker.setSelectedItemPosition(0);

        // 确定按钮
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four values are reread from the indices, because a wheel left at its first
                // entry may never have fired its listener.
                year = yearList.get(yearIndex);
                month = monthList.get(monthIndex);
                toYear = toYearList.get(toYearIndex);
                toMonth = toMonthList.get(toMonthIndex);

                // The 应届生 choice reports 1 for both times. callback must be set through
                // setOnCompleteListener before the user confirms.
                if (year.equals("应届生")){
                    callback.onComplete(year, 1,1);
                    popupWindow.dismiss();
                }else {
                    long fromLong = 0;
                    try {
                        // Each month is pinned to its 10th day: a year entry, then for example 3月,
                        // then 10日. The label joins the start and end year-month pairs with a
                        // dash.
                        fromLong = dateToSeconds(year + month + "10日");
                        long toLong = dateToSeconds(toYear + toMonth + "10日");
                        callback.onComplete(year+month+"-"+toYear+toMonth, fromLong, toLong);
                        popupWindow.dismiss();

                    } catch (ParseException e) {
                        // On a parse failure the trace is printed and the popup stays open without
                        // calling back.
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    // 截至日期
    private void updateToMonths() {
        // Keeps the end-month wheel valid for the current start year, start month and end year;
        // nothing changes while 应届生 is selected.
        if (yearIndex != 0){
            // When the start and end years are the same, end months run from the start month and
            // the old index is clamped. For example, index 6 over four entries becomes 3.
            if (year.equals(toYearList.get(toYearIndex))){
                toMonthList.clear();
                toMonthList.addAll(buildMonthRange(monthList.get(monthIndex), toYearList.get(toYearIndex)));
                toMonthPicker.setData(toMonthList);

                if (toMonthIndex >= toMonthList.size()) {
                    toMonthIndex = toMonthList.size() - 1;
                    toMonthPicker.setSelectedItemPosition(toMonthList.size() - 1);
                } else {
                    toMonthPicker.setSelectedItemPosition(toMonthIndex);
                }

            }else {
                // When the years differ, the end year's full month list is rebuilt only if its
                // size differs from monthCount; otherwise the user's end month is kept.
                if (toMonthList.size() != monthCount){
                    toMonthList.clear();
                    toMonthList.addAll(buildMonthsForYear(toYearList.get(toYearIndex)));
                    toMonthPicker.setData(toMonthList);
                    toMonthPicker.setSelectedItemPosition(0);
                    toMonthIndex = 0;
                }

            }
        }

    }

    /**
     * Looks up the four wheels, the separator and both buttons; showPopup and initPickers depend
     * on these fields being set.
     */
    private void initViews(){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.view_work_date, null);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.ll_check_distance);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel_distance);
        confirmView = (TextView) contentView.findViewById(R.id.tv_determine_distance);
        yearPicker = (WheelPicker) contentView.findViewById(R.id.wp_year);
        monthPicker = (WheelPicker) contentView.findViewById(R.id.wp_month);
        toYearPicker = (WheelPicker) contentView.findViewById(R.id.wp_to_year);
        toMonthPicker = (WheelPicker) contentView.findViewById(R.id.wp_to_month);
        lineView = (TextView) contentView.findViewById(R.id.tv_line);

        rootLayout.setVisibility(View.VISIBLE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    // 构建年份列表
    public List<String> buildYearList() {
        // Returns the shared yearItems buffer, newest year first with the 年 suffix; the caller
        // must copy it before buildYearsFrom clears it.
        yearItems.clear();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR); // 获取当前年份

        // 从当前年份向下填充年份，直到1970年
        for (int year = currentYear; year > 1969; year--) {
            yearItems.add(year + "年");
        }

        return yearItems;
    }

    // 截止
    public List<String> buildMonthRange(String startMonth, String endYear){
        // startMonth must look like 3月 and endYear must end in 年, since the last character is
        // stripped before parsing.
        int start = Integer.parseInt(startMonth.substring(0, startMonth.length() - 1));
        int end;
        int year = Integer.parseInt(endYear.substring(0, endYear.length() - 1));
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.YEAR) == year){
            // Calendar.MONTH is zero-based, so adding 2 makes the exclusive bound include the
            // current month. In May (4) the bound is 6, and a start of 3月 yields 3月, 4月 and 5月.
            end = calendar.get(Calendar.MONTH) + 2;
        }else {
            end = 13; // 默认到12月结束
        }
        monthItems.clear();
        for (int month = start; month < end; month++) {
            monthItems.add(month + "月");
        }

        return monthItems;
    }


    // 选择完成回调接口
    public interface OnCompleteListener {
        void onComplete(String date, long timesFrom, long timesTo);
    }

    // 对外设置一个监听器接口
    public void setOnCompleteListener(OnCompleteListener callback) {
        this.callback = callback;
    }

    // 构建从 yearString 至 当前年份 的仅年份列表
    public List<String> buildYearsFrom(String yearString) {
        // Strips the 年 suffix and lists the years from the current one down to the start year
        // inclusive.
        int startYear = Integer.parseInt(yearString.substring(0, yearString.length() - 1));
        yearItems.clear();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int year = currentYear; year >= startYear; year--) {
            yearItems.add(year + "年");
        }
        return yearItems;
    }

    // 构建月份列表
    public List<String> buildMonthsForYear(String yearString) {
        // Lists 1月 to 12月, or only up to the current month for the current year, and records the
        // count in monthCount.
        int yearLength = yearString.length();
        int year = Integer.parseInt(yearString.substring(0, yearLength - 1));
        monthItems.clear();
        // 默认月份到12月
        int endMonth = 13;
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.YEAR) == year){
            endMonth = calendar.get(Calendar.MONTH) + 2;
        }
        for (int month = 1; month < endMonth; month++) {
            monthItems.add(month + "月");
        }
        monthCount = monthItems.size();

        return monthItems;
    }


}
