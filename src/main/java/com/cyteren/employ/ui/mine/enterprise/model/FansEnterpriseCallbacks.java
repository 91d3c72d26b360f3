/*
 * Single callback delivering a list of FansEnterpriseBean items to the implementing listener.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.FansEnterpriseBean;

import java.util.List;

public class FansEnterpriseCallbacks {
    public interface FansEnterpriseListener {
        void onFansEnterprisesLoaded(List<FansEnterpriseBean> beans);
    }
}
