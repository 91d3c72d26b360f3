/*
 * Fetches the list of position types with no parameters and passes it to the view in one
 * onPositionTypes call per response. A non-success reply, absent data or a network error each
 * deliver an empty ArrayList, never null.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.PositionTypeCallbacks;

import java.util.ArrayList;
import java.util.List;

public class ItemListPresenter implements RequestHelper.ApiCallback {

    private PositionTypeCallbacks.PositionTypeListener view;

    public ItemListPresenter(PositionTypeCallbacks.PositionTypeListener view) {
        this.view = view;
    }

    /**
     * 加载职位分类列表
     */
    public void loadItems() {
        RequestHelper.request(true, ApiClient.getApiService().getPositionTypes(), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        if (result.code == 10000 && result.data != null) {
            // The raw List cast leaves element types to the view.
            view.onPositionTypes((List) result.data);
        } else {
            view.onPositionTypes(new ArrayList<>());
        }
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        view.onPositionTypes(new ArrayList<>());
    }

}
