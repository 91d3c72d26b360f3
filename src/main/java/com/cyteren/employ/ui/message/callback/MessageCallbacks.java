/*
 * Declares a listener interface for choosing a firm bean and for acting on a resume bean at an int
 * position.
 */
package com.cyteren.employ.ui.message.callback;

import com.cyteren.employ.bean.FirmMyBean;
import com.cyteren.employ.bean.ResumeIdBean;

public class MessageCallbacks {

    public interface FirmResumeListener {

        void onFirmSelected(FirmMyBean firmBean);

        void onResumeAction(ResumeIdBean resumeIdBean, int position);

    }

}
