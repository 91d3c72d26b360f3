/*
 * Launches the mediapicker library's PickerActivity or the app's CameraActivity for a result and
 * turns what comes back into MediaResultCallback calls. Each launch method stores the caller's
 * position and replace flag in fields, and onActivityResult reports them back with the media. Only
 * one request should therefore be pending at a time, since a second launch overwrites the first
 * one's values. The host activity must forward its onActivityResult here.
 */
package com.cyteren.employ.ui.home.adapter2;

import android.app.Activity;
import android.content.Intent;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.cyteren.employ.ui.message.carema.CameraActivity;

import java.util.ArrayList;
import java.util.List;

public class MediaPicker {

    private MediaResultCallback callback;
    private boolean replace = false;
    //图片索引
    private int position = 0;

    public void pickMediaWithDuration(Activity activity, int selectNum, int position, long duration, boolean replace, int pickType) {
        this.position = position;
        this.replace = replace;
        Intent intent = new Intent(activity, PickerActivity.class);
        int mode;
        // pickType 2 sets mode 100 with no duration limit; 1 and any other value add the max
        // duration, using modes 102 and 101.
        if (pickType == 2) {
            mode = 100;
        } else if (pickType == 1) {
            intent.putExtra("max_select_duration", duration);
            mode = 102;
        } else {
            intent.putExtra("max_select_duration", duration);
            mode = 101;
        }
        intent.putExtra("select_mode", mode);
        intent.putExtra("max_select_count", selectNum);
        // Request code 0 marks a picker result, and the camera methods use 1.
        activity.startActivityForResult(intent, 0);
    }

    public void pickMediaWithSize(Activity activity, int selectNum, int position, boolean replace, int pickType) {
        this.position = position;
        this.replace = replace;
        Intent intent = new Intent(activity, PickerActivity.class);
        int mode;
        // Chooses the mode the same way as pickMediaWithDuration, but types other than 2 carry a
        // fixed max_select_size of 20971520 instead of a duration.
        if (pickType == 2) {
            mode = 100;
        } else if (pickType == 1) {
            intent.putExtra("max_select_size", 20971520L);
            mode = 102;
        } else {
            intent.putExtra("max_select_size", 20971520L);
            mode = 101;
        }
        intent.putExtra("select_mode", mode);
        intent.putExtra("max_select_count", selectNum);
        activity.startActivityForResult(intent, 0);
    }

    public void openCamera(Activity activity, int position, boolean replace, int pickType) {
        this.position = position;
        this.replace = replace;
        Intent intent = new Intent(activity, CameraActivity.class);
        // pickType reaches the camera screen only as the jumpCode extra, and this class does not
        // interpret it.
        intent.putExtra("jumpCode", pickType);
        activity.startActivityForResult(intent, 1);
    }

    public void openCameraWithDuration(Activity activity, int position, int duration, boolean replace, int pickType) {
        this.position = position;
        this.replace = replace;
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("jumpCode", pickType);
        intent.putExtra("duration", duration);
        activity.startActivityForResult(intent, 1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is dropped without any callback.
        if (resultCode != Activity.RESULT_CANCELED) {
            // For camera results, result code 301 reads the photoUrl extra and reports it as
            // "image", and 302 reads videoUrl and reports it as "video", each as a single item.
            if (requestCode == 1 && resultCode == 301) {
                String imgPath = data.getStringExtra("photoUrl");
                callback.onMediaPicked(imgPath, position, replace, "image");
            }
            if (requestCode == 1 && resultCode == 302) {
                String imgPath = data.getStringExtra("videoUrl");
                callback.onMediaPicked(imgPath, position, replace, "video");
            }
            // result of the media picker screen
            if (requestCode == 0 && resultCode == 19901026) {
                ArrayList<Media> select = data.getParcelableArrayListExtra("select_result");
                List<String> photos = new ArrayList<>();
                List<String> videos = new ArrayList<>();
                // A null or empty selection produces no callback.
                if (select != null && select.size() > 0) {
                    for (Media media : select) {
                        // media type 3 is a video
                        if (media.mediaType == 3) {
                            videos.add(media.path);
                        } else {
                            photos.add(media.path);
                        }
                    }
                    // A mixed selection is split and reported in two calls, photos first and then
                    // videos, both with the same position and replace. For example, two photos and
                    // one video give onMediaListPicked with two paths and then with one.
                    if (callback != null && photos.size() > 0) {
                        callback.onMediaListPicked(photos, position, replace, "image");
                    }
                    if (callback != null && videos.size() > 0) {
                        callback.onMediaListPicked(videos, position, replace, "video");
                    }
                }
            }
        }
    }

    public void setCallback(MediaResultCallback callback) {
        this.callback = callback;
    }

    public interface MediaResultCallback {
        void onMediaPicked(String url, int position, boolean replace, String type);
        void onMediaListPicked(List<String> urls, int position, boolean replace, String type);
    }
}
