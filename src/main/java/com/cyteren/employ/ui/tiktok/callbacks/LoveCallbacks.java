package com.cyteren.employ.ui.tiktok.callbacks;

import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.bean.TikTokBean;

public class LoveCallbacks {

    /**
     * code 0 or 1 carries the new like count; -1 is a failure with a null bean.
     */
    public interface LoveListener {
        void onLove(int code, NumberBean numberBean, TikTokBean bean);

        void onCancelLove(int code, NumberBean numberBean, TikTokBean bean);
    }
}
