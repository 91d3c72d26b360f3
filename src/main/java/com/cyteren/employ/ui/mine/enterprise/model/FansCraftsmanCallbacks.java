/*
 * Single callback delivering a list of FansCraftsmanBean items to the implementing listener.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.FansCraftsmanBean;

import java.util.List;

public class FansCraftsmanCallbacks {
    public interface FansCraftsmanListener {
        void onFansCraftsmenLoaded(List<FansCraftsmanBean> beans);
    }
}
