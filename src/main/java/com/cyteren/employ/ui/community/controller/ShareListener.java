/*
 * Declares a callback that receives a DynamicBean together with an integer position.
 */
package com.cyteren.employ.ui.community.controller;

import com.cyteren.employ.bean.DynamicBean;

public interface ShareListener {
    void onShareListener(DynamicBean dynamic, int position);
}
