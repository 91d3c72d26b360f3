/*
 * Fetches one page of videos for an id through getCraftsmanVideos and passes them to
 * onVideosLoaded. An empty list replaces a transport error, a code other than 10000 or null data.
 * Only request code 0 is issued, so both callbacks ignore other codes.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.VideoListCallback;

import java.util.ArrayList;

public class JobRecommendPresenter implements RequestHelper.ApiCallback {
    private VideoListCallback.Listener view;

    public JobRecommendPresenter(VideoListCallback.Listener view) {
        this.view = view;
    }

    public void loadRecommendJobs(int id, int page) {
        // True is passed in the flag slot that other presenters fill from showLoading; id and page
        // go to the endpoint unchanged.
        RequestHelper.request(true, ApiClient.getApiService().getCraftsmanVideos(id, page), this, 0);
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        switch(requestCode) {
            case 0:
                this.view.onVideosLoaded(new ArrayList());
                return;
            default:
        }
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch(requestCode) {
            case 0:
                if (result.code == 10000 && result.data != null) {
                    this.view.onVideosLoaded((ArrayList)result.data);
                    return;
                }

                this.view.onVideosLoaded(new ArrayList());
            default:
        }
    }
}
