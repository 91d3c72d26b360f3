/*
 * Nests a listener whose only method receives an ArrayList of FoundBean items.
 */
package com.cyteren.employ.ui.community.controller.callbacks;

import com.cyteren.employ.bean.FoundBean;

import java.util.ArrayList;

public class FoundListCallbacks {
    public interface FoundListListener {
        void onFoundListLoaded(ArrayList<FoundBean> foundList);
    }
}
