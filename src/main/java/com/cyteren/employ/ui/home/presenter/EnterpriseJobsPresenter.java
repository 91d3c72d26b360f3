/*
 * Loads one page of pictures for an id through the getCraftsmanPictures endpoint and passes the
 * list to onPicturesLoaded. A transport error, a code other than 10000 or null data all yield an
 * empty list. So the view gets a list for every reply to request 0.
 */
package com.cyteren.employ.ui.home.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.home.callback.PictureListCallback;

import java.util.ArrayList;

public class EnterpriseJobsPresenter implements RequestHelper.ApiCallback {
    private PictureListCallback.Listener view;

    public EnterpriseJobsPresenter(PictureListCallback.Listener view) {
        this.view = view;
    }

    public void loadEnterpriseJobs(int enterpriseId, int page) {
        RequestHelper.request(true, ApiClient.getApiService().getCraftsmanPictures(enterpriseId, page), this, 0);
    }

    @Override
    public void onError(Throwable error, int requestCode) {
        switch(requestCode) {
            case 0:
                this.view.onPicturesLoaded(new ArrayList());
                return;
            default:
        }
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch(requestCode) {
            case 0:
                if (result.code == 10000 && result.data != null) {
                    // The raw ArrayList cast carries no element type; the view receives whatever
                    // element objects the parsed payload holds.
                    this.view.onPicturesLoaded((ArrayList)result.data);
                    return;
                }

                this.view.onPicturesLoaded(new ArrayList());
            default:
        }
    }
}
