/*
 * Binds a FansEnterpriseBean into the shared follow row and hands its button to
 * FollowListAdapter.bindFocus.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import com.cyteren.employ.bean.FansEnterpriseBean;
import com.cyteren.employ.ui.mine.enterprise.model.PairActionCallbacks;

/**
 * Companies that follow the user: logo, name and address, and the follow-back button.
 */
public class MyFansEnterpriseAdapter extends FollowListAdapter<FansEnterpriseBean> {
    private PairActionCallbacks focusListener;

    public void setFocusListener(PairActionCallbacks focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    protected void bind(MyViewHolder holder, FansEnterpriseBean bean, int position) {
        holder.show(bean.logo, bean.name, bean.address);
        // bindFocus reads is_focus at bind time, so after a follow change the row must be rebound
        // to update its label and action.
        bindFocus(holder, focusListener, bean.is_focus, bean.account_id, position);
    }
}
