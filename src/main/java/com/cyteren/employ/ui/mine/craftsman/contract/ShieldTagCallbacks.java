/*
 * Single callback type for shields: it delivers a loaded TagBean list, a count update, and a
 * loaded ShieldBean list.
 */
package com.cyteren.employ.ui.mine.craftsman.contract;

import com.cyteren.employ.bean.ShieldBean;
import com.cyteren.employ.bean.TagBean;

import java.util.List;

public class ShieldTagCallbacks {
    public interface Callback {void onTagsLoaded(List<TagBean> result);void onCountChanged(int count);void onShieldsLoaded(List<ShieldBean> result);}
}
