/*
 * Declares a listener with three hooks: an integer status, a list of banners and a list of
 * craftsman beans.
 */
package com.cyteren.employ.ui.home.callback;

import com.cyteren.employ.bean.BannerBean;
import com.cyteren.employ.bean.CraftsManBean;

import java.util.ArrayList;

/**
 * @className: HomeDataCallback
 */
public class HomeDataCallback {

    public interface Listener {
        void onStatus(int status);
        void onBannersLoaded(ArrayList<BannerBean> list);
        void onCraftsmenLoaded(ArrayList<CraftsManBean> list);
    }
}
