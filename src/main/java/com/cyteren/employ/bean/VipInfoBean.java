/*
 * VIP data: is_vip holds vip_rest_time, and vip_price lists entries with id, coin_num, price and
 * name.
 */
package com.cyteren.employ.bean;

import java.util.List;

public class VipInfoBean {
    public IsVipBean is_vip;
    public List<VipPriceBean> vip_price;

    public static class IsVipBean {
        public int vip_rest_time;
    }

    public static class VipPriceBean {
        public int id, coin_num;
        public String price, name;
    }
}
