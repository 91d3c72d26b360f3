/*
 * Callback that receives a loaded list of ResumeStateBean; it has the same signature as the other
 * three resume state listeners.
 */
package com.cyteren.employ.ui.mine.craftsman.contract;

import com.cyteren.employ.bean.ResumeStateBean;

import java.util.List;

public class ResumeStateCallbacks {
    public interface Listener {
        void onResumeStatesLoaded(List<ResumeStateBean> states);
    }
}
