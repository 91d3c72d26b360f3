/*
 * Shows a bottom sheet with two linked wheels that pick a pair of values from the Salary string
 * array, and reports both texts and positions on confirm. The first wheel starts with a "面议" entry
 * and the second with an empty string, each followed by the same array. Both lists are therefore
 * one longer than the array, and position p on either wheel means array entry p-1. Moving the
 * first wheel pushes the second to a matching position, but the second can still be moved on its
 * own.
 */
package com.cyteren.employ.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.widget.WheelPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimePickerPopup extends PopupWindow {

    private Context context;
    private PopupWindow popup;
    private View contentView;

    private TextView confirmView;
    private TextView cancelView;
    private WheelPicker hourPicker;
    private WheelPicker minutePicker;

    private ConstraintLayout contentLayout;

    private OnTimeSelectedListener listener;

    /**
     * Follow the two wheel positions through their listeners; both start at 0 to match the initial
     * selections.
     */
    private int hourIndex = 0;
    private int minuteIndex = 0;
    private int pendingIndex = 0;

    public TimePickerPopup(Context context, View view) {
        super(context);

        this.context = context;

        initViews();
        showPopup(view);
        setupWheels();
    }

    private void setupWheels() {
        hourPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                hourIndex = position;
                // Position 0 on the first wheel puts the second on its empty entry. Any other
                // position p below 99 moves the second wheel to p+1, the next array value up; for
                // example p=3 (entry 2) gives 4 (entry 3). At p=99 the second wheel is set to 99,
                // the same value, instead of 100.
                if (position == 0) {
                    // 待定
                    minutePicker.setSelectedItemPosition(position);
                    minuteIndex = position;
                } else if (position != 99) {
                    // 如果不是待定
                    int nextPosition = position + 1;
                    minutePicker.setSelectedItemPosition(nextPosition);
                    minuteIndex = nextPosition;
                } else if (position == 99) {
                    // 等于99时取第100个
                    if (position == 99) {
                        minutePicker.setSelectedItemPosition(99);
                        minuteIndex = 99;
                    }
                }
            }
        });
        hourPicker.setCyclic(false);
        // Built locally and captured by the confirm handler below, which reads the entry at the
        // tracked index.
        List<String> hourItems = new ArrayList<>();
        hourItems.add("面议");
        hourItems.addAll(Arrays.asList(context.getResources().getStringArray(R.array.Salary)));
        hourPicker.setData(hourItems);
        // 设置初始项为第一项 面议
        hourPicker.setSelectedItemPosition(0);

        minutePicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                minuteIndex = position;
            }
        });
        minutePicker.setCyclic(false);
        List<String> minuteItems = new ArrayList<>();
        // The empty first entry pairs with "面议", so position 0 reports no second value.
        minuteItems.add("");
        minuteItems.addAll(Arrays.asList(context.getResources().getStringArray(R.array.Salary)));
        minutePicker.setData(minuteItems);
        // 设置初始项为第一项 空
        minutePicker.setSelectedItemPosition(0);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is invoked without a null check, so it must be set before confirm
                // is tapped.
                String selectedItemHour = hourItems.get(hourIndex);
                String selectedItemMinutes = minuteItems.get(minuteIndex);
                listener.onComplete(selectedItemHour, selectedItemMinutes, hourIndex, minuteIndex);
                popup.dismiss();
            }
        });
    }

    private void showPopup(View view) {

        // context must be an Activity; alpha 0.6 dims it until the dismiss listener restores 1.
        popup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(params);
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popup.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(params);
            }
        });
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载布局
        contentView = inflater.inflate(R.layout.view_run_time, null);
        contentLayout = contentView.findViewById(R.id.ll_check_distance);
        cancelView = contentView.findViewById(R.id.tv_cancel_distance);
        confirmView = contentView.findViewById(R.id.tv_determine_distance);
        hourPicker = contentView.findViewById(R.id.wp_hour);
        minutePicker = contentView.findViewById(R.id.wp_minutes);
        contentLayout.setVisibility(View.VISIBLE);
        // Cancel closes without reporting anything.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTimeSelectedListener {
        void onComplete(String selectedHour, String selectedMinute, int selectedHourPos, int selectedMinutePos);
    }
}
