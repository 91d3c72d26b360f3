/*
 * Builds the VIP privilege lists for the standard and premium tiers, with each entry pairing a
 * label, an icon resource and a third int value. Both getters clear and refill one shared static
 * list and then return it. As a result, a list a caller got earlier changes whenever either getter
 * runs again, so callers that need it to persist must copy it.
 */
package com.cyteren.employ.ui.mine.craftsman.data;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.MyVipBean;

import java.util.ArrayList;

/**
 * 会员特权
 */

public class VipPrivileges {

    // 静态数据
    private static ArrayList<MyVipBean> privileges = new ArrayList<>();

    /**
     * 普通特权
     *
     * @return ArrayList<MyVipBean>
     */
    public static ArrayList<MyVipBean> getStandardPrivileges() {
        // Clearing first keeps repeated calls from stacking duplicate entries in the shared list.
        privileges.clear();
        //视频面试
        privileges.add(new MyVipBean("视频面试", R.mipmap.icon_vip_bg_vip_privilege_video, 0));
        //打电话
        privileges.add(new MyVipBean("打电话", R.mipmap.icon_vip_bg_vip_privilege_call, 0));
        //聊天
        privileges.add(new MyVipBean("聊天", R.mipmap.icon_vip_bg_vip_privilege_speak, 0));
        //刷新简历
        privileges.add(new MyVipBean("刷新简历", R.mipmap.icon_vip_bg_vip_privilege_refresh, 0));
        //1分钟视频动态
        privileges.add(new MyVipBean("1分钟视频动态", R.mipmap.icon_vip_privilege_dynamic, 0));
        //赠送美贝
        privileges.add(new MyVipBean("赠送美贝", R.mipmap.icon_vip_bg_vip_privilege_meibei, 0));

        // Three trailing entries have an empty label, icon 0 and third values 1, 2 and 1, while
        // the real privileges above all use 0; the standard list totals nine entries.
        privileges.add(new MyVipBean("", 0, 1));
        privileges.add(new MyVipBean("", 0, 2));
        privileges.add(new MyVipBean("", 0, 1));

        return privileges;
    }

    /**
     * 高级特权
     *
     * @return ArrayList<MyVipBean>
     */
    public static ArrayList<MyVipBean> getPremiumPrivileges() {
        // This also empties any standard list a caller still holds, because both getters return
        // the same object.
        privileges.clear();
        //视频面试
        privileges.add(new MyVipBean("视频面试", R.mipmap.icon_vip_bg_vip_privilege_video, 0));
        //邀面试
        privileges.add(new MyVipBean("邀面试", R.mipmap.icon_vip_bg_vip_privilege_interview, 0));
        //打电话
        privileges.add(new MyVipBean("打电话", R.mipmap.icon_vip_bg_vip_privilege_call, 0));
        //聊天
        privileges.add(new MyVipBean("聊天", R.mipmap.icon_vip_bg_vip_privilege_speak, 0));
        //查看投递简历
        privileges.add(new MyVipBean("查看投递简历", R.mipmap.icon_vip_bg_vip_privilege_delivery, 0));
        //刷新简历
        privileges.add(new MyVipBean("刷新简历", R.mipmap.icon_vip_bg_vip_privilege_refresh, 0));
        //1分钟视频动态
        privileges.add(new MyVipBean("1分钟视频动态", R.mipmap.icon_vip_privilege_dynamic, 0));
        //赠送美贝
        privileges.add(new MyVipBean("赠送美贝", R.mipmap.icon_vip_bg_vip_privilege_meibei, 0));
        // One trailing entry, with an empty label, icon 0 and third value 2, follows eight real
        // privileges, making nine entries as in the standard list.
        privileges.add(new MyVipBean("", 0, 2));

        return privileges;
    }

}
