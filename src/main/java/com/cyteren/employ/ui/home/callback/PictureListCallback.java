/*
 * Declares a listener that receives a loaded list of picture beans.
 */
package com.cyteren.employ.ui.home.callback;

import com.cyteren.employ.bean.PictureBean;

import java.util.ArrayList;

// 图片列表回调

public class PictureListCallback {

    public interface Listener {
        void onPicturesLoaded(ArrayList<PictureBean> list);
    }
}
