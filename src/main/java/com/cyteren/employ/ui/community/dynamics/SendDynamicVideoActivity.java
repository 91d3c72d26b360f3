/*
 * Lets the user record or pick one video, add text and a topic, and publish it as a dynamic post.
 * Clicking the video area or the play icon opens a picker dialog. A validator then sets the
 * allowed duration, MediaPicker returns the path, and Glide renders a thumbnail frame. Sending
 * first saves and uploads that thumbnail, then uploads the video, compressing it first when it
 * came from a list pick and its shorter side is at least 720. Finally VideoPublisher submits the
 * text with both URLs. The dirtyFlags map uses key 0 for text and key 1 for the video, and decides
 * whether leaving needs confirmation.
 */
package com.cyteren.employ.ui.community.dynamics;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.TObject;
import com.cyteren.employ.callback.UploadCallback;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.dialog.IconTextDialog;
import com.cyteren.employ.popup.PicturePickerDialog;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.controller.callbacks.FlagCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.ToggleCallbacks;
import com.cyteren.employ.ui.community.controller.impl.SocialUserValidator;
import com.cyteren.employ.ui.community.controller.impl.VideoPublisher;
import com.cyteren.employ.ui.home.adapter2.MediaPicker;
import com.cyteren.employ.ui.widget.TEditText;
import com.cyteren.employ.util.FileUtils;
import com.cyteren.employ.util.ImageSaver;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.UploadHelper;
import com.cyteren.employ.videocompressor.VideoCompressor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class SendDynamicVideoActivity extends BaseActivity {
    //是否在输入框输入了内容,如果有,并没有发送出去,则提示用户确认放弃(这个放在一个map中)
    private HashMap<Integer, Boolean> dirtyFlags = new HashMap<>();
    /**
     * Dialog that offers take or choose, plus delete once a video exists; its listener sends the
     * choice on to publishValidator.
     */
    private com.cyteren.employ.popup.PicturePickerDialog videoPickerDialog;
    private MediaPicker imageSelector;
    @BindView(R.id.video)
    ImageView video;
    /**
     * Local path of the chosen video. Empty or null means nothing is selected, and both
     * onVideoRequested and saveThumbnailAndUpload check this.
     */
    private String videoPath;
    /**
     * Thumbnail URL, set when the "image" upload succeeds and read later when the post is
     * submitted.
     */
    private String uploadedFileUrl;
    /**
     * Runs before the camera or gallery opens; its answer arrives in PublishCheckCallback.
     */
    private SocialUserValidator publishValidator;
    /**
     * Submits the finished post; the outcome comes back through PublishResultCallback.
     */
    private VideoPublisher submitter;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.playIcon)
    ImageView playIcon;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.input)
    TEditText input;
    @BindView(R.id.topic)
    LinearLayout topic;
    private AlertHelper confirmDialog;
    /**
     * 视频缩略图
     */
    private Bitmap thumbnail;
    //视频来源模式,为1时上传前先压缩
    private int selectMode;

    /**
     * Progress dialog kept open for the whole send sequence; compression progress rewrites its
     * text.
     */
    private IconTextDialog uploadingDialog;
    /**
     * The locale list API exists only from Android N, so this reads the first locale there.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale localeFromConfigApi24(Configuration configuration) {
        return configuration.getLocales().get(0);
    }

    /**
     * Before Android N, the single locale field is read instead.
     */
    public static Locale localeFromConfigLegacy(Configuration configuration) {
        return configuration.locale;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_dynamic_video;
    }

    @Override
    protected void initView() {
        // Both helpers report asynchronously through the inner callback classes below.
        publishValidator = new SocialUserValidator(new PublishCheckCallback());
        submitter = new VideoPublisher(new PublishResultCallback());

        back.setOnClickListener(this::onBackClick);

        //播放按钮
        playIcon.setOnClickListener(this::onPlayIconClick);
        //选择视频按钮
        video.setOnClickListener(this::onVideoClick);

        topic.setOnClickListener(this::onTopicClick);

        //输入框内容变化的监听
        TextWatcher tw = new InputWatcher();
        input.addTextChangedListener(tw);

        // The dialog's listener is finish, so acting on the confirmation leaves the screen without
        // publishing.
        confirmDialog.setListener(this::finish);

        send.setOnClickListener(this::onSendClick);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        // handleExit shows this dialog when text or a video would be lost.
        confirmDialog = new AlertHelper.AlertBuilder()
                .setTitle("动态还未发布,确认返回?")
                .setNegativeText("取消")
                .setPositiveText("确定")
                .build(this);
        videoPickerDialog = new PicturePickerDialog(this);
        videoPickerDialog.setListener(new VideoPickerListener());
        videoPickerDialog.setTakeLabel();

        imageSelector = new MediaPicker();
        // Results reach MediaPicker through onActivityResult below and come back through
        // ImageSelectCallback.
        imageSelector.setCallback(new ImageSelectCallback());

        uploadingDialog = new IconTextDialog(this);
        uploadingDialog.setText("上传中");
    }

    @Override
    protected void initListeners() {
        // Starts with the upload placeholder image, the same image onDelete restores.
        Glide.with(getBaseContext()).load(R.mipmap.btn_video_upload).into(video);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to MediaPicker first so it can handle its own camera and gallery
        // requests.
        imageSelector.onActivityResult(requestCode, resultCode, data);

        // Request 99 is the topic screen started from onTopicClick. With result 100, its "topic"
        // extra is wrapped in a TObject and inserted into the input.
        if (requestCode == 99 && resultCode == 100) {
            String topic = data.getStringExtra("topic");
            TObject tObject = new TObject();
            tObject.setObjectText(topic);
            input.setObject(tObject);
        }
    }

    private void onBackClick(View view) {
        handleExit();
    }

    private void onPlayIconClick(View view) {
        onVideoRequested();
    }

    /**
     * 负责将选定视频添加到缩略图区域
     */
    private class ImageSelectCallback implements MediaPicker.MediaResultCallback {
        @Override
        public void onMediaPicked(String path, int mediaType, boolean isExtra, String tags) {
            videoPath = path;
            selectMode = 0;
            // Posting to the main looper keeps the Glide call and the view updates on the UI
            // thread, whichever thread delivers the result.
            new Handler(Looper.getMainLooper()).post(() -> showVideoThumbnail());
        }

        @Override
        public void onMediaListPicked(List<String> paths, int mediaType, boolean isExtra, String tags) {
            // Only the first path of the list is used, and mode 1 later routes it through
            // compressAndUploadVideo.
            videoPath = paths.get(0);
            selectMode = 1;
            new Handler(Looper.getMainLooper()).post(() -> showVideoThumbnail());
        }
    }

    /**
     * 图片预览载体
     */
    private SimpleTarget thumbnailTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            thumbnail = resource;
            video.setImageBitmap(thumbnail);
        }
    };

    private class VideoPickerListener implements com.cyteren.employ.popup.PicturePickerDialog.PictureActionListener {
        @Override
        public void onDelete(int position) {
            // Clears the selection, restores the placeholder, and marks the video flag clean, so
            // the video no longer triggers exit confirmation.
            videoPath = null;
            Glide.with(getBaseContext()).load(R.mipmap.btn_video_upload).into(video);
            playIcon.setVisibility(View.GONE);
            dirtyFlags.put(1, false);
        }

        @Override
        public void onTake(int position, boolean isReshoot) {
            // Take passes 0 and choose passes 1 to the validator; the answer arrives in
            // PublishCheckCallback.
            publishValidator.load(0, position, isReshoot);
        }

        @Override
        public void onChose(int position, boolean isReshoot) {
            publishValidator.load(1, position, isReshoot);
        }
    }

    private class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text marks key 0 dirty, and emptying the field marks it clean again.
            boolean textDirty = !TextUtils.isEmpty(s.toString());
            dirtyFlags.put(0, textDirty);
        }
    }

    private void onVideoClick(View view) {
        onVideoRequested();
    }

    private void onTopicClick(View view) {
        hideKeyboard();
        startActivityForResult(new Intent(this, AddTopicsActivity.class), 99);
    }

    private class PublishCheckCallback implements FlagCallbacks.FlagListener {
        @Override
        public void onFlagResult(int type, int position, int index, boolean isReshoot) {
            // The validator's type sets the duration cap. Type 1 passes 60000 + 1000 = 61000 and
            // type 2 passes 15000 + 1000 = 16000; any other type only shows a failure toast.
            // Position 0 opens the camera, and any other position opens the gallery.
            switch (type) {
                case 1:
                    if (position == 0) {
                        imageSelector.openCameraWithDuration(SendDynamicVideoActivity.this, index, 60000 + 1000, isReshoot, 1);
                    } else {
                        imageSelector.pickMediaWithDuration(SendDynamicVideoActivity.this, 1, index, 60000L + 1000L, isReshoot, 1);
                    }
                    break;
                case 2:
                    if (position == 0) {
                        imageSelector.openCameraWithDuration(SendDynamicVideoActivity.this, index, 15000 + 1000, isReshoot, 1);
                    } else {
                        imageSelector.pickMediaWithDuration(SendDynamicVideoActivity.this, 1, index, 15000L + 1000L, isReshoot, 1);
                    }
                    break;
                default:
                    showToast("发布验证失败");
                    break;
            }
        }
    }

    private class VideoUploadCallback implements UploadCallback {
        @Override
        public void onUploadFailed(String localPath) {
            showToast("视频上传失败");
            hideLoading();
        }

        @Override
        public void onFileUploaded(String url, int index, String type) {
            // The type tag chains the steps. After "image", the thumbnail URL is kept and the
            // video upload starts, compressed first when selectMode is 1. After "video", the post
            // is submitted on the main thread.
            if (type.equals("image")) {
                uploadedFileUrl = url;
                if (selectMode == 1) {
                    compressAndUploadVideo(videoPath);
                } else {
                    UploadHelper.getInstance().uploadFile(false, SendDynamicVideoActivity.this, videoPath, new VideoUploadCallback(), "video");
                }
            }

            if (type.equals("video")) {
                new Handler(Looper.getMainLooper()).post(() -> submitDynamic(url));
            }
        }

        private void submitDynamic(String videoUrl) {
            // Sends the current text, the video URL and the thumbnail URL kept from the image
            // step.
            submitter.publish(input.getText().toString(), videoUrl, uploadedFileUrl);
        }
    }

    private class PublishResultCallback implements ToggleCallbacks.ToggleListener {
        @Override
        public void onToggleResult(boolean success) {
            // The progress dialog is hidden in both outcomes. On success the caller receives
            // RESULT_SEND and the screen closes; on failure the user stays and can send again.
            hideLoading();
            if (success) {
                showToast("发布成功");
                setResult(MessageCode.RESULT_SEND);
                finish();
            } else {
                showToast("发布失败");
            }
        }
    }

    private void onVideoRequested() {
        hideKeyboard();
        // Delete is offered only when a video is already chosen.
        if (TextUtils.isEmpty(videoPath)) {
            videoPickerDialog.showWithoutDelete(0);
        } else {
            videoPickerDialog.showWithDelete(0);
        }
    }

    /**
     * 视频选择后填充布局
     */
    private void showVideoThumbnail() {
        // frame(500000L) asks Glide for the frame 500000 microseconds (half a second) in,
        // center-cropped, with the upload image as placeholder and error fallback; the result goes
        // to thumbnailTarget.
        Glide.with(getBaseContext())
                .applyDefaultRequestOptions(new RequestOptions().frame(500000L)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                        .placeholder(R.mipmap.btn_video_upload)
                        .error(R.mipmap.btn_video_upload))
                .asBitmap().load(videoPath).into(thumbnailTarget);

        playIcon.setVisibility(View.VISIBLE);
        // A chosen video counts as unsaved work for handleExit.
        dirtyFlags.put(1, true);
    }

    private void saveThumbnailAndUpload() {
        // The thumbnail is saved and uploaded first because its URL must exist before the video
        // step submits the post.
        if (!TextUtils.isEmpty(videoPath)) {
            showLoading();
            // The Glide frame may not have arrived yet, so without it the progress dialog closes
            // again and the user is asked to retry.
            if (thumbnail == null) {
                hideLoading();
                showToast("未获取到视频，请重试");
                return;
            }
            // Every send writes the same thumb.png, replacing the previous thumbnail.
            String savePath = FileUtils.getImageDir().getPath() + "/thumb.png";
            ImageSaver.saveBitmapAsync(savePath, thumbnail, thumbnailPath -> {
                uploadThumbnail(thumbnailPath);
            });
        } else {
            showToast("请上传视频");
        }
    }

    /**
     * 上传缩略图
     * @param videoPath 保存好的缩略图路径
     */
    private void uploadThumbnail(String videoPath) {
        // Tagging the upload "image" makes VideoUploadCallback treat the result as the thumbnail.
        UploadHelper.getInstance().uploadFile(false, SendDynamicVideoActivity.this, videoPath, new VideoUploadCallback(), "image");
    }

    /**
     * 视频较短边不小于720时先压缩再上传,否则直接上传
     * @param path 本地视频路径
     */
    @SuppressLint("LongLogTag")
    private void compressAndUploadVideo(String path) {
        // 缓存文件夹
        String outputDir = FileUtils.getVideoDir().getPath();
        // 压缩文件名
        final String outputPath = UUID.randomUUID() + ".mp4";
        // If the video directory path is empty, the external storage root is used instead.
        if (outputDir.equals("")) {
            outputDir = Environment.getExternalStorageDirectory().getPath();
        }
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        String width = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        try {
            media.release();
        } catch (Exception ignored) {
        }
        boolean b = false;
        // Checks the shorter side against 720. A 1920x1080 video checks 1080 and is compressed,
        // while a 640x480 video checks 480 and is uploaded unchanged.
        if (Integer.valueOf(width) > Integer.valueOf(height)) {
            b = Integer.valueOf(height) >= 720;
        } else {
            b = Integer.valueOf(width) >= 720;
        }
        if (!b) {
            UploadHelper.getInstance().uploadFile(false, SendDynamicVideoActivity.this, path, new VideoUploadCallback(), "video");
        } else {
            // outputTempFile 压缩完成的绝对地址
            String outputTempFile = outputDir + "/" + outputPath;
            // The compressed copy gets a random UUID name in the video directory, so repeated
            // sends do not overwrite each other.
            VideoCompressor.compressVideo(path, outputTempFile, new VideoCompressor.VideoCompressListener() {
                @Override
                public void onStart() {
                    Log.i("SendDynamicVideoActivity", "开始压缩：" + new SimpleDateFormat("HH:mm:ss", currentLocale()).format(new Date()));
                }

                @Override
                public void onProgress(float percent) {
                    if (uploadingDialog != null) {
                        // The percentage is cut to a whole number, so 42.7 shows as 42.
                        uploadingDialog.setText("上传中 " + (int) percent + "%");
                    }
                }

                @Override
                public void onSuccess() {
                    Log.i("SendDynamicVideoActivity", "压缩成功：" + new SimpleDateFormat("HH:mm:ss", currentLocale()).format(new Date()));
                    // Uploads the compressed copy rather than the original file.
                    UploadHelper.getInstance().uploadFile(false, SendDynamicVideoActivity.this, outputTempFile, new VideoUploadCallback(), "video");
                }

                @Override
                public void onFail() {
                    Log.i("SendDynamicVideoActivity", "压缩失败");
                    // Posted to the main looper so the dialog and the toast run on the UI thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        hideLoading();
                        showToast("视频上传失败");
                    });
                }
            });
        }
    }

    private void onSendClick(View view) {
        saveThumbnailAndUpload();
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    /**
     * Used by both the back button and system back; it asks for confirmation only when text or a
     * video is pending.
     */
    private void handleExit() {
        if (hasDirtyInput()) {
            confirmDialog.showSafely();
        } else {
            finish();
        }
    }

    private boolean hasDirtyInput() {
        // An empty map, before any input, has nothing to lose, so the method returns false.
        for (Boolean dirty : dirtyFlags.values()) {
            if (dirty) {
                return true;
            }
        }

        return false;
    }

    private Locale currentLocale() {
        Configuration config = getResources().getConfiguration();
        Locale lc;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lc = localeFromConfigApi24(config);
        } else {
            lc = localeFromConfigLegacy(config);
        }

        return lc;
    }

    private void showLoading() {
        // Does nothing while the activity is finishing or the dialog is already showing, so
        // repeated calls are harmless.
        if (uploadingDialog != null && !isFinishing() && !uploadingDialog.isShowing()) {
            uploadingDialog.show();
        }
    }

    private void hideLoading() {
        // Dismisses only a visible dialog, so the success and failure paths can both call it.
        if (uploadingDialog != null && uploadingDialog.isShowing()) {
            uploadingDialog.dismiss();
        }
    }
}
