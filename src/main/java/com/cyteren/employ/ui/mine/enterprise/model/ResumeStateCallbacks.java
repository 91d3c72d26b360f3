/*
 * Single callback, onResumeStatesLoaded, delivering a list of ResumeStateBean items to the
 * listener.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.ResumeStateBean;

import java.util.List;

public class ResumeStateCallbacks {
    public interface ResumeStateListener {
        void onResumeStatesLoaded(List<ResumeStateBean> beans);
    }
}
