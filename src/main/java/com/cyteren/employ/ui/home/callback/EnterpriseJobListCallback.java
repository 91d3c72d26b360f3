/*
 * Declares a listener that receives a loaded list of enterprise job beans.
 */
package com.cyteren.employ.ui.home.callback;

import com.cyteren.employ.bean.EnterpriseJobBean;

import java.util.ArrayList;

// 接口回调

public class EnterpriseJobListCallback {

    public interface Listener {
        void onJobsLoaded(ArrayList<EnterpriseJobBean> list);
    }
}
