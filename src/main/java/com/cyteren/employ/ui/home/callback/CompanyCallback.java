/*
 * Declares a listener with two hooks: one receives a company's detail record and the other
 * receives that company's job list.
 */
package com.cyteren.employ.ui.home.callback;

import com.cyteren.employ.bean.EnterpriseDetailBean;
import com.cyteren.employ.bean.EnterpriseJobBean;

import java.util.ArrayList;

/**
 * 接口回调
 */

public class CompanyCallback {

    public interface Listener {
        void onCompanyLoaded(EnterpriseDetailBean.CompanyBean info);
        void onJobsLoaded(ArrayList<EnterpriseJobBean> list);
    }
}
