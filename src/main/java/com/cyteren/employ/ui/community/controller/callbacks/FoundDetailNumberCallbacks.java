/*
 * Nests a listener with two callbacks, each taking an integer status, a NumberBean and a
 * FoundDetailBean. The method names tell likes from shares.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

import com.cyteren.employ.bean.FoundDetailBean;
import com.cyteren.employ.bean.NumberBean;

public class FoundDetailNumberCallbacks {
    public interface FoundDetailNumberListener {
        void onFoundDetailLiked(int status, NumberBean number, FoundDetailBean detail);

        void onFoundDetailShared(int status, NumberBean number, FoundDetailBean detail);
    }
}
