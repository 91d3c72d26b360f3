package com.cyteren.employ.ui.home.adapter2;

import com.cyteren.employ.bean.JobCateBean;

/**
 * Separate callbacks for selecting and deselecting a job category.
 */
public interface JobCateListener {

    void onCateSelected(JobCateBean entity);
    void onCateDeselected(JobCateBean entity);
}
