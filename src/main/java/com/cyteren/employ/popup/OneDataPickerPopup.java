/*
 * Shows a bottom wheel picker over the entries of a string-array resource and reports the chosen
 * text and its index on confirm. The constructor inflates the views, shows the window with the
 * host Activity dimmed, and then fills the wheel. Cancel or an outside touch only closes it.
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

import java.util.Arrays;
import java.util.List;

public class OneDataPickerPopup extends PopupWindow {

    private Context context;
    private PopupWindow popup;
    private View contentView;

    private TextView confirmView;
    private TextView cancelView;
    private WheelPicker wheelPicker;

    private ConstraintLayout contentLayout;

    private OnOneDataConfirmListener listener;
    /**
     * Built from the resource array with a fixed size; positions from the wheel are used directly
     * as indexes into it.
     */
    private List<String> items;

    /**
     * Follows the wheel position through its listener. It starts at 0 to match the initial
     * selection, so confirming without scrolling reports the first item.
     */
    private int selectedIndex = 0;

    /**
     * strs is a string-array resource id, not a string.
     */
    public OneDataPickerPopup(Context context, View view, int strs) {
        super(context);

        this.context = context;
        String[] strings = context.getResources().getStringArray(strs);
        items = Arrays.asList(strings);

        initViews();
        showPopup(view);
        setupPicker();
    }

    private void setupPicker() {
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedIndex = position;
            }
        });
        // Non-cyclic, so the wheel stops at the first and last items.
        wheelPicker.setCyclic(false);
        wheelPicker.setData(items);
        // 设置初始项为第一项
        wheelPicker.setSelectedItemPosition(0);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setListener must be called
                // before the user can confirm.
                String selectedItem = items.get(selectedIndex);
                listener.onComplete(selectedItem, selectedIndex);
                popup.dismiss();
            }
        });
    }

    private void showPopup(View view) {

        // All showing and dismissing in this class goes through this inner popup.
        popup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        // The cast requires context to be an Activity; alpha 0.6 dims it while open and the
        // dismiss listener sets it back to 1.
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
        contentView = inflater.inflate(R.layout.view_choice_onedata, null);
        contentLayout = contentView.findViewById(R.id.view_choice_onedata_ll_check_distance);
        cancelView = contentView.findViewById(R.id.view_choice_onedata_tv_cancel_distance);
        confirmView = contentView.findViewById(R.id.view_choice_onedata_tv_determine_distance);
        wheelPicker = contentView.findViewById(R.id.wp_one_layout);
        contentLayout.setVisibility(View.VISIBLE);
        // Cancel closes without calling the listener.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
    }

    public void setListener(OnOneDataConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnOneDataConfirmListener {
        void onComplete(String selectedText, int selected);
    }
}
