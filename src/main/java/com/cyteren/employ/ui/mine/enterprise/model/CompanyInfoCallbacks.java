/*
 * Listener that receives a CompanyInfoBean and, separately, a selected integer id.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.CompanyInfoBean;

public class CompanyInfoCallbacks {
    public interface CompanyInfoListener {
        void onCompanyInfo(CompanyInfoBean bean);
        void onIdSelected(int id);
    }
}
