/*
 * Hosts a two-step flow in one container: the verification fragment first, then the change
 * fragment swapped in by showChangeFragment.
 */
package com.cyteren.employ.ui.setting;

import android.os.Bundle;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.setting.fragment.ChangePhoneNumFragment;
import com.cyteren.employ.ui.setting.fragment.PhoneNumVerificationFragment;
import com.cyteren.employ.util.StatusBarUtil;

/**
 * 修改手机号：先验证原手机号，再设置新手机号。
 */
public class ChangePhoneNumActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_num;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
    }

    @Override
    protected void initView() {
        // After recreation the fragment manager restores the container's fragment, so adding again
        // would stack a second verification step on top.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new PhoneNumVerificationFragment()).commit();
        }
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    /** Called by PhoneNumVerificationFragment once the old phone is verified. */
    public void showChangeFragment() {
        // The replace isn't added to the back stack, so system back or the back view leaves the
        // activity instead of returning to verification.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new ChangePhoneNumFragment()).commit();
    }
}
