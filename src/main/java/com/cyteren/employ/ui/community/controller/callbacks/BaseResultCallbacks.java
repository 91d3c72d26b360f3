/*
 * Nests a listener with two callbacks: one takes a BaseResult of Object, the other takes no
 * arguments.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

import com.cyteren.employ.bean.BaseResult;

public class BaseResultCallbacks {
    public interface BaseResultListener {
        void onBaseResult(BaseResult<Object> result);

        void onRequestFinished();
    }
}
