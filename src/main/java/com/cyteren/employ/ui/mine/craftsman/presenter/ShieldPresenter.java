/*
 * Loads the account's shield list and cancels single entries, reporting to a
 * ShieldListCallbacks.Listener under codes 0 and 1. The list is taken from the inner data field of
 * a ShieldResultBean and comes with a flag that is true only on a successful load. A cancel
 * reports 0 or -1 together with the list position saved by updateShield.
 */
package com.cyteren.employ.ui.mine.craftsman.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.ShieldResultBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.craftsman.contract.ShieldListCallbacks;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;

public class ShieldPresenter implements RequestHelper.ApiCallback {

    private ShieldListCallbacks.Listener view;
    /**
     * Written by updateShield and read back by both callbacks; only the value from the latest call
     * is kept.
     */
    private int position;

    public ShieldPresenter(ShieldListCallbacks.Listener view) {
        this.view = view;
    }

    /**
     * 载入屏蔽列表
     */
    public void loadShield() {
        RequestHelper.request(true, ApiClient.getApiService().getShieldList(UserPrefs.getInstance().getId()), this, 0);
    }

    /**
     * Only craftsId is sent, and position stays local: updateShield(57, 3) followed by a 10000
     * reply ends in onPageChanged(0, 3).
     */
    public void updateShield(int craftsId, int position) {
        this.position = position;
        RequestHelper.request(true, ApiClient.getApiService().cancelShield(craftsId), this, 1);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        switch (requestCode) {
            case 0:
                if (result.code == 10000 && result.data != null) {
                    // The view gets the inner data of the ShieldResultBean, not result.data
                    // itself, and true marks the successful load.
                    view.onShieldsLoaded(((ShieldResultBean) result.data).data, true);
                } else {
                    view.onShieldsLoaded(new ArrayList<>(), false);
                }
                break;
            case 1:
                view.onPageChanged(result.code == 10000 ? 0 : -1, position);
                break;
        }
    }

    @Override
    public void onError(Throwable throwable, int requestCode) {
        switch (requestCode) {
            case 0:
                // An error looks like a rejected reply to the view: an empty list with false.
                view.onShieldsLoaded(new ArrayList<>(), false);
                break;
            case 1:
                view.onPageChanged(-1, position);
                break;
        }
    }
}
