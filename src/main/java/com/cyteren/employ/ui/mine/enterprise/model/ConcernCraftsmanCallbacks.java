/*
 * Single callback delivering a list of ConcernCraftsmanBean items to whoever implements the
 * listener.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.ConcernCraftsmanBean;

import java.util.List;

public class ConcernCraftsmanCallbacks {
    public interface ConcernCraftsmanListener {
        void onConcernCraftsmenLoaded(List<ConcernCraftsmanBean> beans);
    }
}
