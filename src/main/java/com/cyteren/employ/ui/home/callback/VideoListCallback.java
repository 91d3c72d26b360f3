/*
 * Declares a listener that receives a loaded list of video beans.
 */
package com.cyteren.employ.ui.home.callback;

import com.cyteren.employ.bean.VideoBean;

import java.util.ArrayList;

// 视频列表回调

public class VideoListCallback {

    public interface Listener {
        void onVideosLoaded(ArrayList<VideoBean> list);
    }
}
