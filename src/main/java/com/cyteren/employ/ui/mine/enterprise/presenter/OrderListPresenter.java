/*
 * Loads pages of orders, optionally for one month, and flattens the server's date groups into a
 * single list where header rows (OrderBean built with 1 and a date) sit before their orders. The
 * refresh flag and month given to loadOrders are kept in fields and read when the reply arrives.
 * shownDates persists across pages, so a header is not repeated when a later page continues the
 * same key. typeList receives a 0 for each header added.
 */
package com.cyteren.employ.ui.mine.enterprise.presenter;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.MyOrderBean;
import com.cyteren.employ.bean.OrderBean;
import com.cyteren.employ.common.ApiClient;
import com.cyteren.employ.common.RequestHelper;
import com.cyteren.employ.ui.mine.enterprise.model.OrderListCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListPresenter implements RequestHelper.ApiCallback {

    private OrderListCallbacks.OrderListListener view;

    /**
     * Set by loadOrders and read in onResult; a second load before the first reply overwrites
     * them.
     */
    private boolean refresh;
    private String month;

    /**
     * Keys that already have a header; cleared only on a successful refresh reply.
     */
    private HashMap<String, Boolean> shownDates = new HashMap<>();

    public OrderListPresenter(OrderListCallbacks.OrderListListener view) {
        this.view = view;
    }

    /**
     * 加载订单列表
     */
    public void loadOrders(int index, String month, boolean refresh) {
        this.refresh = refresh;
        this.month = month;
        Map<String, Object> params = new HashMap<>();
        params.put("page", index);
        // Without a month, the key is left out of the request entirely.
        if (month != null) {
            params.put("month", month);
        }
        RequestHelper.request(true, ApiClient.getApiService().getMyOrders(params), this, 0);
    }

    @Override
    public void onResult(BaseResult<Object> result, int requestCode) {
        List<OrderBean> orderList;
        List<Integer> typeList;
        if (result.code == 10000 && result.data != null) {
            if (refresh) {
                shownDates.clear();
            }
            List<MyOrderBean> list = (List<MyOrderBean>) result.data;
            orderList = new ArrayList<>();
            typeList = new ArrayList<>();
            for (MyOrderBean date : list) {
                // With no month, headers are keyed by each order's time but show the group's date.
                // For example, a group dated D with orders at times t1, t1, t2 yields header(D),
                // order, order, header(D), order.
                if (month == null) {
                    for (OrderBean bean : date.list) {
                        if (shownDates.get(bean.time) == null) {
                            typeList.add(0);
                            orderList.add(new OrderBean(1, date.date));
                            shownDates.put(bean.time, true);
                        }
                        orderList.add(bean);
                    }
                } else {
                    // With a month, each group whose date has no header yet gets one, keyed
                    // by its date. Orders are then added only if their time is already a key.
                    if (shownDates.get(date.date) == null) {
                        shownDates.put(date.date, true);
                        typeList.add(0);
                        orderList.add(new OrderBean(1, date.date));
                    }
                    for (OrderBean bean : date.list) {
                        if (shownDates.get(bean.time) != null) {
                            orderList.add(bean);
                        }
                    }
                }
            }
        } else {
            orderList = new ArrayList<>();
            typeList = new ArrayList<>();
        }
        view.onOrdersLoaded(orderList, typeList);
    }

    @Override
    public void onError(Throwable t, int requestCode) {
        view.onOrdersLoaded(new ArrayList<OrderBean>(), new ArrayList<Integer>());
    }

}
