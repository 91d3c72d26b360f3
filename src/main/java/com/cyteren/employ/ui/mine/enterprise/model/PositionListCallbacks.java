/*
 * Single callback delivering a list of PositionBean items to the implementing listener.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.PositionBean;

import java.util.List;

public class PositionListCallbacks {
    public interface PositionListListener {
        void onPositionsLoaded(List<PositionBean> beans);
    }
}
