/*
 * Single callback that hands over a PositionBean together with an integer type.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.PositionBean;

public class PositionCallbacks {
    public interface PositionListener {
        void onPositionAt(int type, PositionBean bean);
    }
}
