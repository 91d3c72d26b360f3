package com.cyteren.employ.ui.tiktok.callbacks;

import com.cyteren.employ.bean.BaseResult;

public class VideoCallbacks {

    /**
     * status 0 is the first page (replace the list), 1 a later page (append).
     */
    public interface VideoListener {
        void onVideosLoaded(BaseResult<Object> result, int status);
    }
}
