/*
 * Lists the craftsmen the enterprise follows, with pull-to-refresh and load-more paging through
 * NoticePresenter; the refreshing flag decides whether a page replaces or extends the list.
 * Tapping an item creates a CheckStatusPresenter bound to that item and routes its result code to
 * one of several screens. Some of those screens are started for a result, so an unfollow made
 * there removes the item here. Unfollowing from the list goes through a confirmation alert and
 * CollectPresenter, and the item's position is kept in pendingRemovePosition until the result
 * arrives.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.concern;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.ConcernCraftsmanBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.community.controller.DynamicsListeners;
import com.cyteren.employ.ui.community.controller.callbacks.ActionCallbacks;
import com.cyteren.employ.ui.community.controller.impl.CheckStatusPresenter;
import com.cyteren.employ.ui.community.controller.impl.CollectPresenter;
import com.cyteren.employ.ui.community.dynamics.CraftsmanDetailActivity;
import com.cyteren.employ.ui.community.dynamics.EnterpriseDetailActivity;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.adapter.MyConcernCraftsmanAdapter;
import com.cyteren.employ.ui.mine.enterprise.model.ConcernCraftsmanCallbacks;
import com.cyteren.employ.ui.mine.enterprise.model.IndexPairCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.NoticePresenter;
import com.cyteren.employ.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.List;

public class CraftsmanFragment extends BaseFragment {

	@BindView(R.id.spring) SpringView springView;
	@BindView(R.id.recycleView) RecyclerView recyclerView;
	@BindView(R.id.noResult) INoResult noResult;
	
    private MyConcernCraftsmanAdapter concernAdapter;
    private CheckStatusPresenter favoritePresenter;
    private NoticePresenter concernPresenter;
    private CollectPresenter cancelPresenter;
    /**
     * Adapter position chosen for unfollowing. It is set before the confirmation alert and used
     * when CollectPresenter reports the result, and only one pending removal is tracked.
     */
    private int pendingRemovePosition;

    /**
     * True when the next page should replace the list and false when it should be appended.
     */
    private boolean refreshing = true;
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_enterprise_my_concern;
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		springView.setHeader(new com.cyteren.employ.view.springview.container.SpringHeader(getContext()));
    	springView.setFooter(new com.cyteren.employ.view.springview.container.SpringFooter(getContext()));
    	recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    	
    	concernAdapter = new MyConcernCraftsmanAdapter();
    	recyclerView.setAdapter(concernAdapter);
	}

	@Override
	protected void initData() {
		cancelPresenter = new CollectPresenter(new CancelResultCallback());
    	concernPresenter = new NoticePresenter(new ConcernListCallback());
    	
    	springView.setListener(new ConcernRefreshListener());
    	// Uses concernAdapter, which initView creates, so initView must run first.
    	concernAdapter.setConcernListener(new CancelConcernHandler());
    	concernAdapter.setItemClickListener((bean, position) -> requestConcernDetail(bean, position));
	}

	@Override
	protected void initListeners() {
		// Loads from offset 0; refreshing starts true, so this page replaces the list.
		concernPresenter.loadNotices(0);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A detail screen started by ConcernItemCallback reports an unfollow, and the item at the
		// returned position is removed if it is still in range.
		if ((requestCode == MessageCode.CONCERN_DETAIL) && (resultCode == MessageCode.RESULT_CONCERN_CANCEL)) {
			int pos = data.getIntExtra("position", -1);
			if (pos >= 0 && pos < concernAdapter.getItems().size()) {
				concernAdapter.getItems().remove(pos);
				concernAdapter.notifyDataSetChanged();
			}
		}
	}
	
	//查看匠人详情
	private void requestConcernDetail(ConcernCraftsmanBean mBean, int position) {
		// Creates a new presenter for each tap so its callback carries this tap's bean and
		// position.
		favoritePresenter = new CheckStatusPresenter(new ConcernItemCallback(mBean, position));
		favoritePresenter.check(mBean.account_id, 0);
	}
	
	/*	关注列表*/
	//取消关注相关操作
    private class CancelConcernHandler implements IndexPairCallbacks {
    	private void requestCancel(int position) {
    		cancelPresenter.cancel(0, position);
    	}
		@Override
		public void onIndexPairSelected(int id, int position) {
			// Stored before asking, because the result callback receives only a return code and
			// must know which row to drop.
			pendingRemovePosition = position;
			AlertHelper alert = new AlertHelper.AlertBuilder().setTitle("\u786e\u5b9a\u53d6\u6d88\u5173\u6ce8").setNegativeText("\u53d6\u6d88").setPositiveText("\u786e\u5b9a").build(getActivity());
			// Only the positive button sends the cancel request, passing the id received here.
			alert.setListener(() -> requestCancel(id));
			alert.showSafely();
		}
    }
    
    //取消关注结果
    private class CancelResultCallback implements DynamicsListeners.OnIndexChangeListener {
		@Override
		public void onIndexRemoved(int ret) {
			String msg;
			if (ret == 0) {
				// Success removes the pending row only if it still exists; with 3 items, a pending
				// position of 3 gives 2 < 3 and returns without a toast. Any non-zero ret shows
				// the failure toast.
				if (concernAdapter.getItems().size() == 0 || concernAdapter.getItems().size() - 1 < pendingRemovePosition) return;
				concernAdapter.getItems().remove(pendingRemovePosition);
				concernAdapter.notifyDataSetChanged();
				msg = "\u5df2\u53d6\u6d88\u5173\u6ce8";
			} else {
				msg = "\u53d6\u6d88\u5173\u6ce8\u5931\u8d25";
			}
			ToastUtils.showToastIfEnabled(msg);
		}
		@Override public void onIndexSelected(int id) { }
    }
    
    //查看匠人详情
    private class ConcernItemCallback implements ActionCallbacks.ActionListener {
    	private ConcernCraftsmanBean mBean;
    	private int position;
    	public ConcernItemCallback(ConcernCraftsmanBean bean, int pos) {
    		mBean = bean;
    		position = pos;
    	}
		@Override
		public void onActionSelected(int id) {
			// Code -1 toasts a request failure. Codes 2 to 5 open a craftsman detail screen for a
			// result with the position, so an unfollow there comes back to onActivityResult. Codes
			// 1, 6, 7 and 8 open screens without a result, and other codes do nothing.
			switch (id) {
			case -1:
				ToastUtils.showToastIfEnabled("\u8bf7\u6c42\u5931\u8d25");
				break;
			case 1:
				startActivity(new Intent(getContext(), MyResumeActivity.class));
				break;
			case 2:
			case 3:
			case 4:
				startActivityForResult(new Intent(getContext(), CraftsmanDetailActivity.class)
			.putExtra("account_id", mBean.account_id).putExtra("position", position)
			.putExtra("action", "CONCERN_DETAIL"), MessageCode.CONCERN_DETAIL);
				break;
			case 5://查看匠人详情
				startActivityForResult(new Intent(getContext(), PersonDetailActivity.class)
		.putExtra("id", mBean.account_id).putExtra("position", position)
		.putExtra("action", "CONCERN_DETAIL"), MessageCode.CONCERN_DETAIL);
				break;
			case 6:
				startActivity(new Intent(getContext(), EnterpriseInfoActivity.class));
				break;
			case 7:
				startActivity(new Intent(getContext(), EnterpriseDetailActivity.class).putExtra("account_id", mBean.account_id));
				break;
			case 8:
				// This EnterpriseDetailActivity is a different class from the imported community
				// one used for code 7.
				startActivity(new Intent(getContext(), com.cyteren.employ.ui.home.company.detail.page.EnterpriseDetailActivity.class).
						putExtra("account_id", mBean.account_id));
				break;
			}
		}
    }
    
    //关注列表
    private class ConcernListCallback implements ConcernCraftsmanCallbacks.ConcernCraftsmanListener {
		@Override
		public void onConcernCraftsmenLoaded(List<ConcernCraftsmanBean> list) {
			// 结束刷新/加载状态
			if (springView != null) springView.finishRefreshAndLoadMore();
			
			// On a refresh, the empty view follows the new page's size and the old items are
			// cleared. On load-more, an empty page toasts and keeps the list unchanged.
			if (refreshing) {
				if (noResult != null) noResult.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
				concernAdapter.getItems().clear();
			} else if (list.size() == 0) {
				ToastUtils.showToastIfEnabled("\u5230\u5e95\u5566");
				return;
			}
			
			concernAdapter.getItems().addAll(list);
			concernAdapter.notifyDataSetChanged();
		}
	}
    
    //SpringView设置
   	private class ConcernRefreshListener implements SpringView.SpringListener {
		// 下拉刷新
		@Override public void onRefresh() {
			refreshing = true;
			concernPresenter.loadNotices(0);
		}

		// 上拉加载更多
		@Override public void onLoadMore() {
			refreshing = false;
			// Uses the current item count as the next offset; for example, 15 rows shown requests
			// from offset 15.
			concernPresenter.loadNotices(concernAdapter.getItemCount());
		}
	}
    
}
