/*
 * Edits a company's base profile: it loads the stored record through CompanyInfoPresenter, shows
 * it in the bound views, and lets the user change the logo, scale, address, map position, detail
 * address and introduction. Each edit writes into the single CompanyInfoBean in companyInfos and
 * marks a numbered slot in changedFlags, which back navigation checks before leaving. A new logo
 * flows from PicturePickerDialog to MediaPicker to UploadQueue, whose returned URL becomes the
 * bean's logo. Saving validates the address fields, sends any local logo as the JMessage avatar,
 * and hands the bean to the presenter.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.CompanyInfoBean;
import com.cyteren.employ.dao.address.AddressDbManager;
import com.cyteren.employ.dao.address.City;
import com.cyteren.employ.dao.address.CityDao;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.popup.AddressPickerPopup;
import com.cyteren.employ.popup.OneDataPickerPopup;
import com.cyteren.employ.popup.PicturePickerDialog;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.home.adapter2.MediaPicker;
import com.cyteren.employ.ui.mine.enterprise.model.CompanyInfoCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.CompanyInfoPresenter;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.UploadQueue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnterpriseBaseInfoActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.sdv_logo)
    SimpleDraweeView logo;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.scaleLay)
    LinearLayout scaleLay;
    @BindView(R.id.scale)
    TextView scale;
    @BindView(R.id.addressLay)
    LinearLayout addressLay;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.positionLay)
    LinearLayout positionLay;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.addressDetail)
    EditText addressDetail;
    @BindView(R.id.introduceLay)
    LinearLayout introduceLay;
    @BindView(R.id.introduce)
    TextView introduce;

    private CompanyInfoPresenter presenter;
    /**
     * Edit markers keyed by field slot: 0 logo, 3 scale, 4 address, 5 position, 6 detail address,
     * 7 introduction. Values are only ever put as true, so any key that is present counts as an
     * unsaved change.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Boolean> changedFlags = new HashMap<>();
    /**
     * Holds exactly one bean, a blank one from initData that onCompanyInfo replaces with the
     * loaded record, and every reader uses index 0.
     */
    private List<CompanyInfoBean> companyInfos = new ArrayList<>();
    private List<City> cities;
    private MediaPicker imagePicker;
    private PicturePickerDialog photoPicker;
    private UploadQueue uploader;
    /**
     * Local path of the last picked logo; when it is non-null, saveCompany also sends this file as
     * the chat avatar.
     */
    private String logoPath;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        photoPicker = new PicturePickerDialog(this);
        // Seeds the placeholder bean so that edits made before loading finishes still have a bean
        // to write into.
        companyInfos.add(new CompanyInfoBean());

        //图片上传队列
        uploader = new UploadQueue();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_base_info;
    }

    @Override
    protected void initView() {
        presenter = new CompanyInfoPresenter(new CompanyPresenterCallback());
        imagePicker = new MediaPicker();
        imagePicker.setCallback(new ImagePickerCallback());
        photoPicker.setListener(new PhotoPickerListener());
        uploader.setListener(new ImageUploaderCallback());

        back.setOnClickListener((v) -> showIntendEditPop());
        save.setOnClickListener(this::onSaveClick);
        logo.setOnClickListener(this::onLogoClick);
        scaleLay.setOnClickListener(this::onScaleClick);
        addressLay.setOnClickListener(this::onAddressClick);
        positionLay.setOnClickListener(this::onPositionClick);
        addressDetail.addTextChangedListener(new AddressTextWatcher());
        introduceLay.setOnClickListener(this::onIntroduceClick);
    }

    @Override
    protected void initListeners() {
        // Loads only the cities with a positive cityId from the local address database for
        // AddressPickerPopup.
        cities = AddressDbManager.getInstance()
                .getDaoSession()
                .getCityDao()
                .queryBuilder()
                .where(CityDao.Properties.cityId.gt(0))
                .build()
                .list();

        // The loaded record arrives in CompanyPresenterCallback.onCompanyInfo.
        presenter.loadCompanyInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Request code 0 is the map screen launched by onPositionClick, and it reports success as
        // result code 1; latitude and longitude default to 0.0 when the extras are absent.
        if (requestCode == 0 && resultCode == 1) {

            String string = data.getStringExtra("position");
            double lat = data.getDoubleExtra("lat", 0.00);
            double lon = data.getDoubleExtra("lon", 0.00);
            companyInfos.get(0).position = string;
            companyInfos.get(0).lat = lat;
            companyInfos.get(0).lon = lon;
            position.setText(string);
            changedFlags.put(5, true);

        }

        // Request code 1 is the introduction editor launched by onIntroduceClick, and the returned
        // text is stored in the bean either way.
        if (requestCode == 1 && resultCode == 1) {

            String string = data.getStringExtra("introduce");
            if (!TextUtils.isEmpty(string)) {
                introduce.setText("点击修改公司介绍");
            } else {
                introduce.setText(string);
            }
            companyInfos.get(0).introduce = string;
            changedFlags.put(7, true);

        }

        // Runs for every result, including codes 0 and 1, so MediaPicker also receives its own
        // gallery and camera returns.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same unsaved-changes check as the back button.
        showIntendEditPop();
    }

    private void onIntroduceClick(View view) {
        startActivityForResult(new Intent(this, EnterpriseIntroduceActivity.class)
                .putExtra("introduce", companyInfos.get(0).introduce), 1);
    }

    private void onPositionClick(View view) {
        // Sends the current position and coordinates so the map starts there, and the new values
        // come back through request 0.
        startActivityForResult(new Intent(this, EnterpriseMapActivity.class)
                .putExtra("position", companyInfos.get(0).position)
                .putExtra("lat", companyInfos.get(0).lat)
                .putExtra("lon", companyInfos.get(0).lon)
                .putExtra("type", 0), 0);

    }

    private void uploadAvatar(String path) {
        File file = new File(path);
        try {

            // The callback ignores the result and any exception is only printed, so saving
            // continues whatever happens here.
            JMessageClient.updateUserAvatar(file, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startLoginActivity(String s, int i) {
        // Scale picker callback: it shows the chosen text, stores it in the bean and marks slot 3.
        scale.setText(s);
        companyInfos.get(0).scale = s;
        changedFlags.put(3, true);
    }

    private void onAddressClick(View view) {
        showAddressPicker();
    }

    private void onAddressSelected(String address) {
        this.address.setText(address);
        companyInfos.get(0).address = address;
        changedFlags.put(4, true);
    }

    private void onScaleClick(View view) {
        showScalePicker();
    }

    private void onLogoClick(View view) {
        photoPicker.showWithoutDelete(0);
    }

    private void onSaveClick(View view) {
        saveCompany();
    }

    /**
     * Example: after a scale is picked, slot 3 is set, so back shows a confirm dialog whose
     * positive choice calls onEditDiscarded; with no flags the screen simply finishes.
     */
    private void showIntendEditPop() {
        if (hasUnsavedChanges()) {
            AlertHelper.AlertBuilder builder = new AlertHelper.AlertBuilder();
            AlertHelper alert = builder
                    .setTitle("资料未保存，确认返回？")
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .build(this);
            alert.setListener(this::onEditDiscarded);
            alert.showSafely();
        } else {
            finish();
        }
    }

    private boolean hasUnsavedChanges() {
        // Returns true at the first key mapped to true; because flags are only put as true or
        // removed, any non-empty map gives true.
        for (int i : changedFlags.keySet()) {
            if (changedFlags.get(i)) {
                return true;
            }
        }
        return false;
    }

    private void saveCompany() {
        // Checks the address, the position and the detail address in that order and stops at the
        // first empty one with a toast; scale, logo and introduction may stay empty.
        if (TextUtils.isEmpty(companyInfos.get(0).address)) {
            showToast("请选择公司地址");
            return;
        }
        if (TextUtils.isEmpty(companyInfos.get(0).position)) {
            showToast("请选择公司定位地址");
            return;
        }
        if (TextUtils.isEmpty(companyInfos.get(0).detail_addr)) {
            showToast("请输入公司详细地址");
            return;
        }


        // The avatar upload starts before the save and is not awaited.
        if (logoPath != null) {
            uploadAvatar(logoPath);
        }

        // The presenter's answer arrives in CompanyPresenterCallback.onIdSelected.
        presenter.saveCompanyInfo(companyInfos.get(0));
    }


    private void showScalePicker() {
        // The picker is given the scale view and the company-size array resource, and it reports
        // the choice to startLoginActivity.
        OneDataPickerPopup popup = new OneDataPickerPopup(this, scale, R.array.WheelArray_company_size);
        popup.setListener(this::startLoginActivity);
    }

    private void showAddressPicker() {
        // Offers the cities loaded in initListeners, and the selection is reported to
        // onAddressSelected.
        AddressPickerPopup popup = new AddressPickerPopup(this, address, cities, 0);
        popup.setListener(this::onAddressSelected);
    }

    private void onEditDiscarded() {
        showToast("已放弃编辑");
        finish();
    }

    /**
     * Both pick paths record the local path for the avatar and queue the files on uploader, and
     * the uploaded URL is applied in ImageUploaderCallback.
     */
    private class ImagePickerCallback implements MediaPicker.MediaResultCallback {

        @Override
        public void onMediaPicked(String absolutePath, int angle, boolean isImage, String mediaName) {
            logoPath = absolutePath;
            ArrayList<String> paths = new ArrayList<>();
            paths.add(absolutePath);
            uploader.upload(paths);
        }

        @Override
        public void onMediaListPicked(List<String> mediaList, int type, boolean isImage, String mediaName) {


            // From a list, the first path becomes logoPath, the whole list is uploaded, and
            // onSuccess keeps only the first URL.
            logoPath = mediaList.get(0);
            uploader.upload(new ArrayList<>(mediaList));

        }

    }

    /**
     * Gallery and camera choices from the logo dialog are forwarded to imagePicker with the
     * dialog's remaining count.
     */
    private class PhotoPickerListener implements PicturePickerDialog.PictureActionListener {

        @Override
        public void onChose(int remain, boolean cancellable) {


            imagePicker.pickMediaWithSize(EnterpriseBaseInfoActivity.this, 1, remain, true, 2);
        }

        @Override
        public void onTake(int remain, boolean cancellable) {
            imagePicker.openCamera(EnterpriseBaseInfoActivity.this, remain, cancellable, 2);
        }

        @Override
        public void onDelete(int position) {

        }
    }

    private class ImageUploaderCallback implements UploadQueue.Listener {

        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(ArrayList<String> urls) {
            hideLoading(true);
            // An empty URL list is treated as a failed upload; otherwise the first URL is shown,
            // stored as the bean's logo, and slot 0 is marked.
            if (urls.size() == 0)
                showToast("图片上传失败，请重试");
            else {
                changedFlags.put(0, true);
                ImageLoader.loadUrl(logo, urls.get(0));
                companyInfos.get(0).logo = urls.get(0);
            }

        }

        @Override
        public void onFailure() {
            hideLoading(true);
            showToast("图片上传失败，请重试");
        }
    }

    private class CompanyPresenterCallback implements CompanyInfoCallbacks.CompanyInfoListener {

        @Override
        public void onIdSelected(int id) {
            // An id of 0 means the save succeeded: result code 1 is set for the caller and the
            // screen closes, while any other id keeps the screen open.
            if (id == 0) {
                showToast("已保存");
                setResult(1);
                finish();
            } else {
                showToast("更新失败");
            }
        }

        @Override
        public void onCompanyInfo(CompanyInfoBean info) {
            // A null record leaves the placeholder bean and the views as they were.
            if (info == null) {
                return;
            }
            // The loaded record replaces the placeholder, so the list still holds one bean and
            // later edits write into the loaded one.
            companyInfos.clear();
            companyInfos.add(info);

            ImageLoader.loadUrl(logo, info.logo);
            companyName.setText(info.name);
            phone.setText(info.tel);
            // Empty fields keep whatever text the layout already shows.
            if (!TextUtils.isEmpty(info.scale)) {
                scale.setText(info.scale);
            }
            if (!TextUtils.isEmpty(info.address)) {
                address.setText(info.address);
            }
            if (!TextUtils.isEmpty(info.position)) {
                position.setText(info.position);
            }
            // setText here triggers AddressTextWatcher, which marks slot 6 as changed, so the
            // flag is cleared again afterwards because loading is not an edit. The selection
            // moves the cursor to the end of the text.
            if (!TextUtils.isEmpty(info.detail_addr)) {
                addressDetail.setText(info.detail_addr);
                addressDetail.setSelection(info.detail_addr.length());
                changedFlags.remove(6);
            }
            if (!TextUtils.isEmpty(info.introduce)) {

                introduce.setText("点击修改公司介绍");
            }
        }
    }

    private class AddressTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each change, including the setText in onCompanyInfo, copies the whole text into the
            // bean and marks slot 6.
            companyInfos.get(0).detail_addr = s.toString();
            changedFlags.put(6, true);
        }
    }


}
