/*
 * Nests a listener with two callbacks, each taking an integer status, a NumberBean and a
 * FoundBean. The method names tell likes from shares.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

import com.cyteren.employ.bean.FoundBean;
import com.cyteren.employ.bean.NumberBean;

public class FoundNumberCallbacks {
    public interface FoundNumberListener {
        void onFoundLiked(int status, NumberBean number, FoundBean found);

        void onFoundShared(int status, NumberBean number, FoundBean found);
    }
}
