/*
 * Nests a listener with two callbacks, each taking a position, a NumberBean and a DynamicBean.
 * Only the method names tell likes from shares.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.NumberBean;

public class DynamicNumberCallbacks {
    public interface DynamicNumberListener {
        void onDynamicLiked(int position, NumberBean number, DynamicBean dynamic);

        void onDynamicShared(int position, NumberBean number, DynamicBean dynamic);
    }
}
