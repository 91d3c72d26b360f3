/*
 * Checks a fixed set of runtime permissions and either reports success through a
 * PermissionCallback or asks the system for the missing ones. The constructor builds, but does not
 * show, a dialog that cannot be cancelled; its buttons open this app's settings page or finish the
 * activity. After a system prompt, the outcome must be passed to onRequestPermissionsResult. If
 * all are granted it reports success, and if a denied permission can no longer be prompted it
 * shows the dialog. Other denials restart checkPermissions, so prompting repeats until one of
 * those two outcomes.
 */
package com.cyteren.employ.ui.login.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper implements PermissionListener {

    private final PermissionCallback callback;
    /**
     * Built once in the constructor; both button listeners and showDialog use this one instance.
     */
    private AlertDialog settingsDialog;
    private Activity activity;

    public PermissionHelper(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // Must run here so settingsDialog is non-null before showDialog or a button listener reads
        // it.
        showSettingsDialog();
    }

    private String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CALL_PHONE

    };

    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限");
        // Raise a cancel listener on the settings dialog.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling gives up on the permissions by closing the activity.
                settingsDialog.dismiss();
                activity.finish();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Open the specific App Details activity.
                settingsDialog.dismiss();
                openAppSettings();
            }
        });
        // With cancel disabled, back or an outside tap cannot close the dialog, so the user must
        // pick one of the two buttons.
        builder.setCancelable(false);
        settingsDialog = builder.create();
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's own details page.
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        activity.startActivity(intent);
    }

    private void showDialog() {
        // Keeps a second show from stacking when results arrive while the dialog is already up.
        if (!settingsDialog.isShowing()) {
            settingsDialog.show();
        }
    }

    /**
     * 对于6.0以下的版本，权限的申请在安装时就已经完成了，因此只需要检查6.0及以上版本的权限。
     */
    @Override
    public void checkPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onPermissionsGranted();
            return;
        }

        List<String> permissionsNotGranted = new ArrayList<>();
        for (String permission : requiredPermissions) {
            // A permission is also requested again when it is granted but the rationale check
            // still returns true.
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                permissionsNotGranted.add(permission);
            }
        }
        if (permissionsNotGranted.size() > 0) {
            String[] notGranted = new String[permissionsNotGranted.size()];
            notGranted = permissionsNotGranted.toArray(notGranted);
            // Request code 0 is not checked when the result comes back, so the outcome must be
            // forwarded to onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, notGranted, 0);
        } else {
            // Success here is reported synchronously, inside this call.
            callback.onPermissionsGranted();
        }
    }

    /**
     * 对权限申请结果的统一处理，只有全部权限都允许才算申请成功。
     */
    @Override
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {

        if (grantResults.length == 0) {
            // request was interrupted; treat as cancelled
            return;
        }
        List<String> permissionsRejected = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {

            // grantResults[i] is paired with permissions[i], so both arrays are read by the same
            // index.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                permissionsRejected.add(permissions[i]);
            }
        }

        if (permissionsRejected.isEmpty()) {
            // permissions granted
            callback.onPermissionsGranted();
        } else {
            // permissions are denied.
            // Check to see if the user has checked “Never Ask Again”.
            for (String permission : permissionsRejected) {
                // Example: if CAMERA and CALL_PHONE are rejected and CALL_PHONE can no longer be
                // prompted, the dialog opens and the loop stops. If both still allow a prompt,
                // control falls through to checkPermissions below.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    showDialog();
                    return;
                }
            }

            checkPermissions();
        }
    }

}
