package com.cyteren.employ.ui.mine.enterprise.adapter;

import com.cyteren.employ.bean.ConcernEnterpriseBean;
import com.cyteren.employ.ui.mine.enterprise.model.IndexPairCallbacks;

/**
 * Companies the user follows: logo, name and address; the button asks to unfollow with the account_id and the
 * row's position.
 */
public class MyConcernEnterpriseAdapter extends FollowListAdapter<ConcernEnterpriseBean> {
    private IndexPairCallbacks concernListener;

    public void setConcernListener(IndexPairCallbacks concernListener) {
        this.concernListener = concernListener;
    }

    @Override
    protected void bind(MyViewHolder holder, ConcernEnterpriseBean bean, int position) {
        holder.show(bean.logo, bean.name, bean.address);
        holder.focus.setOnClickListener(v -> concernListener.onIndexPairSelected(bean.account_id, position));
    }
}
