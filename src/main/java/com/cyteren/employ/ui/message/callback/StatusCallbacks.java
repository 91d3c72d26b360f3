/*
 * Declares a listener interface that receives results and submissions, plus three argument-free
 * signals.
 */
package com.cyteren.employ.ui.message.callback;

import com.cyteren.employ.bean.BaseResult;

public class StatusCallbacks {

    public interface ActionListener {

        void onResult(BaseResult<Object> result);

        void onResultAt(BaseResult<Object> result, int position);

        void onSubmitted(BaseResult<Object> result);

        /**
         * This callback and the two after it take no arguments, so they pass no result or
         * position.
         */
        void onCancel();

        void onClear();

        void onComplete();
    }


}
