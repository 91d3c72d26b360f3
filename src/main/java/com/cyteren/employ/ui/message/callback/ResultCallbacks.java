/*
 * Declares a listener interface that receives a result, a result paired with a position, or a bare
 * error.
 */
package com.cyteren.employ.ui.message.callback;

import com.cyteren.employ.bean.BaseResult;

public class ResultCallbacks {


    public interface ResultListener {

        void onResult(BaseResult<Object> result);

        void onResultAt(BaseResult<Object> result, int position);

        /**
         * Takes no arguments, so neither a result nor a position reaches the listener on error.
         */
        void onError();
    }


}
