/*
 * Nests a listener that receives a FoundDetailBean together with an integer status.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

import com.cyteren.employ.bean.FoundDetailBean;

public class FoundDetailCallbacks {
    public interface FoundDetailListener {
        void onFoundDetailLoaded(FoundDetailBean detail, int status);
    }
}
