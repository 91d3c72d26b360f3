/*
 * Screen for an enterprise's certification form: company name, credit code, boss_name, tel, city
 * and a business-licence photo. On start it loads the current AuthStatusBean and gives it to
 * AuthAdapter, which draws the form inside container. The adapter reports edits, state changes and
 * picture or city requests through AuthItemCallback. Photos go from MediaPicker to UploadQueue,
 * and the first uploaded URL becomes the licence. changedFields tracks edits since the last
 * successful submit, and while any entry is true, going back asks for confirmation. Submitting
 * validates each field, asks for confirmation, then calls submitAuth or updateAuth depending on
 * the loaded status.
 */
package com.cyteren.employ.ui.mine.enterprise.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.AuthStatusBean;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.popup.PicturePickerDialog;
import com.cyteren.employ.popup.RegionPickerPopup;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.home.adapter2.MediaPicker;
import com.cyteren.employ.ui.mine.enterprise.adapter.AuthAdapter;
import com.cyteren.employ.ui.mine.enterprise.model.AuthStatusCallbacks;
import com.cyteren.employ.ui.mine.enterprise.model.TextChangeCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.AuthStatusPresenter;
import com.cyteren.employ.ui.mine.enterprise.presenter.AuthSubmitPresenter;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.UploadQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 企业认证页面
 */
public class EnterpriseAuthActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.reAuth)
    TextView reAuth;
    @BindView(R.id.submit)
    TextView submit;

    private AuthStatusPresenter statusPresenter;
    private AuthSubmitPresenter submitPresenter;

    private AuthAdapter adapter;
    private UploadQueue uploader;
    private MediaPicker photoPicker;
    private PicturePickerDialog picker;

    /**
     * Keyed by field index: 0 to 3 come from onFieldChanged and 4 is the city. The licence upload
     * also writes key 0. After a successful submit, values are reset to false rather than removed.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Boolean> changedFields = new HashMap<>();

    @Override
    protected void initData(Bundle intent) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        adapter = new AuthAdapter(container);
        picker = new PicturePickerDialog(this);
        uploader = new UploadQueue();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    protected void initView() {
        // initView sets listeners on adapter, picker and uploader, so it relies on initData having
        // created them first.
        submitPresenter = new AuthSubmitPresenter(new AuthResetCallback());
        statusPresenter = new AuthStatusPresenter(new AuthStatusCallback());

        back.setOnClickListener(this::onBackClick);

        adapter.setListener(new AuthItemCallback());
        reAuth.setOnClickListener(this::onReAuthClick);

        photoPicker = new MediaPicker();
        photoPicker.setCallback(new PhotoPickCallback());
        picker.setListener(new OptionPickCallback());
        uploader.setListener(new LicenseImageCallback());

        submit.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void initListeners() {
        // statusPresenter is created in initView, so this load depends on initView having run.
        statusPresenter.loadAuthStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that camera and gallery results reach PhotoPickCallback through
        // MediaPicker.
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }


    /************************************ 回     调 *****************************************/

    // 图片选择的回调结果
    private class PhotoPickCallback implements MediaPicker.MediaResultCallback {
        @Override
        public void onMediaPicked(String path, int requestCode, boolean isCut, String photoMark) {
            // A single path is wrapped in a one-element list, so both pick paths use the same
            // upload call.
            ArrayList<String> files = new ArrayList<>();
            files.add(path);
            uploader.upload(files);
        }

        @Override
        public void onMediaListPicked(List<String> selectedPath, int requestCode, boolean isCut, String photoMark) {
            uploader.upload(new ArrayList<>(selectedPath));
        }
    }

    // 营业执照上传图片
    private class LicenseImageCallback implements UploadQueue.Listener {

        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(ArrayList<String> data) {
            hideLoading(true);
            // An empty result list counts as a failure even though the queue reported success.
            if (data.size() == 0) {
                showToast("图片上传失败，请重试");
                return;
            }
            // Only the first uploaded URL is kept. Key 0 is marked so that leaving asks for
            // confirmation.
            changedFields.put(0, true);
            adapter.getAuthStatus().license = data.get(0);
            adapter.refresh();
        }

        @Override
        public void onFailure() {
            hideLoading(true);
            showToast("图片上传失败，请重试");
        }
    }

    // 点击上传营业执照的回调结果
    private class OptionPickCallback implements PicturePickerDialog.PictureActionListener {

        @Override
        public void onTake(int requestCode, boolean isCut) {
            photoPicker.openCamera(EnterpriseAuthActivity.this, requestCode, isCut, 2);
        }

        @Override
        public void onChose(int requestCode, boolean isCut) {
            photoPicker.pickMediaWithSize(EnterpriseAuthActivity.this, 1, requestCode, true, 2);
        }

        @Override
        public void onDelete(int requestCode) {

        }
    }

    // 列表内容的回调事件
    private class AuthItemCallback implements AuthAdapter.AuthAdapterListener {

        @Override
        public void onStateChanged(int newstate) {
            // State 0 shows only submit, state 1 hides both buttons, and states 2 and 3 show only
            // reAuth. Any other value leaves the buttons as they are.
            switch (newstate) {
                case 0:
                    submit.setVisibility(View.VISIBLE);
                    reAuth.setVisibility(View.GONE);
                    break;
                case 1:
                    submit.setVisibility(View.GONE);
                    reAuth.setVisibility(View.GONE);
                    break;
                case 2:
                case 3:
                    submit.setVisibility(View.GONE);
                    reAuth.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onFieldChanged(int field, String value) {
            // Every edit marks its field as changed, even when the value is the same. Indexes 0 to
            // 3 map to name, license_num, boss_name and tel, and other indexes are only marked.
            changedFields.put(field, true);
            switch (field) {
                case 0:
                    adapter.getAuthStatus().name = value;
                    break;
                case 1:
                    adapter.getAuthStatus().license_num = value;
                    break;
                case 2:
                    adapter.getAuthStatus().boss_name = value;
                    break;
                case 3:
                    adapter.getAuthStatus().tel = value;
                    break;
            }
        }

        /**
         * Refreshes the adapter so the new city is shown, then marks key 4 as changed.
         */
        private void setCity(String cityName) {
            adapter.getAuthStatus().in_city = cityName;
            adapter.refresh();
            changedFields.put(4, true);
        }

        @Override
        public void onEditRequested() {
            // The popup is attached to container and passes the chosen city to setCity.
            new RegionPickerPopup(EnterpriseAuthActivity.this, container)
                    .setListener(this::setCity);
        }

        @Override
        public void onSubmitRequested() {
            // Shows the picture dialog with request code 0 and no delete option; the user's choice
            // comes back through OptionPickCallback.
            picker.showWithoutDelete(0);
        }
    }

    // 认证状态
    private class AuthStatusCallback implements AuthStatusCallbacks.AuthStatusListener {

        @Override
        public void onAuthStatus(AuthStatusBean statusBean) {
            // A null bean is treated as a network failure, and the form is left as it was.
            if (statusBean == null) {
                showToast("网络连接异常");
                return;
            }
            // For status 0, the same status that makes doSubmit call submitAuth, the name is
            // cleared before the form is shown.
            if (statusBean.status == 0) {
                statusBean.name = "";
            }
            adapter.setAuthStatus(statusBean);
        }
    }

    // 提交认证的结果
    private class AuthResetCallback implements TextChangeCallbacks.TextChangeListener {

        @Override
        public void onFieldChanged(int field, String msg) {
            // Field 0 means success. The form switches to state 1 and every entry is reset to
            // false, so leaving no longer asks for confirmation. Overwriting existing keys while
            // iterating keySet is allowed because it is not a structural change. Any other field
            // value carries an error message, which is shown as a toast.
            if (field == 0) {
                adapter.setState(1);
                for (int key : changedFields.keySet()) {
                    changedFields.put(key, false);
                }

            } else {
                showToast(msg);
            }
        }
    }

    /************************************* 事     件 *************************************/

    // 返回键
    private void onBackClick(View v) {
        confirmExit();
    }

    // 提交认证
    private void onSubmitClick(View v) {
        validateAndConfirm();
    }

    // 重新认证
    private void onReAuthClick(View v) {
        // Sets the adapter back to state 0, the state in which onStateChanged shows submit.
        adapter.setState(0);
    }

    /********************************** 工     具 ****************************************/

    private void updateNickname(String nickname) {
        // If getMyInfo returns null, the nickname is left unchanged.
        UserInfo myInfo = JMessageClient.getMyInfo();
        if (myInfo != null) {
            myInfo.setNickname(nickname);
            JMessageClient.updateMyInfo(UserInfo.Field.all, myInfo, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key uses the same confirmation as the back icon.
        confirmExit();
    }

    private void confirmExit() {
        // Choosing the positive button in the dialog runs abandonAuth; with no pending edits, the
        // screen closes directly.
        if (hasUnsavedChanges()) {
            AlertHelper dialog = new AlertHelper.AlertBuilder()
                    .setTitle("未提交认证，确认返回？")
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .build(this);
            dialog.setListener(this::abandonAuth);
            dialog.showSafely();
        } else {
            finish();
        }
    }

    // 判断是否有未提交修改
    private boolean hasUnsavedChanges() {
        for (int field : changedFields.keySet()) {
            // Entries are only ever put as true or false, so unboxing never meets null.
            if (changedFields.get(field)) {
                return true;
            }
        }
        return false;
    }

    // 确认提交
    private void validateAndConfirm() {
        if (TextUtils.isEmpty(adapter.getAuthStatus().name)) {
            showToast("请输入企业名称");
        } else if (TextUtils.isEmpty(adapter.getAuthStatus().license_num)) {
            showToast("请输入统一信用代码");
        } else if (adapter.getAuthStatus().license_num.length() != 18) {
            showToast("统一信用代码为18位");
        } else if (TextUtils.isEmpty(adapter.getAuthStatus().license_num)) {
            showToast("请输入统一信用代码");
        } else if (TextUtils.isEmpty(adapter.getAuthStatus().boss_name)) {
            showToast("请输入法人姓名");
        } else if (TextUtils.isEmpty(adapter.getAuthStatus().tel)) {
            showToast("请输入电话号码");
        } else if (TextUtils.isEmpty(adapter.getAuthStatus().in_city)) {
            showToast("请选择所在城市");
        } else if (TextUtils.isEmpty(adapter.getAuthStatus().license)) {
            showToast("请上传营业执照");
        } else {
            AlertHelper dialog = new AlertHelper.AlertBuilder()
                    .setTitle("认证后不能随意更改，确认提交？")
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .build(this);
            dialog.setListener(this::doSubmit);
            dialog.showSafely();
        }
    }

    // 提交
    private void doSubmit() {
        // The nickname is pushed before the request is sent, whatever the submit's outcome.
        updateNickname(adapter.getAuthStatus().name);
        // Status 0 creates a new certification, and any other status updates the existing one.
        if (adapter.getAuthStatus().status == 0) {
            submitPresenter.submitAuth(adapter.getAuthStatus());
        } else {
            submitPresenter.updateAuth(adapter.getAuthStatus());
        }
    }

    // 放弃认证
    private void abandonAuth() {
        showToast("已放弃认证");
        finish();
    }

}
