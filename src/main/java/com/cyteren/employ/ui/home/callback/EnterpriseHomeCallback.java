/*
 * Declares a listener with three hooks: an integer status, a list of banners and a list of
 * enterprise jobs.
 */
package com.cyteren.employ.ui.home.callback;

import com.cyteren.employ.bean.BannerBean;
import com.cyteren.employ.bean.EnterpriseJobBean;

import java.util.ArrayList;

/**
 * 接口回调
 */

public class EnterpriseHomeCallback {

    public interface Listener {
        void onStatus(int status);

        void onBannersLoaded(ArrayList<BannerBean> list);

        void onJobsLoaded(ArrayList<EnterpriseJobBean> list);
    }
}
