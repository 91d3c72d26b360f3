/*
 * Full-screen camera screen that takes a photo or records a video with `JCameraView` and returns
 * the file path to the caller. The base activity's hooks run the setup: `getLayoutId` sets window
 * flags before returning the layout, `initData` binds the view and starts an orientation sensor,
 * and `initListeners` reads the intent extras, asks for storage, audio and camera permissions, and
 * configures the view. A photo comes back with result code 301 and a video with 302. Sensor angles
 * are snapped to four rotations for the view, and the sensor is switched off in `onDestroy`.
 */
package com.cyteren.employ.ui.message.carema;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.util.FileUtils;

public class CameraActivity extends BaseActivity  {

    private JCameraView cameraView;
    private String savePath;
    /**
     * Read from the "jumpCode" intent extra, defaulting to 0, and passed unchanged to the camera
     * view.
     */
    private int jumpCode;
    /**
     * Read from the "duration" intent extra, defaulting to 0, and passed to the camera view.
     */
    private int duration;
    /**
     * Links the permission request in `requestPermissions` to its answer in
     * `onRequestPermissionsResult`.
     */
    private final int REQUEST_CODE = 100;
    private boolean permissionGranted = false;

    public CameraActivity() {
    }

    /**
     * Dereferences `cameraView`, so `initData` must already have bound the view; the three
     * callbacks each end the activity.
     */
    private void initCamera() {
        cameraView.setSaveVideoPath(savePath);
        cameraView.setJumpCode(jumpCode);
        cameraView.setDuration(duration);
        cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void quit() {
                finish();
            }

            @Override
            public void captureSuccess(Bitmap bitmap) {
                // The bitmap is written to a file and only its path goes back, under "photoUrl"
                // with result code 301.
                String photoUrl = FileUtil.saveBitmap(bitmap);
                Intent intent = new Intent();
                intent.putExtra("photoUrl", photoUrl);
                setResult(301, intent);
                finish();
            }

            @Override
            public void recordSuccess(String videoUrl, Bitmap bitmap) {
                Intent intent = new Intent();
                intent.putExtra("videoUrl", videoUrl);
                setResult(302, intent);
                finish();
            }
        });
    }

    /**
     * Below API 23 nothing is requested and the flag is left unchanged; the request itself is
     * asynchronous, so `initCamera` runs before the user answers.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ||
                    androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED ||
                    androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                // The order matters: `onRequestPermissionsResult` reads the results by position,
                // with 0 for storage, 1 for audio and 2 for camera.
                String[] permissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA
                };
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
                permissionGranted = false;
            } else {
                permissionGranted = true;
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        cameraView = (JCameraView) findViewById(R.id.jcameraview);
        orientationListener = new OrientationListener(this);
        orientationListener.enable();
    }

    @Override
    protected int getLayoutId() {
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_carema;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListeners() {
        // Recorded videos are saved in the app's video directory from `FileUtils`.
        savePath = FileUtils.getVideoDir().getPath();
        jumpCode = getIntent().getIntExtra("jumpCode", 0);
        duration = getIntent().getIntExtra("duration", 0);
        requestPermissions();
        initCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any permission is denied, the user is told to enable it in settings and the screen
        // closes; if all are granted, the camera view is resumed so it opens with the permissions
        // now held.
        if (requestCode == REQUEST_CODE) {
            if (grantResults.length >= 1) {
                int writeResult = grantResults[0];
                //读写内存权限
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;
                int recordPermissionResult = grantResults[1];
                //录音权限
                boolean recordPermissionGranted = recordPermissionResult == PackageManager.PERMISSION_GRANTED;
                int cameraPermissionResult = grantResults[2];
                //相机权限
                boolean cameraPermissionGranted = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;
                if (!writeGranted || !recordPermissionGranted || !cameraPermissionGranted) {
                    Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    permissionGranted = true;
                    cameraView.onResume();
                }
            }
        }
    }

    private String tag = "CameraActivity";
    private OrientationListener orientationListener;

    /**
     * Converts raw sensor angles into one of four rotations and pushes each reading to
     * `cameraView`, logging it.
     */
    private class OrientationListener extends OrientationEventListener {

        public OrientationListener(Context context) {
            super(context, SensorManager.SENSOR_DELAY_NORMAL);
        }


        @Override
        public void onOrientationChanged(int orientation) {
            // The sensor reports `ORIENTATION_UNKNOWN` when the phone lies flat, and that reading
            // is skipped.
            if (orientation == ORIENTATION_UNKNOWN) return;  //手机平放时，检测不到有效的角度
            //只检测是否有四个角度的改变
            orientation = toRotation(orientation);
            Log.i(tag, "当前屏幕手持角度:" + orientation + "");
            if (null != cameraView) {
                cameraView.setOrientation(orientation);
            }
        }

        //屏幕的方向  正常 反向 左边 右边
        private int toRotation(int orientation) {
            if (orientation > 315 || orientation <= 45) {
                return 90;
            }
            if (orientation <= 135) {
                return 180;
            }
            if (orientation <= 225) {
                return 270;
            }
            return 0;
        }


    }
}
