/*
 * Single callback, onResumeStateListLoaded, delivering a list of ResumeStateBean items to the
 * listener.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.ResumeStateBean;

import java.util.List;

public class ResumeListCallbacks {
    public interface ResumeListListener {
        void onResumeStateListLoaded(List<ResumeStateBean> beans);
    }
}
