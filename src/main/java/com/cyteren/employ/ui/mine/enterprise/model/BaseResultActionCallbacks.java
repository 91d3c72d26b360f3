/*
 * Groups three callbacks: dismiss, confirm, and delivery of a BaseResult with an Object payload.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.BaseResult;

public class BaseResultActionCallbacks {
    public interface BaseResultActionListener {
        void onDismiss();
        void onConfirm();
        void onResultReceived(BaseResult<Object> result);
    }
}
