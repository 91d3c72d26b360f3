package com.cyteren.employ.ui.mine.enterprise.adapter;

import com.cyteren.employ.bean.ConcernCraftsmanBean;
import com.cyteren.employ.ui.mine.enterprise.model.IndexPairCallbacks;

/**
 * Job seekers the user follows: avatar, nickname and the jobs they seek; the button asks to unfollow with the
 * account_id and the row's position.
 */
public class MyConcernCraftsmanAdapter extends FollowListAdapter<ConcernCraftsmanBean> {
    private IndexPairCallbacks concernListener;

    public void setConcernListener(IndexPairCallbacks concernListener) {
        this.concernListener = concernListener;
    }

    @Override
    protected void bind(MyViewHolder holder, ConcernCraftsmanBean bean, int position) {
        holder.show(bean.icon, bean.nickname, bean.names);
        holder.focus.setOnClickListener(v -> concernListener.onIndexPairSelected(bean.account_id, position));
    }
}
