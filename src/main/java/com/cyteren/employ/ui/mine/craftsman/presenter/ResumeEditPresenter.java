/*
 * Loads the craftsman's resume into a ResumeInfoBean and saves an edited bean back, using code 0
 * for the load and code 1 for the save. saveResume flattens the bean into a parameter map sent
 * through RequestHelper.toRequestBody, leaving out optional fields that are empty or not above
 * zero. The load reports the bean or null, and the save reports 0 or -1 through onResultCode.
 */
package com.cyteren.employ.ui.mine.craftsman.presenter;

import android.text.TextUtils;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.ResumeInfoBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.craftsman.contract.ResumeInfoCallbacks;

import java.util.HashMap;

/**
 * 编辑简历
 */

public class ResumeEditPresenter implements RequestHelper.ApiCallback {

    private ResumeInfoCallbacks.Listener view;

    public ResumeEditPresenter(ResumeInfoCallbacks.Listener view) {
        this.view = view;
    }

    public void loadResume() {
        RequestHelper.request(true, ApiClient.getApiService().getCraftsmanInfo(), this, 0);
    }

    /**
     * nickname, sex, birthday, hope_job_id, both salary bounds and hope_city are put whatever
     * their values, even null, while every other field is added only when it holds a value.
     */
    public void saveResume(ResumeInfoBean resumeInfoBean) {
        HashMap<String, Object> params = new HashMap<>();

        // hope_job_id 为 -1 时上传职位名称
        if (resumeInfoBean.hope_job_id == -1) {
            params.put("job_name", resumeInfoBean.job_name);
        }

        // TextUtils.isEmpty treats null and "" alike, so either one leaves the icon key out of the
        // map.
        if (!TextUtils.isEmpty(resumeInfoBean.icon)) {
            params.put("icon", resumeInfoBean.icon);
        }

        params.put("nickname", resumeInfoBean.nickname);
        params.put("sex", resumeInfoBean.sex);
        params.put("birthday", resumeInfoBean.birthday);
        // start_work and end_work are each sent only when above zero: start_work 0 omits the key,
        // while end_work 5 is sent.
        if (resumeInfoBean.start_work > 0) {
            params.put("start_work", resumeInfoBean.start_work);
        }
        if (resumeInfoBean.end_work > 0) {
            params.put("end_work", resumeInfoBean.end_work);
        }
        // hope_job_id is sent even when it is -1, in which case job_name was added above.
        params.put("hope_job_id", resumeInfoBean.hope_job_id);
        params.put("hope_salary_max", resumeInfoBean.hope_salary_max);
        params.put("hope_salary_min", resumeInfoBean.hope_salary_min);
        params.put("hope_city", resumeInfoBean.hope_city);
        if (!TextUtils.isEmpty(resumeInfoBean.address)) {
            params.put("address", resumeInfoBean.address);
        }
        if (!TextUtils.isEmpty(resumeInfoBean.school)) {
            params.put("school", resumeInfoBean.school);
        }
        if (!TextUtils.isEmpty(resumeInfoBean.self_evaluation)) {
            params.put("self_evaluation", resumeInfoBean.self_evaluation);
        }

        // The save is tagged 1, so its reply goes to onResultCode rather than to
        // onResumeInfoLoaded.
        RequestHelper.request(true, ApiClient.getApiService().upgradeCraftsman(RequestHelper.toRequestBody(params)), this, 1);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch (requestCode) {
            case 0:
                if (result.code == 10000 && result.data != null) {
                    view.onResumeInfoLoaded((ResumeInfoBean) result.data);
                } else {
                    view.onResumeInfoLoaded(null);
                }
                break;
            case 1:
                // Any data in the save reply is ignored, and only code 10000 gives 0.
                if (result.code == 10000) {
                    view.onResultCode(0);
                } else {
                    view.onResultCode(-1);
                }
                break;
        }
    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        // Errors reuse the failure values, null for the load and -1 for the save.
        switch (requestCode) {
            case 0:
                view.onResumeInfoLoaded(null);
                break;
            case 1:
                view.onResultCode(-1);
                break;
        }
    }
}
