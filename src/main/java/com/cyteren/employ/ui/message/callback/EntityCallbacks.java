/*
 * Declares a listener interface with three callbacks that report a result, an error or a failure,
 * each tagged with a Platform.
 */
package com.cyteren.employ.ui.message.callback;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.share.Platform;

public class EntityCallbacks {

    public interface EntityResultListener {

        void onResultWithError(BaseResult<Object> result, Platform platform);

        /**
         * Unlike the other two callbacks, this one carries no result object, only the platform.
         */
        void onErrorReceived(Platform platform);

        void onResultWithFailure(BaseResult<Object> result, Platform platform);


    }



}
