package com.cyteren.employ.ui.home.adapter2;

import com.cyteren.employ.bean.JobCateBean;

/**
 * Separate callbacks for picking a job category, whose sub-categories then load, and for picking
 * one of its sub-categories, which applies it.
 */
public interface JobCateListener {

    void onCateSelected(JobCateBean entity);
    void onSubCateSelected(JobCateBean entity);
}
