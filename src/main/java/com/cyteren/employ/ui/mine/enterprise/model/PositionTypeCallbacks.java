/*
 * Single callback delivering a list of PositionTypeBean items to the implementing listener.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.PositionTypeBean;

import java.util.List;

public class PositionTypeCallbacks {
    public interface PositionTypeListener {
        void onPositionTypes(List<PositionTypeBean> beans);
    }
}
