/*
 * Edits a craftsman's resume base info on a single screen, backed by one ResumeInfoBean kept at
 * index 0 of resumeList. ResumeEditPresenter loads the stored resume into that bean and the views,
 * and each picker popup or text watcher writes its choice back into the bean and raises a numbered
 * flag in changedFields. Saving checks the required text fields, pushes the nickname and any new
 * avatar file to the JMessage user profile, then hands the bean to the presenter. The presenter's
 * result code decides whether the screen closes. The back button and system back both ask for
 * confirmation while any flag is raised.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.resume;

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
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.HopeJobBean;
import com.cyteren.employ.bean.PositionTypeBean;
import com.cyteren.employ.bean.ResumeInfoBean;
import com.cyteren.employ.dao.address.AddressDbManager;
import com.cyteren.employ.dao.address.City;
import com.cyteren.employ.dao.address.CityDao;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.popup.AddressPickerPopup;
import com.cyteren.employ.popup.DateWheelPopup;
import com.cyteren.employ.popup.JobPositionPopup;
import com.cyteren.employ.popup.OneDataPickerPopup;
import com.cyteren.employ.popup.PicturePickerDialog;
import com.cyteren.employ.popup.TimePickerPopup;
import com.cyteren.employ.popup.WorkDatePicker;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.home.adapter2.MediaPicker;
import com.cyteren.employ.ui.mine.craftsman.contract.ResumeInfoCallbacks;
import com.cyteren.employ.ui.mine.craftsman.presenter.ResumeEditPresenter;
import com.cyteren.employ.ui.mine.enterprise.model.PositionTypeCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.ItemListPresenter;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.UploadQueue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**我的简历*/

@SuppressLint("SetTextI18n")
public class MyResumeBaseInfoActivity extends BaseActivity {

    /**
     * Views bound by the generated binding class, which assigns these fields directly, so they
     * must stay non-private and match the ids it looks up.
     */
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.logo)
    SimpleDraweeView logo;
    @BindView(R.id.nickNameInput)
    EditText nickNameInput;
    @BindView(R.id.sexLay)
    LinearLayout sexLay;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birthLay)
    LinearLayout birthLay;
    @BindView(R.id.birth)
    TextView birth;
    @BindView(R.id.workTimeLay)
    LinearLayout workTimeLay;
    @BindView(R.id.workTime)
    TextView workTime;
    @BindView(R.id.hopeJobLay)
    LinearLayout hopeJobLay;
    @BindView(R.id.hopeJob)
    TextView hopeJob;
    @BindView(R.id.salaryLay)
    LinearLayout salaryLay;
    @BindView(R.id.salary)
    TextView salary;
    @BindView(R.id.hopeCityLay)
    LinearLayout hopeCityLay;
    @BindView(R.id.hopeCity)
    TextView hopeCity;
    @BindView(R.id.addressLay)
    LinearLayout addressLay;
    @BindView(R.id.address)
    TextView address;

    /**
     * Dialog offering camera or gallery for the avatar; it is created in initData and gets its
     * listener in initView.
     */
    private PicturePickerDialog photoPicker;
    /**
     * Runs the camera or gallery flow and reports the chosen file to ImageSelectListener.
     */
    private MediaPicker imagePicker;
    /**
     * Uploads the picked avatar file; LogoUploadListener receives the resulting URL list.
     */
    private UploadQueue uploader;
    /**
     * Local path of the last picked avatar, sent to JMessage on save; it stays null until a
     * picture is chosen.
     */
    private String avatarPath;
    /**
     * Cities from the local address database, filled in initListeners and shared by both address
     * pickers.
     */
    private List<City> cityList;
    private ResumeEditPresenter resumePresenter;
    private ItemListPresenter jobPicker;
    @BindView(R.id.introduceLay)
    LinearLayout introduceLay;
    @BindView(R.id.educationInput)
    EditText educationInput;
    @BindView(R.id.introduce)
    TextView introduce;

    /**
     * Edit flags keyed by field: 0 icon, 1 nickname, 2 sex, 3 birthday, 4 work time, 5 hoped job,
     * 6 salary, 7 hoped city, 8 address, 9 school, 10 self evaluation. Only true is ever stored,
     * and removing a key is how a flag is cleared.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Boolean> changedFields = new HashMap<>();
    /**
     * Holds exactly one bean: the placeholder from initData, or the one from onResumeInfoLoaded,
     * which clears the list first. Every setter writes to index 0.
     */
    private List<ResumeInfoBean> resumeList = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        //初始化状态栏
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);

        photoPicker = new PicturePickerDialog(this);
        uploader = new UploadQueue();

        // Placeholder used until the server copy arrives, so setters and watchers have a bean to
        // write into. Work times start at -1 and hope_job is non-null, so the job picker can read
        // the previous choice.
        ResumeInfoBean info = new ResumeInfoBean();
        info.start_work = -1;
        info.end_work = -1;
        info.hope_job = new HopeJobBean();
        resumeList.add(info);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * Relies on initData having created photoPicker and uploader; the presenters built here are
     * used by initListeners.
     */
    @Override
    protected void initView() {
        resumePresenter = new ResumeEditPresenter(new ResumeViewImpl());
        jobPicker = new ItemListPresenter(new JobListListener());
        imagePicker = new MediaPicker();
        imagePicker.setCallback(new ImageSelectListener());
        photoPicker.setListener(new PhotoPickListener());
        uploader.setListener(new LogoUploadListener());
        back.setOnClickListener(this::onBackClick);
        save.setOnClickListener(this::onSaveClick);
        logo.setOnClickListener(this::onLogoClick);
        // Each watcher carries its field id, which picks both the changedFields key and the bean
        // field it copies text into.
        nickNameInput.addTextChangedListener(new FieldTextWatcher(1));
        sexLay.setOnClickListener(this::onSexClick);
        birthLay.setOnClickListener(this::onBirthClick);
        workTimeLay.setOnClickListener(this::onWorkTimeClick);
        hopeJobLay.setOnClickListener(this::onHopeJobClick);
        salaryLay.setOnClickListener(this::onSalaryClick);
        hopeCityLay.setOnClickListener(this::onHopeCityClick);
        addressLay.setOnClickListener(this::onAddressClick);
        educationInput.addTextChangedListener(new FieldTextWatcher(9));
        introduceLay.setOnClickListener(this::openIntroduce);
    }

    @Override
    protected void initListeners() {
        AddressDbManager dbHelper = AddressDbManager.getInstance();
        // Loads only rows whose cityId is greater than 0.
        cityList = dbHelper.getDaoSession().getCityDao().queryBuilder()
                .where(CityDao.Properties.cityId.gt(0)).build().list();
        // Asynchronous load; the bean and views are filled later in
        // ResumeViewImpl.onResumeInfoLoaded.
        resumePresenter.loadResume();
    }

    //打开自我评价页面
    private void openIntroduce(View view) {
        // Request code 0 matches the check in onActivityResult, and the current evaluation text is
        // passed in for editing.
        startActivityForResult(new Intent(this, SelfIntroduceActivity.class)
                .putExtra("introduce",resumeList.get(0).self_evaluation),0);
    }

    //设置工作时间
    private void setWorkTime(String timeString, long startWork, long endWork) {
        // The picker supplies longs and the bean stores ints, so the values are narrowed here.
        resumeList.get(0).start_work = (int) startWork;
        resumeList.get(0).end_work = (int) endWork;
        workTime.setText(timeString);
        changedFields.put(4, true);
    }

    /**
     * A min of 0 means no range: the picker's own text is shown and both bounds are stored as 0.
     * Otherwise min must be below max, for example 5 and 8 show "5—8K". Equal bounds or a reversed
     * pair only raise a toast and change nothing.
     */
    private void setSalary(String timeString, String salaryString, int min, int max) {
        if (min == 0) {
            salary.setText(timeString);
            resumeList.get(0).hope_salary_min = 0;
            resumeList.get(0).hope_salary_max = 0;
            changedFields.put(6, true);
        } else {
            if (min < max) {
                salary.setText(min + "—" + max + "K");
                resumeList.get(0).hope_salary_min = min;
                resumeList.get(0).hope_salary_max = max;
                changedFields.put(6, true);
            }else {
                showToast("最大薪资不大于最小薪资");
            }
        }
    }

    private void onAddressClick(View view) {
        showAddressPicker();
    }

    /**
     * Copies the nickname into the JMessage profile of the logged-in user; nothing happens when no
     * user info is available, and the callback result is not used.
     */
    private void updateNickname(String nickName) {
        UserInfo myInfo = JMessageClient.getMyInfo();
        if (myInfo != null) {
            myInfo.setNickname(nickName);
            JMessageClient.updateMyInfo(UserInfo.Field.all, myInfo, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    //ignore
                }
            });
        }
    }

    /**
     * Receives the sex picker's choice: index 0 is stored as 1 and any other index as 0, matching
     * how onResumeInfoLoaded maps 1 to "男".
     */
    private void startLoginActivity(String sex, int which) {
        this.sex.setText(sex);
        resumeList.get(0).sex = which == 0 ? 1:0;
        changedFields.put(2, true);
    }

    private void onHopeCityClick(View view) {
        showHopeCityPicker();
    }

    /**
     * Sends the local avatar file to JMessage; exceptions from the call are printed and do not
     * stop the save.
     */
    private void uploadAvatar(String filePath) {
        File file = new File(filePath);
        try {
            JMessageClient.updateUserAvatar(file, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSalaryClick(View view) {
        showSalaryPicker();
    }

    private void setAddress(String address) {
        this.address.setText(address);
        resumeList.get(0).address = address;
        changedFields.put(8, true);
    }

    private void onHopeJobClick(View view) {
        showJobPicker();
    }

    private void setHopeCity(String cityName) {
        hopeCity.setText(cityName);
        resumeList.get(0).hope_city = cityName;
        changedFields.put(7, true);
    }

    private void onWorkTimeClick(View view) {
        setWorkTimeDialog();
    }

    private void setBirthday(String birthday) {
        birth.setText(birthday);
        resumeList.get(0).birthday = birthday;
        changedFields.put(3, true);
    }

    private void onBirthClick(View view) {
        showBirthPicker();
    }

    private void onSexClick(View view) {
        showSexPicker();
    }

    private void onLogoClick(View view) {
        photoPicker.showWithoutDelete(0);
    }

    private void onSaveClick(View view) {
        saveResume();
    }

    private void onBackClick(View view) {
        confirmExit();
    }

    /**
     * Finishes at once when nothing is flagged; otherwise the positive button of the alert runs
     * discardAndFinish.
     */
    private void confirmExit() {
        if (hasUnsavedChanges()) {
            AlertHelper alertHelper = new AlertHelper.AlertBuilder()
                    .setTitle("资料未保存，确认返回？")
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .build(this);
            alertHelper.setListener(this::discardAndFinish);
            alertHelper.showSafely();
        } else {
            finish();
        }
    }

    /**
     * Returns true as soon as any flag is true; keys removed after loading no longer count.
     */
    private boolean hasUnsavedChanges() {
        for (int id : changedFields.keySet()) {
            if (changedFields.get(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Validates by reading the displayed texts, in screen order, and stops at the first empty one
     * with a toast. Work time, address, school and self evaluation are optional.
     */
    private void saveResume() {
        if (TextUtils.isEmpty(nickNameInput.getText().toString())) {
            showToast("请输入艺名");
            return;
        }
        if (TextUtils.isEmpty(sex.getText().toString())) {
            showToast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(birth.getText().toString())) {
            showToast("请选择出生日期");
            return;
        }
        if (TextUtils.isEmpty(hopeJob.getText().toString())) {
            showToast("请选择期望岗位");
            return;
        }
        if (TextUtils.isEmpty(salary.getText().toString())) {
            showToast("请选择期望薪资");
            return;
        }
        if (TextUtils.isEmpty(hopeCity.getText().toString())) {
            showToast("请选择期望地区");
            return;
        }
        // Uses the bean's nickname, which the nickname watcher keeps in step with the input box.
        updateNickname(resumeList.get(0).nickname);
        if (avatarPath != null) {
            uploadAvatar(avatarPath);
        }
        // The outcome comes back through ResumeViewImpl.onResultCode.
        resumePresenter.saveResume(resumeList.get(0));


    }

    /**
     * The listener stores the picked index and label through startLoginActivity.
     */
    private void showSexPicker() {
        OneDataPickerPopup popup =
                new OneDataPickerPopup(this, sex, R.array.sex);
        popup.setListener(this::startLoginActivity);
    }

    private void showBirthPicker() {
        DateWheelPopup birthdayPopup = new DateWheelPopup(this, birth, 0);
        birthdayPopup.setListener(this::setBirthday);
    }

    /**
     * Fetches job categories first; the picker popup opens in JobListListener.onPositionTypes once
     * the list arrives.
     */
    private void showJobPicker() {
        jobPicker.loadItems();
    }

    private void showSalaryPicker() {
        TimePickerPopup salaryPopup = new TimePickerPopup(this, salary);
        salaryPopup.setListener(this::setSalary);
    }

    private void showHopeCityPicker() {
        // Both address pickers share cityList; mode 2 is used here and mode 1 for the address
        // field, and each sends its choice to its own setter and flag.
        AddressPickerPopup addressPopup = new AddressPickerPopup(this, hopeCity, cityList, 2);
        addressPopup.setListener(this::setHopeCity);
    }

    private void showAddressPicker() {
        AddressPickerPopup addressPopup = new AddressPickerPopup(this, address, cityList, 1);
        addressPopup.setListener(this::setAddress);
    }

    private void discardAndFinish() {
        showToast("已放弃编辑");
        finish();
    }


    //选择工作时间
    public void setWorkTimeDialog() {
        WorkDatePicker datePicker = new WorkDatePicker(this,workTime,1);
        datePicker.setOnCompleteListener(this::setWorkTime);
    }


    //返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the request-code-0 screen carries the new self evaluation, which is
        // stored and raises flag 10.
        if (requestCode == 0 && resultCode == 1){
            String info = data.getStringExtra("introduce");
            if (!TextUtils.isEmpty(info)){
                introduce.setText("点击修改自我评价");
            }else {
                introduce.setText(info);
            }
            resumeList.get(0).self_evaluation = info;
            changedFields.put(10,true);
        }
        // Every result, including the one above, is also passed on to the media picker so its
        // camera and gallery requests complete.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Turns the upload result into the resume icon; an empty URL list is treated like a failure.
     */
    private class LogoUploadListener implements UploadQueue.Listener {

        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(ArrayList<String> list) {
            hideLoading(true);
            if (list.size() == 0) {
                showToast("图片上传失败，请重试");
                return;
            }
            // The first returned URL becomes the icon and is shown at once; flag 0 marks the
            // change.
            changedFields.put(0, true);
            ImageLoader.loadUrl(logo, list.get(0));
            resumeList.get(0).icon = list.get(0);
        }

        @Override
        public void onFailure() {
            hideLoading(true);
            showToast("图片上传失败，请重试");
        }
    }

    /**
     * Keeps the local path for the JMessage avatar on save and uploads the same file so the resume
     * gets a URL.
     */
    private class ImageSelectListener implements MediaPicker.MediaResultCallback {
        @Override
        public void onMediaPicked(String filePath, int picType, boolean isVideo, String coverImagePath) {
            avatarPath = filePath;
            ArrayList<String> list = new ArrayList<>();
            list.add(filePath);
            uploader.upload(list);
        }

        @Override
        public void onMediaListPicked(List<String> list, int picType, boolean isVideo, String coverImagePath) {
            // With several files only the first becomes avatarPath, while the whole list is
            // uploaded.
            avatarPath = list.get(0);
            uploader.upload(new ArrayList<>(list));
        }
    }

    private class PhotoPickListener implements PicturePickerDialog.PictureActionListener {
        @Override
        public void onDelete(int pos) {

        }

        @Override
        public void onTake(int pos, boolean isVideo) {
            // Position 0 comes from onLogoClick's showWithoutDelete(0); the last argument is the
            // same value 2 in both calls.
            imagePicker.openCamera(MyResumeBaseInfoActivity.this, pos, isVideo, 2);
        }

        @Override
        public void onChose(int pos, boolean isVideo) {
            imagePicker.pickMediaWithSize(MyResumeBaseInfoActivity.this,
                    1, pos, true, 2);
        }
    }

    /**
     * Flags its field on every text change and copies the text into the bean; field id 1 updates
     * the nickname and 9 the school.
     */
    private class FieldTextWatcher implements TextWatcher {
        private int fieldId;
        public FieldTextWatcher(int id) {
            fieldId = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Also fires when onResumeInfoLoaded fills these inputs; that method clears the flag
            // again afterwards, so loading alone does not count as a change.
            changedFields.put(fieldId, true);
            // Ids other than 1 and 9 only raise the flag.
            switch (fieldId){
                case 1:
                    resumeList.get(0).nickname = s.toString();
                    break;
                case 9:
                    resumeList.get(0).school = s.toString();
                    break;
            }
        }
    }

    /**
     * Receives the presenter's load and save results.
     */
    private class ResumeViewImpl implements ResumeInfoCallbacks.Listener {

        @Override
        public void onResumeInfoLoaded(ResumeInfoBean item) {
            // A null result keeps the placeholder bean and empty views.
            if (item == null) {
                return;
            }
            // The loaded bean replaces the placeholder, so later edits go into the server copy.
            resumeList.clear();
            resumeList.add(item);

            if (!TextUtils.isEmpty(item.icon)) {
                ImageLoader.loadUrl(logo, item.icon);
            }
            if (!TextUtils.isEmpty(item.nickname)) {
                // setText triggers FieldTextWatcher, which copies the text back into the resume
                // and sets flag 1. The flag is cleared again since nothing was edited.
                nickNameInput.setText(item.nickname);
                nickNameInput.setSelection(item.nickname.length());
                changedFields.remove(1);
            }
            // Sex 2 leaves the label empty, which saveResume then rejects; 1 shows "男" and any
            // other value "女".
            if (item.sex != 2) {
                sex.setText(item.sex == 1? "男":"女");
            }
            if (!TextUtils.isEmpty(item.birthday)) {
                birth.setText(item.birthday);
            }
            // Times are stored in seconds and formatted as year-month after multiplying by 1000.
            // Zero in either field shows nothing, and 1 and 1 together mark a fresh graduate.
            if (item.start_work != 0 && item.end_work != 0) {
                if (item.start_work == 1 && item.end_work == 1) {
                    workTime.setText("应届生");
                } else {
                    String timeString = DateUtils.formatYearMonth(item.start_work * 1000L)
                            + "—" +
                            DateUtils.formatYearMonth(item.end_work * 1000L);
                    workTime.setText(timeString);
                }
            }
            // The nested job's id and name are copied to the flat fields that setHopeJob also
            // writes.
            if (item.hope_job != null && !TextUtils.isEmpty(item.hope_job.names)) {
                hopeJob.setText(item.hope_job.names);
                resumeList.get(0).hope_job_id = item.hope_job.id;
                resumeList.get(0).job_name = item.hope_job.names;
            }
            // Both bounds at 0 show the negotiable label, matching setSalary's min-0 case.
            if (item.hope_salary_max == 0 && item.hope_salary_min == 0) {
                salary.setText("面议");
            } else {
                salary.setText(item.hope_salary_min + "—" + item.hope_salary_max + "K");
            }
            if (!TextUtils.isEmpty(item.hope_city)) {
                hopeCity.setText(item.hope_city);
            }
            if (!TextUtils.isEmpty(item.address)) {
                address.setText(item.address);
            }
            if (!TextUtils.isEmpty(item.school)){
                educationInput.setText(item.school);
                educationInput.setSelection(item.school.length());
                changedFields.remove(9);
            }
            if (!TextUtils.isEmpty(item.self_evaluation)){
                introduce.setText("点击修改自我评价");
            }

        }

        /**
         * Code 0 means saved: the screen returns result 1 and closes; any other code shows a toast
         * and stays open.
         */
        @Override
        public void onResultCode(int code) {
            if (code == 0) {
                showToast("已保存");
                setResult(1);
                finish();
            } else {
                showToast("提交失败");
            }
        }
    }

    /**
     * Opens the two-level job picker once categories load and writes the chosen job into the bean.
     */
    private class JobListListener implements PositionTypeCallbacks.PositionTypeListener {

        /**
         * Writes the chosen category and job into the nested hope_job, creating it when the loaded
         * bean has none, and into the flat fields, then raises flag 5.
         */
        private void setHopeJob(int first, int second, String name) {
            hopeJob.setText(name);

            if (resumeList.get(0).hope_job == null) {
                resumeList.get(0).hope_job = new HopeJobBean();
            }
            resumeList.get(0).hope_job.parent_id = first;
            resumeList.get(0).hope_job.id = second;
            resumeList.get(0).hope_job_id = second;
            resumeList.get(0).job_name = name;
            changedFields.put(5, true);
        }

        @Override
        public void onPositionTypes(List<PositionTypeBean> list) {
            // An empty list is reported with a toast and no popup opens.
            if (list.size() == 0) {
                showToast("获取职位失败");
                return;
            }
            int initFirstLevel = 0;
            int initSecondLevel = 0;
            String initName = "";
            // Preselects the current job; a null hope_job throws here and leaves the 0, 0 and
            // empty-name defaults.
            try {
                HopeJobBean preValue = resumeList.get(0).hope_job;
                initFirstLevel = preValue.parent_id;
                initSecondLevel = preValue.id;
                initName = preValue.names;
            } catch (Exception e) {

            }

            JobPositionPopup popup = new JobPositionPopup(MyResumeBaseInfoActivity.this, hopeJob,
                    list, initFirstLevel, initSecondLevel, initName);
            popup.setListener(this::setHopeJob);
        }
    }

}
