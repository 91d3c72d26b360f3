/*
 * Composes a post from text, an optional topic and up to nine pictures, then publishes it.
 * initData builds the dialogs, the picture list and the upload queue that initView and the click
 * handlers depend on. A post with pictures is sent in two phases: UploadQueue uploads the local
 * paths, UploadListener joins the returned strings, and only then does PublishPresenter send the
 * text with that string. Text-only posts skip the upload. The uploading dialog covers both phases
 * and is hidden by whichever callback ends the flow, and a successful publish returns RESULT_SEND
 * to the caller.
 */
package com.cyteren.employ.ui.community.dynamics;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.TObject;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.dialog.IconTextDialog;
import com.cyteren.employ.popup.PicturePickerDialog;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.adapter.SendPictureAdapter;
import com.cyteren.employ.ui.community.controller.callbacks.BooleanCallbacks;
import com.cyteren.employ.ui.community.controller.impl.PublishPresenter;
import com.cyteren.employ.ui.home.adapter2.ItemCheckListener;
import com.cyteren.employ.ui.home.adapter2.MediaPicker;
import com.cyteren.employ.ui.widget.TEditText;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.UploadQueue;

import java.util.ArrayList;
import java.util.List;

public class SendDynamicPictureActivity extends BaseActivity  {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.topic)
    LinearLayout topic;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.input)
    TEditText input;
    @BindView(R.id.send)
    TextView send;

    /**
     * Local picture paths in display order. The adapter is handed this list in initData, and every
     * edit here is followed by notifyDataSetChanged.
     */
    private ArrayList<String> pictures = new ArrayList<>();
    private SendPictureAdapter pictureAdapter;
    private MediaPicker picturePicker;
    private PicturePickerDialog pictureManager;
    private AlertHelper exitDialog;
    private IconTextDialog uploadingDialog;
    private UploadQueue uploadManager;
    private PublishPresenter publishPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_dynamic_picture;
    }

    @Override
    protected void initView() {
        publishPresenter = new PublishPresenter(new PublishListener());
        back.setOnClickListener(this::onBackClick);
        topic.setOnClickListener(this::onTopicClick);
        send.setOnClickListener(view ->onSendClick(view) );

        // exitDialog and uploadManager are created in initData, so initData must have run before
        // this.
        exitDialog.setListener(this::finish);
        uploadManager.setListener(new UploadListener());
    }

    @Override
    protected void initListeners() {
        picturePicker = new MediaPicker();
        picturePicker.setCallback(new PictureSelectListener());
        pictureManager = new PicturePickerDialog(this);
        pictureManager.setListener(new PictureManagerListener());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        exitDialog = new AlertHelper.AlertBuilder()
                .setTitle("动态还未发布,确认返回?")
                .setNegativeText("取消")
                .setPositiveText("确定")
                .build(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pictureAdapter = new SendPictureAdapter();
        pictureAdapter.setPictures(pictures);
        pictureAdapter.setPictureListener(new PictureActionListener());
        recyclerView.setAdapter(pictureAdapter);
        uploadingDialog = new IconTextDialog(this);
        uploadingDialog.setText("上传中");
        uploadManager = new UploadQueue();
    }

    private void onSendClick(View view) {
        publish();
    }

    private void onTopicClick(View view) {
        hideKeyboard();
        // Request code 99 is matched in onActivityResult, where result code 100 carries the chosen
        // topic.
        startActivityForResult(new Intent(this, AddTopicsActivity.class), 99);
    }

    private void onBackClick(View view) {
        tryExit();
    }

    private void publish() {
        // Pictures take precedence: if any exist, the text is sent only after their upload
        // succeeds. With neither text nor pictures, nothing is sent and a prompt is shown.
        if (pictures.size() > 0) {
            showLoading();
            uploadManager.upload(pictures);
        } else if (TextUtils.isEmpty(input.getText().toString())) {
            showToast("请上传图片或文字");
        } else {
            showLoading();
            publishPresenter.publish(input.getText().toString(), "");
        }
    }

    private void tryExit() {
        // The confirm dialog appears only when there is text or at least one picture, and its
        // listener finishes the activity.
        if (hasContent()) {
            exitDialog.showSafely();
        } else {
            finish();
        }
    }

    private boolean hasContent() {
        return !TextUtils.isEmpty(input.getText()) || pictures.size() > 0;
    }

    private void showLoading() {
        // Skips showing while the activity is finishing or the dialog is already shown, so
        // repeated publish taps do not stack dialogs.
        if (uploadingDialog != null && !isFinishing() && !uploadingDialog.isShowing()) {
            uploadingDialog.show();
        }
    }

    private void hideLoading() {
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
    }

    private class PictureManagerListener implements PicturePickerDialog.PictureActionListener {

        @Override
        public void onDelete(int position) {
            pictures.remove(position);
            pictureAdapter.notifyDataSetChanged();
        }

        @Override
        public void onTake(int position, boolean havePicture) {
            picturePicker.openCamera(SendDynamicPictureActivity.this, position, havePicture, 2);
        }

        @Override
        public void onChose(int position, boolean havePicture) {
            // Replacing an existing picture picks exactly one. Adding allows up to nine in total,
            // so with 4 pictures already chosen the picker is limited to 5.
            if (havePicture) {
                picturePicker.pickMediaWithSize(SendDynamicPictureActivity.this, 1, position, true, 2);
            } else {
                picturePicker.pickMediaWithSize(SendDynamicPictureActivity.this, 9 - pictures.size(), position, false, 2);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the picker first, whatever its request code, so the picker
        // can handle its own camera and gallery results.
        picturePicker.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99) {
            if (resultCode == 100) {
                String topic = data.getStringExtra("topic");
                TObject object = new TObject();
                object.setObjectText(topic);
                input.setObject(object);
            }
        }
    }

    @Override
    public void onBackPressed() {
       tryExit();
    }

    private class PictureSelectListener implements MediaPicker.MediaResultCallback {
        @Override
        public void onMediaPicked(String uri, int position, boolean isReplace, String type) {
            if (isReplace) {
                // A replacement keeps the picture at its index by removing it and inserting there,
                // while a new picture goes at the end.
                pictures.remove(position);
                pictures.add(position, uri);
            } else {
                pictures.add(uri);
            }
            pictureAdapter.notifyDataSetChanged();
        }

        @Override
        public void onMediaListPicked(List<String> uris, int position, boolean isReplace, String type) {
            // When replacing, only the first returned uri is used.
            if (isReplace) {
                pictures.remove(position);
                pictures.add(position, uris.get(0));
            } else {
                pictures.addAll(uris);
            }
            pictureAdapter.notifyDataSetChanged();
        }
    }

    private class PictureActionListener implements ItemCheckListener {

        @Override
        public void onItemChecked(int position, boolean havePicture) {
            hideKeyboard();
            // Tapping an existing picture also offers delete, while an empty slot offers only take
            // or choose.
            if (havePicture) {
                pictureManager.showWithDelete(position);
            } else {
                pictureManager.showWithoutDelete(position);
            }
        }

    }

    private class PublishListener implements BooleanCallbacks.BooleanListener {
        @Override
        public void onBooleanResult(boolean result) {
            hideLoading();
            if (result) {
                showToast("发布成功");
                // RESULT_SEND tells the opening screen that a post was published.
                setResult(MessageCode.RESULT_SEND);
                finish();
            } else {
                showToast("发布失败");
            }
        }
    }

    private class UploadListener implements UploadQueue.Listener {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(ArrayList<String> response) {
            // Joins the uploaded results with the |-| separator and no trailing separator, so [a,
            // b, c] becomes a|-|b|-|c. An empty response gives an empty string.
            StringBuilder builder = new StringBuilder();
            final int count = response.size();
            for (int i = 0; i < count; i++) {
                builder.append(response.get(i));
                if (i < count - 1) {
                    builder.append("|-|");
                }
            }
            publishPresenter.publish(input.getText().toString(), builder.toString());
        }

        @Override
        public void onFailure() {
            hideLoading();
            showToast("图片上传失败，请重试");
        }

    }
}
