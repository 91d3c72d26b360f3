/*
 * Declares a listener with two hooks: one for a loaded category list, and one for a chosen
 * category together with its path list.
 */
package com.cyteren.employ.ui.home.callback;

import com.cyteren.employ.bean.JobCateBean;

import java.util.ArrayList;

// 岗位分类回调

public class JobCategoryCallback {

    public interface Listener {
        void onJobCategoriesLoaded(ArrayList<JobCateBean> list);
        void onJobCategorySelected(ArrayList<JobCateBean> path, JobCateBean item);
    }
}
