/*
 * Launch screen, shown fullscreen without a title, that checks permissions through
 * PermissionHelper on every onStart. Once permissions are granted, it copies the address database.
 * The copier's onLoading callback then schedules a 1.5-second delayed jump to the guide, login or
 * main screen, chosen from the stored session id and the guide flag.
 */
package com.cyteren.employ.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.home.adapter2.StateListeners;
import com.cyteren.employ.ui.home.presenter.AddressDbCopier;
import com.cyteren.employ.ui.login.permission.PermissionCallback;
import com.cyteren.employ.ui.login.permission.PermissionHelper;
import com.cyteren.employ.ui.login.permission.PermissionListener;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.util.Preferences;
import com.cyteren.employ.util.UserPrefs;

/**
 * 闪屏
 */
public class SplashActivity extends BaseActivity implements StateListeners.StateListener, PermissionCallback {

    private PermissionListener permissionListener;


    @Override
    protected int getLayoutId() {
        // Android accepts requestWindowFeature only before content is set, so it is called here,
        // where the layout id is supplied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    private void checkLoginState() {
        // A session id of 0, which is also the default when none is stored, counts as logged out.
        // For example, after LoginActivity's forced logout resets it to 0, the user goes to login,
        // or to the guide if it was never shown.
        if (((String) Preferences.get("sessionid", "0")).equals("0"))
            if (!UserPrefs.getInstance().isGuideShown())
                new Handler().postDelayed(this::gotoGuide, 1500);
            else
                new Handler().postDelayed(this::gotoLogin, 1500);
        else
            new Handler().postDelayed(this::gotoMain, 1500);
    }

    private void gotoMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    private void gotoLogin() {
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();
    }

    private void gotoGuide() {
        startActivity(new Intent(SplashActivity.this, GuideActivity.class));
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The helper must exist before onStart calls checkPermissions.
        permissionListener = new PermissionHelper(this, this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onPermissionsGranted() {
        // In this copier's listener, onLoading continues to checkLoginState, onLoaded shows a
        // data-preparation failure toast, and onError does nothing.
        new AddressDbCopier(new StateListeners.StateListener() {
            @Override
            public void onLoading() {
                checkLoginState();
            }

            @Override
            public void onLoaded() {
                showToast("数据准备失败，请退出重试");
            }

            @Override
            public void onError() {

            }
        }).copyAddressDatabase();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on to the helper, which reports back through this activity's
        // PermissionCallback.
        permissionListener.onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        permissionListener.checkPermissions();
    }

    @Override
    public void onLoading() {
        // This activity's own StateListener onLoading replaces the permission helper with a new
        // instance.
        permissionListener = new PermissionHelper(this, this);
    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onError() {

    }
}
