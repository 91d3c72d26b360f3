// Stand-in for cjt2325 CameraLibrary's (customised) com.cjt2325.cameralibrary.listener.JCameraListener.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void quit();

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
