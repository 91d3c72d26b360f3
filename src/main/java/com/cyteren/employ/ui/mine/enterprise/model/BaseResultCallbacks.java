/*
 * Listener pair: a bare success signal and a callback receiving a BaseResult.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.BaseResult;

public class BaseResultCallbacks {
    public interface BaseResultListener {
        void onSuccess();
        void onResult(BaseResult<Object> result);
    }
}
