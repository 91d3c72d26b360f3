/*
 * Single callback that hands one FirmMyBean to the implementing listener.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.FirmMyBean;

public class FirmMyCallbacks {
    public interface FirmMyListener {
        void onFirmMy(FirmMyBean bean);
    }
}
