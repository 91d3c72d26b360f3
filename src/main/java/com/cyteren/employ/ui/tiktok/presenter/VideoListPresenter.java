package com.cyteren.employ.ui.tiktok.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.tiktok.callbacks.VideoCallbacks;

import java.util.HashMap;

/**
 * Loads the full-screen video feed. Like the app's other lists, "page" carries the number of items
 * already held. account_id -1 means no author filter; a null topic is left out (Retrofit rejects nulls).
 */
public class VideoListPresenter implements RequestHelper.ApiCallback {

    private VideoCallbacks.VideoListener view;

    public VideoListPresenter(VideoCallbacks.VideoListener view) {
        this.view = view;
    }

    public void loadVideos(boolean showLoading, int offset, int accountId, int socialId, String topic) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", offset);
        map.put("account_id", accountId);
        map.put("social_id", socialId);
        if (topic != null) {
            map.put("topic", topic);
        }
        RequestHelper.request(showLoading, ApiClient.getApiService().getVideos(map), this, offset == 0 ? 0 : 1);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000) {
            view.onVideosLoaded(result, requestCode);
        }
    }

    @Override
    public void onError(Throwable error, int requestCode) {
    }
}
