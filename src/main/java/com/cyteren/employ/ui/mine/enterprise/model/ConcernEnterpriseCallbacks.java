/*
 * Single callback delivering a list of ConcernEnterpriseBean items to whoever implements the
 * listener.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.ConcernEnterpriseBean;

import java.util.List;

public class ConcernEnterpriseCallbacks {
    public interface ConcernEnterpriseListener {
        void onConcernEnterprisesLoaded(List<ConcernEnterpriseBean> beans);
    }
}
