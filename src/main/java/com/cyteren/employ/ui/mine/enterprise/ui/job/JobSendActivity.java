/*
 * Runs one screen that either creates a new job posting or edits an existing one, chosen by the
 * jobId extra, where -1 means create. Every picker, text watcher and activity result writes into
 * one draft JobSendBean kept at jobs.get(0) and records its field index in changedFlags, which
 * decides whether leaving asks for confirmation. In edit mode a detail presenter fills the form
 * and replaces the draft with the loaded bean, which also becomes job, the target of the delete
 * and list/unlist actions. Submitting checks the required fields in a fixed order, asks for
 * confirmation, then calls the save presenter's create or update method. The presenter listeners
 * report results as state codes, where 0 leads to the success branch.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.job;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.JobSendBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.PositionTypeBean;
import com.cyteren.employ.dao.address.AddressDbManager;
import com.cyteren.employ.dao.address.CityDao;
import com.cyteren.employ.dao.address.City;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.popup.AddressPickerPopup;
import com.cyteren.employ.popup.JobPositionPopup;
import com.cyteren.employ.popup.OneDataPickerPopup;
import com.cyteren.employ.popup.TimePickerPopup;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.mine.enterprise.model.IndexActionCallbacks;
import com.cyteren.employ.ui.mine.enterprise.model.IntActionCallbacks;
import com.cyteren.employ.ui.mine.enterprise.model.JobSendCallbacks;
import com.cyteren.employ.ui.mine.enterprise.model.PositionTypeCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.ItemListPresenter;
import com.cyteren.employ.ui.mine.enterprise.presenter.JobDetailPresenter;
import com.cyteren.employ.ui.mine.enterprise.presenter.JobSavePresenter;
import com.cyteren.employ.ui.mine.enterprise.presenter.JobStatusPresenter;
import com.cyteren.employ.ui.mine.enterprise.ui.info.EnterpriseMapActivity;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.view.flowlayout.FlowLayout;
import com.cyteren.employ.view.flowlayout.TagAdapter;
import com.cyteren.employ.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
public class JobSendActivity extends BaseActivity {
    // Every view field below is assigned by JobSendActivity_ViewBinding from the id in its
    // annotation and set back to null by that class's unbind, so these fields must stay visible to
    // that class.
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.jobNameLay)
    LinearLayout jobNameLay;
    @BindView(R.id.jobName)
    TextView jobName;
    @BindView(R.id.salaryLay)
    LinearLayout salaryLay;
    @BindView(R.id.salary)
    TextView salary;
    @BindView(R.id.experienceLay)
    LinearLayout experienceLay;
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.addressLay)
    LinearLayout addressLay;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.positionLay)
    LinearLayout positionLay;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.addressDetailInput)
    EditText addressDetailInput;
    @BindView(R.id.brightLay)
    LinearLayout brightLay;
    @BindView(R.id.bright)
    TextView bright;
    @BindView(R.id.brightTag)
    TagFlowLayout brightTag;
    @BindView(R.id.introduceInput)
    EditText introduceInput;
    @BindView(R.id.requireInput)
    EditText requireInput;
    @BindView(R.id.updateLay)
    LinearLayout updateLay;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.down)
    TextView down;
    // Holds exactly one draft bean at index 0, placed in initData and replaced by the loaded bean
    // in onJobSent; every editor reads and writes jobs.get(0), so the list must never be left
    // empty.
    private List<JobSendBean> jobs = new ArrayList<>();
    // The job loaded by jobLoader, or null in create mode; delete and the list/unlist toggle
    // return early while it is null.
    private JobSendBean job;
    // edited fields by index; a true entry means there are unsaved changes
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Boolean> changedFlags = new HashMap<>();
    // Cities whose cityId is greater than 0, queried in initListeners and handed to the address
    // picker.
    private List<City> cities;
    // -1 when no jobId extra was passed, meaning create mode; otherwise the id that is loaded and
    // shown for editing.
    private int jobId;
    private JobStatusPresenter jobStatusManager;
    private JobSavePresenter jobSaver;
    private JobDetailPresenter jobLoader;
    private ItemListPresenter jobTypeLoader;
    // Backs brightAdapter; it is changed in place and followed by notifyDataChanged so the tag
    // layout redraws.
    private List<String> brightList = new ArrayList<>();
    private TagAdapter brightAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        jobId = getIntent().getIntExtra("jobId", -1);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        // Seeds an empty draft so jobs.get(0) is valid in create mode and until a load replaces
        // it.
        jobs.add(new JobSendBean());
        brightAdapter = new TagAdapter<String>(brightList) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                // Passing false means inflate uses brightTag only for layout parameters and does
                // not add the view to it; the view is returned to the adapter instead.
                TextView v = (TextView) LayoutInflater.from(JobSendActivity.this).inflate(R.layout.view_job_manager_bright_item, brightTag, false);
                v.setText(data);
                return v;
            }
        };
        brightTag.setAdapter(brightAdapter);

        // Edit mode reveals the delete and status buttons and relabels the title and submit button
        // for editing.
        if (jobId != -1) {
            updateLay.setVisibility(View.VISIBLE);
            send.setText("确认修改");
            title.setText("修改职位");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_postjob;
    }

    @Override
    protected void initView() {
        // Each presenter reports back through one of the inner listener classes below; jobLoader
        // must exist before initListeners calls loadJob on it.
        jobStatusManager = new JobStatusPresenter(new JobStatusListener());
        jobSaver = new JobSavePresenter(new JobSaveListener());
        jobLoader = new JobDetailPresenter(new JobDetailListener());
        jobTypeLoader = new ItemListPresenter(new JobTypeListener());

        back.setOnClickListener(v -> onBackClick(v));
        send.setOnClickListener(v -> onSendClick(v));

        jobNameLay.setOnClickListener(v -> onJobNameClick(v));
        salaryLay.setOnClickListener(v -> onSalaryClick(v));
        experienceLay.setOnClickListener(v -> onExperienceClick(v));
        addressLay.setOnClickListener(v -> onAddressClick(v));
        positionLay.setOnClickListener(v -> onPositionClick(v));
        // Watcher ids 5, 7 and 8 are both changedFlags keys and the switch cases in
        // FieldTextWatcher that pick which draft field receives the text.
        addressDetailInput.addTextChangedListener(new FieldTextWatcher(5));

        brightLay.setOnClickListener(v->onBrightClick(v));
        introduceInput.addTextChangedListener(new FieldTextWatcher(7));
        requireInput.addTextChangedListener(new FieldTextWatcher(8));
        delete.setOnClickListener(v -> onDeleteClick(v));
        down.setOnClickListener(v -> onDownClick(v));
    }

    @Override
    protected void initListeners() {
        cities = AddressDbManager.getInstance().getDaoSession().getCityDao().queryBuilder().where(CityDao.Properties.cityId.gt(0)).build().list();
        if (jobId != -1) {
            // The loaded job arrives in JobDetailListener.onJobSent, which fills the form.
            jobLoader.loadJob(jobId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of openMap, request 0; a resultCode of 1 carries the chosen place name and
        // coordinates, and lat or lon default to 0 if missing.
        if (requestCode == 0 && resultCode == 1) {
            String position = data.getStringExtra("position");
            double lat = data.getDoubleExtra("lat", 0);
            double lon = data.getDoubleExtra("lon", 0);

            jobs.get(0).position = position;
            jobs.get(0).lat = lat;
            jobs.get(0).lon = lon;
            this.position.setText(position);
            changedFlags.put(4, true);
        }

        // Result of onBrightClick, request 1, carrying the whole new highlight list rather than
        // only the changes.
        if (requestCode==1&& resultCode==1){
            ArrayList<String> l=data.getStringArrayListExtra("brights");
            if (l.size()>0){
                bright.setVisibility(View.GONE);
                brightTag.setVisibility(View.VISIBLE);

                // Joins the tags with commas and drops the trailing one, e.g. ["A", "B"] builds
                // "A,B," and becomes "A,B"; onJobSent splits this string back on commas.
                StringBuilder sb=new StringBuilder();
                for (String s:l){
                    sb.append(s);
                    sb.append(",");
                }
                sb.deleteCharAt(sb.length()-1);
                jobs.get(0).bright=sb.toString();
            }else{
                // An empty list shows the placeholder text again and stores an empty string.
                bright.setVisibility(View.VISIBLE);
                brightTag.setVisibility(View.GONE);
                jobs.get(0).bright="";
            }

            // The tag list is refreshed in both branches, so removing every tag also empties the
            // layout.
            brightList.clear();
            brightList.addAll(l);
            brightAdapter.notifyDataChanged();
            changedFlags.put(6, true);
        }
    }

    private void onDownClick(View v) {
        confirmToggleStatus();
    }

    private void onDeleteClick(View v) {
        confirmDelete();
    }

    private void onBrightClick(View v) {
        // Sends a copy of the current tags as the starting list; the answer comes back as request
        // 1 in onActivityResult.
        startActivityForResult(new Intent(this,JobBrightActivity.class).putStringArrayListExtra("brights",new ArrayList<>(brightList)),1);
    }

    private void confirmToggleStatus() {
        if (job == null) {
            return;
        }

        // Status 0 gets the prompt to list the job, any other value the prompt to unlist it.
        String title = job.status == 0 ? "确认上架职位？" : "确认下架职位？";
        AlertHelper alertHelper = new AlertHelper.AlertBuilder()
                .setTitle(title)
                .setNegativeText("取消")
                .setPositiveText("确定")
                .build(this);
        alertHelper.setListener(() -> toggleJobStatus());
        alertHelper.showSafely();
    }

    private void onPositionClick(View view) {
        openMap();
    }

    private void onAddressClick(View view) {
        showCityPicker();
    }

    private void onExperienceClick(View view) {
        showExperiencePicker();
    }

    private void onSalaryClick(View view) {
        showSalaryPicker();
    }

    private void onJobNameClick(View view) {
        loadJobTypes();
    }

    private void onSendClick(View view) {
        submit();
    }

    private void onBackClick(View view) {
        confirmExit();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same unsaved-changes check as the back icon.
        confirmExit();
    }

    private void confirmDelete() {
        if (job == null) {
            return;
        }

        AlertHelper alertHelper = new AlertHelper.AlertBuilder()
                .setTitle("确认删除职位？")
                .setPositiveText("确定")
                .setNegativeText("取消")
                .build(this);
        alertHelper.setListener(() -> deleteJob());
        alertHelper.showSafely();
    }

    private void submit() {
        // Checks stop at the first failure, so only one toast appears; name, salary and experience
        // are read from the views, while address, position and detail address are read from the
        // draft.
        if (TextUtils.isEmpty(jobName.getText().toString())) {
            showToast("请选择职位名称");
            return;
        }
        if (TextUtils.isEmpty(salary.getText().toString())) {
            showToast("请选择薪资要求");
            return;
        }

        if (TextUtils.isEmpty(experience.getText().toString())) {
            showToast("请选择工作经验要求");
            return;
        }

        if (TextUtils.isEmpty(jobs.get(0).address)) {
            showToast("请选择工作地址");
            return;
        }
        if (TextUtils.isEmpty(jobs.get(0).position)) {
            showToast("请定位工作地址");
            return;
        }
        if (TextUtils.isEmpty(jobs.get(0).detail_addr)) {
            showToast("请输入详细地址");
            return;
        }

        // Both the prompt wording and the presenter call in saveJob depend on create versus edit
        // mode.
        String title = jobId == -1 ? "确认发布职位？" : "确认修改职位？";
        AlertHelper alertHelper = new AlertHelper.AlertBuilder()
                .setTitle(title)
                .setNegativeText("取消")
                .setPositiveText("确定")
                .build(this);
        alertHelper.setListener(() -> saveJob());
        alertHelper.showSafely();
    }

    private void confirmExit() {
        if (hasChanges()) {
            AlertHelper alertHelper = new AlertHelper.AlertBuilder()
                    .setTitle("职位信息未保存，确认返回？")
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .build(this);
            alertHelper.setListener(() -> discardAndFinish());
            alertHelper.showSafely();
        } else {
            finish();
        }
    }

    // An empty map, either fresh or cleared after a load or a status change, lets the screen close
    // without a prompt.
    private boolean hasChanges() {
        for (int i : changedFlags.keySet()) {
            if (changedFlags.get(i)) {
                return true;
            }
        }
        return false;
    }

    private void loadJobTypes() {
        jobTypeLoader.loadItems();
    }

    private void showSalaryPicker() {
        TimePickerPopup picker = new TimePickerPopup(this, salary);
        // The picker's display text, type and min/max range are handed straight to setSalary.
        picker.setListener((salary, type, min, max) -> {
            setSalary(salary, type, min, max);
        });
    }

    private void showExperiencePicker() {
        OneDataPickerPopup picker = new OneDataPickerPopup(this, experience, R.array.experience);
        // The listener gets the chosen label and its index in R.array.experience, which is stored
        // as experience_id.
        picker.setListener((s, i) -> startLoginActivity(s, i));
    }

    private void showCityPicker() {
        AddressPickerPopup picker = new AddressPickerPopup(this, address, cities, 0);
        picker.setListener(c -> setAddress(c));
    }

    private void openMap() {
        // Passes the draft's current position, coordinates and type 1 to the map screen; its reply
        // arrives in onActivityResult as request 0.
        startActivityForResult(new Intent(this, EnterpriseMapActivity.class)
                .putExtra("position", jobs.get(0).position)
                .putExtra("lat", jobs.get(0).lat)
                .putExtra("lon", jobs.get(0).lon)
                .putExtra("type", 1), 0);
    }

    private void discardAndFinish() {
        showToast("已放弃发布职位");
        finish();
    }

    private void saveJob() {
        // Create mode posts the draft as a new job; edit mode sends it as an update, the draft
        // then being the loaded bean.
        if (jobId == -1) {
            jobSaver.saveJob(jobs.get(0));
        } else {
            jobSaver.updateJob(jobs.get(0));
        }
    }

    private void deleteJob() {
        // job is non-null here because confirmDelete returns before showing the dialog otherwise.
        jobStatusManager.updateStatus(job.id);
    }

    private void toggleJobStatus() {
        // Status 1 calls loadJobRefresh and any other status loadJobCount; JobStatusListener then
        // sets status to 1 or 0 on success.
        if (job.status == 1) {
            jobStatusManager.loadJobRefresh(job.id);
        } else {
            jobStatusManager.loadJobCount(job.id);
        }
    }

    private void setSalary(String salary, String type, int min, int max) {
        // A min of 0 keeps the picker's own text and stores 0 for both bounds, the same pair that
        // onJobSent shows as the fixed negotiable label.
        if (min == 0) {
            this.salary.setText(salary);
            this.jobs.get(0).min_salary = 0;
            this.jobs.get(0).max_salary = 0;
            changedFlags.put(1, true);
        } else {
            // Otherwise the range must strictly increase: min 8, max 15 shows 8—15K and stores
            // both, while min 10, max 10 or min 15, max 8 only shows a toast and leaves the draft
            // and flag untouched.
            if (min < max) {
                this.salary.setText(min + "\u2014" + max + "K");
                this.jobs.get(0).min_salary = min;
                this.jobs.get(0).max_salary = max;
                changedFlags.put(1, true);
            } else {
                showToast("最大薪资不大于最小薪资");
            }
        }
    }

    private void setAddress(String address) {
        this.address.setText(address);
        this.jobs.get(0).address = address;
        changedFlags.put(3, true);
    }

    private void startLoginActivity(String b, int i) {
        experience.setText(b);
        jobs.get(0).experience_id = i;
        changedFlags.put(2, true);
    }

    private void updateStatusText(JobSendBean job) {
        // The button offers the opposite of the current state: status 1 shows the take-offline
        // label, any other value the put-online label.
        if (job.status == 1) {
            down.setText("职位下线");
        } else {
            down.setText("职位上线");
        }
    }

    // Handles the job-type list fetched by loadJobTypes and opens the two-level picker preselected
    // with the draft's current choice.
    private class JobTypeListener implements PositionTypeCallbacks.PositionTypeListener {

        @Override
        public void onPositionTypes(List<PositionTypeBean> beans) {
            // An empty list counts as a failed fetch and no picker opens.
            if (beans.size() == 0) {
                showToast("获取职位失败");
                return;
            }

            int level1 = 0, level2 = 0;
            String name = "";
            // If reading the draft throws, both levels fall back to 0 and name stays empty.
            try {
                level1 = jobs.get(0).parent_id;
                level2 = jobs.get(0).type_id;
                name = jobs.get(0).names;
            } catch (Exception ignore) {
                level1 = 0;
                level2 = 0;
            }

            JobPositionPopup jobPos = new JobPositionPopup(JobSendActivity.this, jobName, beans, level1, level2, name);
            jobPos.setListener((l1, l2, n) -> applyJobType(l1, l2, n));
        }

        /**
         * The chosen second-level id is stored as type_id, and the name as both names and
         * type_name. id stays the job's own, which an edit sends.
         */
        private void applyJobType(int level1, int level2, String name) {
            jobName.setText(name);
            jobs.get(0).parent_id = level1;
            jobs.get(0).names = name;
            jobs.get(0).type_id = level2;
            jobs.get(0).type_name = name;

            changedFlags.put(0, true);
        }
    }

    // Receives the delete and status-change outcomes; in each callback state 0 takes the success
    // branch, which sets RESULT_JOB_MANAGE for the caller.
    private class JobStatusListener implements IndexActionCallbacks.IndexActionListener {

        @Override
        public void onApproved(int state) {
            // A successful delete closes the screen at once.
            if (state == 0) {
                setResult(MessageCode.RESULT_JOB_MANAGE);
                finish();
            } else {
                showToast("删除失败");
            }
        }

        @Override
        public void onRejected(int state) {
            // Success marks the job listed, updates the button and clears changedFlags, so leaving
            // afterwards skips the unsaved prompt even for form edits made before.
            if (state == 0) {
                showToast("已上架");
                job.status = 1;
                updateStatusText(job);
                setResult(MessageCode.RESULT_JOB_MANAGE);
                changedFlags.clear();
            } else {
                showToast("上线失败");
            }
        }

        @Override
        public void onPending(int state) {
            // Mirrors onRejected but marks the job unlisted, status 0.
            if (state == 0) {
                showToast("已下架");
                job.status = 0;
                updateStatusText(job);
                setResult(MessageCode.RESULT_JOB_MANAGE);
                changedFlags.clear();
            } else {
                showToast("下线失败");
            }
        }
    }

    // Receives save outcomes: onItemAction shows the publish messages and onItemRemoved the edit
    // messages; 0 closes the screen with RESULT_JOB_MANAGE, and any other value only shows a
    // toast.
    private class JobSaveListener implements IntActionCallbacks.IntActionListener {

        @Override
        public void onItemAction(int id) {
            if (id == 0) {
                showToast("已发布");
                setResult(MessageCode.RESULT_JOB_MANAGE);
                finish();
            } else {
                showToast("发布失败");
            }
        }

        @Override
        public void onItemRemoved(int id) {
            if (id == 0) {
                showToast("已修改");
                setResult(MessageCode.RESULT_JOB_MANAGE);
                finish();
            } else {
                showToast("修改失败");
            }
        }
    }

    private class JobDetailListener implements JobSendCallbacks.JobSendListener {

        @Override
        public void onJobSent(JobSendBean b) {
            // A null bean is reported as a network failure and leaves the form and the draft
            // unchanged.
            if (b == null) {
                showToast("网络连接异常");
                return;
            }
            // The loaded bean becomes both job and the draft, so every later edit writes straight
            // into it.
            job = b;
            jobs.clear();
            jobs.add(b);

            jobName.setText(b.names);
            // 0/0 is the pair written by setSalary for the negotiable choice; otherwise e.g. 8 and
            // 15 show as 8—15K.
            if (b.min_salary == 0 && b.max_salary == 0) {
                salary.setText("面议");
            } else {
                salary.setText(b.min_salary + "\u2014" + b.max_salary + "K");
            }
            experience.setText(FilterOptions.getInstance().getExperienceName(b.experience_id));

            address.setText(b.address);
            position.setText(b.position);
            // Setting these texts fires the FieldTextWatchers, which flag fields 5, 7 and 8 and
            // copy the same text back into b; the clear at the end removes those flags.
            addressDetailInput.setText(b.detail_addr);
            addressDetailInput.setSelection(b.detail_addr.length());

            // An empty highlight string leaves the highlight views and brightList as they were.
            if (!TextUtils.isEmpty(b.bright)){
                bright.setVisibility(View.GONE);
                brightTag.setVisibility(View.VISIBLE);
                brightList.clear();
                brightList.addAll(Arrays.asList(b.bright.split(",")));
                brightAdapter.notifyDataChanged();
            }

            if (!TextUtils.isEmpty(b.description)) {
                introduceInput.setText(b.description);
                introduceInput.setSelection(b.description.length());
            }
            if (!TextUtils.isEmpty(b.requirement)) {
                requireInput.setText(b.requirement);
                requireInput.setSelection(b.requirement.length());
            }

            updateStatusText(b);
            // The loaded values are not user edits.
            changedFlags.clear();
        }
    }

    // Marks its field as changed on every edit, including setText calls made by the code, and
    // copies the text into the matching draft field.
    private class FieldTextWatcher implements TextWatcher {
        private int fieldId;

        public FieldTextWatcher(int fieldId) {
            this.fieldId = fieldId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            changedFlags.put(fieldId, true);
            // Any other id only sets the flag.
            switch (fieldId) {
                case 5:
                    jobs.get(0).detail_addr = s.toString();
                    break;
                case 7:
                    jobs.get(0).description = s.toString();
                    break;
                case 8:
                    jobs.get(0).requirement = s.toString();
                    break;
            }
        }
    }
}
