package com.cyteren.employ.ui.mine.enterprise.adapter;

import com.cyteren.employ.bean.FansCraftsmanBean;
import com.cyteren.employ.ui.mine.enterprise.model.PairActionCallbacks;

/**
 * Job seekers who follow the user: avatar, nickname and the jobs they seek, and the follow-back button.
 */
public class MyFansCraftsmanAdapter extends FollowListAdapter<FansCraftsmanBean> {
    private PairActionCallbacks focusListener;

    public void setFocusListener(PairActionCallbacks focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    protected void bind(MyViewHolder holder, FansCraftsmanBean bean, int position) {
        holder.show(bean.icon, bean.nickname, bean.names);
        bindFocus(holder, focusListener, bean.is_focus, bean.account_id, position);
    }
}
