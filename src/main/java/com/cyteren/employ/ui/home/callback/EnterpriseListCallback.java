/*
 * Declares a listener that receives a loaded list of enterprise beans.
 */
package com.cyteren.employ.ui.home.callback;

import com.cyteren.employ.bean.EnterpriseBean;

import java.util.ArrayList;

// 接口回调

public class EnterpriseListCallback {

    public interface Listener {
        void onEnterprisesLoaded(ArrayList<EnterpriseBean> list);
    }
}
