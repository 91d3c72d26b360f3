/*
 * Lets the user write a report, attach up to a few photos and submit it for the target given by
 * the intent extras. Typing enables the submit button, and confirming in a dialog does one of two
 * things: it uploads the selected images through UploadQueue and submits with their joined URLs,
 * or it submits the text alone when no image is chosen. The picker dialog, the MediaPicker results
 * and the adapter refresh all work on selectedImages. initView uses the dialogs and the uploader
 * built in initData, and onActivityResult uses the mediaPicker created in initListeners.
 */
package com.cyteren.employ.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.popup.PicturePickerDialog;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.home.adapter.PhotoAdapter;
import com.cyteren.employ.ui.home.adapter2.ItemCheckListener;
import com.cyteren.employ.ui.home.adapter2.MediaPicker;
import com.cyteren.employ.ui.home.callback.ReportCallback;
import com.cyteren.employ.ui.home.presenter.ReportRequest;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.util.UploadQueue;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class ReportActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.textCount)
    TextView textCount;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.submit)
    LinearLayout submit;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ReportRequest reportRequest;
    private ReportActivity activity;
    private AlertHelper exitDialog;
    private AlertHelper submitDialog;

    private PicturePickerDialog imagePicker;
    private PhotoAdapter adapter;
    private MediaPicker mediaPicker;
    /**
     * Ordered list of the chosen image paths. Positions coming from the adapter and the picker
     * dialog index into it, and every change is followed by adapter.notifyDataSetChanged.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * Both stay -1 when the launching intent lacks the "type" or "id" extra, and they are passed
     * unchanged to each submitReport call.
     */
    private int reportType = -1;
    private int targetId = -1;
    private UploadQueue uploader;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        activity = this;
        exitDialog = new AlertHelper.AlertBuilder()
                .setTitle("确定放弃举报?")
                .setNegativeText("取消")
                .setPositiveText("确定")
                .build(this);
        submitDialog = new AlertHelper.AlertBuilder()
                .setTitle("确定提交举报凭证?")
                .setNegativeText("取消")
                .setPositiveText("确定")
                .build(this);
        reportType = getIntent().getIntExtra("type", -1);
        targetId = getIntent().getIntExtra("id", -1);
        uploader = new UploadQueue();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        reportRequest = new ReportRequest(new UploadCallback());
        // The button starts disabled so an empty report cannot be submitted, and InputWatcher
        // enables it once the input has any text.
        submit.setEnabled(false);
        input.addTextChangedListener(new InputWatcher());
        back.setOnClickListener(this::onBackClick);
        submit.setOnClickListener(this::onSubmitClick);
        exitDialog.setListener(this::finish);
        submitDialog.setListener(this::submitReport);
        uploader.setListener(new UploadListener());
    }

    @Override
    protected void initListeners() {
        mediaPicker = new MediaPicker();
        mediaPicker.setCallback(new MediaResultListener());
        imagePicker = new PicturePickerDialog(this);
        imagePicker.setListener(new PhotoPickerListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new PhotoAdapter();
        adapter.setPhotos(selectedImages);
        adapter.setOnPhotoClickListener(new ImageCheckListener());
        recyclerView.setAdapter(adapter);
    }

    private void onSubmitClick(View view) {
        submitDialog.showSafely();
    }

    private void onBackClick(View view) {
        confirmExit();
    }

    /**
     * Runs on the submit dialog's positive button. With images, submitting waits for
     * UploadListener.onSuccess after the upload; without images, it submits at once with an empty
     * image string.
     */
    private void submitReport() {
        if (selectedImages.size() > 0) {
            uploader.upload(selectedImages);
        } else {
            reportRequest.submitReport(targetId, reportType, input.getText().toString(), "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MediaPicker starts its screens with startActivityForResult on this activity, so their
        // results reach it only through this forwarding.
        mediaPicker.onActivityResult(requestCode, resultCode, data);
    }

    private class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current length against 300, for example "(12/300)"; this watcher only
            // displays the count and does not shorten the text.
            textCount.setText("(" + s.length() + "/" + "300)");
            if (TextUtils.isEmpty(s)) {
                submitText.setTextColor(activity.getResources().getColor(R.color.color_8a8a8a));
                submit.setEnabled(false);
            } else {
                submitText.setTextColor(activity.getResources().getColor(R.color.white));
                submit.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private class PhotoPickerListener implements PicturePickerDialog.PictureActionListener {

        @Override
        public void onDelete(int position) {
            selectedImages.remove(position);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onTake(int position, boolean replace) {
            mediaPicker.openCamera(activity, position, replace, 2);
        }

        @Override
        public void onChose(int position, boolean replace) {
            // Replacing asks for exactly one item, while adding asks for the free slots out of
            // three; for example, with one image already chosen the picker allows 2 more. pickType
            // 2 makes MediaPicker use mode 100 with no size limit extra.
            if (replace) {
                mediaPicker.pickMediaWithSize(activity, 1, position, replace, 2);
            } else {
                mediaPicker.pickMediaWithSize(activity, 3 - selectedImages.size(), position, replace, 2);
            }
        }
    }

    private class ImageCheckListener implements ItemCheckListener {

        @Override
        public void onItemChecked(int position, boolean checked) {
            hideKeyboard();
            // A true flag opens the picker dialog with its delete action for that position, and
            // false opens it without that action.
            if (checked) {
                imagePicker.showWithDelete(position);
            } else {
                imagePicker.showWithoutDelete(position);
            }
        }
    }

    private class MediaResultListener implements MediaPicker.MediaResultCallback {

        @Override
        public void onMediaPicked(String url, int position, boolean replace, String type) {
            // Replacing removes the old image and inserts the new one at the same index, so the
            // other images keep their order; otherwise the new image is appended.
            if (replace) {
                selectedImages.remove(position);
                selectedImages.add(position, url);
            } else {
                selectedImages.add(url);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onMediaListPicked(List<String> urls, int position, boolean replace, String type) {
            if (replace) {
                selectedImages.remove(position);
                // Only the first URL is used when replacing, because onChose asks the picker for a
                // single item in that case.
                selectedImages.add(position, urls.get(0));
            } else {
                selectedImages.addAll(urls);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private class UploadListener implements UploadQueue.Listener {

        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(ArrayList<String> urls) {
            hideLoading(true);
            // Joins the uploaded URLs with "|-|" between them and none at the ends; for example,
            // [a, b, c] gives "a|-|b|-|c" and a single URL gives just that URL.
            StringBuilder builder = new StringBuilder();
            int size = urls.size();
            for (int i = 0; i < size; i++) {
                builder.append(urls.get(i));
                if (i < size - 1) {
                    builder.append("|-|");
                }
            }
            reportRequest.submitReport(targetId, reportType, input.getText().toString(), builder.toString());
        }

        @Override
        public void onFailure() {
            // No report is sent on failure. Confirming again calls submitReport, which uploads all
            // the selected images again.
            hideLoading(true);
            showToast("图片上传失败，请重试");
        }
    }

    @Override
    public void onBackPressed() {
        // System back opens the same confirm dialog as the back button instead of closing at once.
        confirmExit();
    }

    private void confirmExit() {
        exitDialog.showSafely();
    }

    private class UploadCallback implements ReportCallback.Listener {

        @Override
        public void onResult(int code) {
            // Code 0 counts as success, so the screen shows a toast and closes. Any other code
            // shows a failure toast and keeps the screen and its input so the user can retry.
            if (code == 0) {
                ToastUtils.showToastIfEnabled("举报成功,我们将尽快核实举报证据的真实性");
                finish();
            } else {
                ToastUtils.showToastIfEnabled("举报失败");
            }
        }
    }
}
