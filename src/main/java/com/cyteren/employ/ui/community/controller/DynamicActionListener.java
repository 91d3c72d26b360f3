/*
 * Callbacks for reporting, deleting, liking and sharing a post; delete and share also get its list
 * position.
 */
package com.cyteren.employ.ui.community.controller;

import com.cyteren.employ.bean.DynamicBean;

public interface DynamicActionListener {
    void onReport(DynamicBean bean);

    void onDelete(DynamicBean bean, int position);

    void onLike(DynamicBean bean);

    void onShare(DynamicBean bean, int position);

}
