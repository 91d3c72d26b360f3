/*
 * Bottom-sheet dialog for an image slot at a position the caller supplies, offering take, choose,
 * delete and cancel. showWithDelete and showWithoutDelete decide whether delete is visible and
 * record that choice in deleteFlag. Take and choose pass the position and deleteFlag to the
 * optional listener, while delete passes only the position. Each button dismisses the dialog.
 */
package com.cyteren.employ.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyteren.employ.R;

public class PicturePickerDialog extends Dialog {

    private int position = 0;
    private boolean deleteFlag = false;

    public PicturePickerDialog(Activity activity) {
        this(activity, R.style.MyFullscreenDialog_transparent);
    }

    public PicturePickerDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        initView();
    }

    private Activity activity;
    private TextView deleteView, takeView, choseView, cancelView;

    public void showWithoutDelete(int position) {
        // Does nothing when the activity is finishing or the dialog is already visible, which
        // leaves the earlier position in place.
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            this.position = position;
            // deleteFlag tells the listener whether the slot was opened through showWithDelete.
            deleteFlag = false;
            deleteView.setVisibility(View.GONE);
            show();
        }
    }

    public void showWithDelete(int position) {
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            this.position = position;
            deleteFlag = true;
            deleteView.setVisibility(View.VISIBLE);
            show();
        }
    }

    private void initView() {
        setContentView(R.layout.view_pupopwindow_chose_picture);

        Window w = this.getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            // -1 and -2 give a full-width, wrap-height window, and gravity 80 (Gravity.BOTTOM)
            // pins it to the bottom.
            lp.width = -1;
            lp.height = -2;
            w.setGravity(80);
            w.setAttributes(lp);
        }

        this.deleteView = findViewById(R.id.delete);
        this.takeView = findViewById(R.id.take);
        this.choseView = findViewById(R.id.chose);
        this.cancelView = findViewById(R.id.cancel);

        bindListeners();
    }

    private void onTakeClick(View v){
        if(listener != null){
            listener.onTake(position, deleteFlag);
        }
        dismiss();
    }

    private void onDeleteClick(View v) {
        // Only the position is reported, because the delete button is visible only after
        // showWithDelete.
        if(listener != null){
            listener.onDelete(position);
        }
        dismiss();
    }

    private void onChoseClick(View v) {
        if(listener != null){
            listener.onChose(position, deleteFlag);
        }
        dismiss();
    }


    private void bindListeners() {
        cancelView.setOnClickListener(view -> onCancelClick(view));
        deleteView.setOnClickListener(view -> onDeleteClick(view));
        takeView.setOnClickListener(view -> onTakeClick(view));
        choseView.setOnClickListener(view -> onChoseClick(view));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private PictureActionListener listener;

    public void setListener(PictureActionListener listener) {
        this.listener = listener;
    }

    public interface PictureActionListener {
        void onDelete(int position);

        void onTake(int position, boolean deleteFlag);

        void onChose(int position, boolean deleteFlag);
    }

    /**
     * Sets a fixed text on the take button. Nothing in this class resets it, so it persists across
     * later shows.
     */
    public void setTakeLabel() {
        takeView.setText("拍摄");
    }
}
