/*
 * Single callback that hands one JobSendBean to the implementing listener.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.JobSendBean;

public class JobSendCallbacks {
    public interface JobSendListener {
        void onJobSent(JobSendBean bean);
    }
}
