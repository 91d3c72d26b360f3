/*
 * Single callback delivering a list of EnterpriseJobBean items to the implementing listener.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.EnterpriseJobBean;

import java.util.List;

public class EnterpriseJobListCallbacks {
    public interface EnterpriseJobListListener {
        void onEnterpriseJobsLoaded(List<EnterpriseJobBean> beans);
    }
}
