/*
 * Callback that receives a loaded list of ResumeStateBean; it has the same shape as
 * ResumeStateCallbacks.
 */
package com.cyteren.employ.ui.mine.craftsman.contract;

import com.cyteren.employ.bean.ResumeStateBean;

import java.util.List;

public class ResumeStatesCallbacks {
    public interface Listener {
        void onResumeStatesLoaded(List<ResumeStateBean> states);
    }
}
