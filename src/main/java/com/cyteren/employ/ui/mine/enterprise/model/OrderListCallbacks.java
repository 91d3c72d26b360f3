/*
 * Callback delivering OrderBean items together with a separate list of integer ids.
 */
package com.cyteren.employ.ui.mine.enterprise.model;

import com.cyteren.employ.bean.OrderBean;

import java.util.List;

public class OrderListCallbacks {
    public interface OrderListListener {
        void onOrdersLoaded(List<OrderBean> orders, List<Integer> ids);
    }
}
