/*
 * Lists enterprise search results in a two-column grid with pull-to-refresh and load-more. A
 * search starts when a sticky MessageEvent with id COMPANY_SEARCH arrives: its body becomes the
 * key and the city filter comes from FilterOptions. Refresh reruns that search with filtering on,
 * and load-more asks for the next page from the current item count. One shared search entity and a
 * refreshing flag link these requests to the callback, which either replaces or appends the
 * adapter's items.
 */
package com.cyteren.employ.ui.home.company.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.EnterpriseBean;
import com.cyteren.employ.bean.EnterpriseSearchEntity;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.MessageEvent;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.home.callback.EnterpriseListCallback;
import com.cyteren.employ.ui.home.presenter.EnterpriseSearchPresenter;
import com.cyteren.employ.ui.home.adapter.EnterpriseCompanyAdapter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("InflateParams")
public class CompanyFragment extends BaseFragment {
	@BindView(R.id.spring)
	SpringView springView;
	@BindView(R.id.recycleView)
	RecyclerView recyclerView;
	@BindView(R.id.noResult)
	INoResult noResult;

	private boolean refreshing = true;
	private EnterpriseCompanyAdapter adapter;
	private EnterpriseSearchPresenter presenter;
	/**
	 * Reused by every request, so the key and city from the last event carry over into later
	 * refreshes and load-more calls.
	 */
	private EnterpriseSearchEntity searchEntity = new EnterpriseSearchEntity();

	private void search(EnterpriseSearchEntity entity, boolean filter) {
		refreshing = true;
		// Resetting the page makes a refresh or new search start from the beginning even after
		// load-more moved it.
		entity.page =0;
		presenter.searchEnterprises(entity, filter);
	}
	
	private void loadMore() {
		refreshing = false;
		// The page is the number of items already shown, so with 10 companies listed the next
		// request uses page 10.
		searchEntity.page = adapter.getItemCount();
		presenter.searchEnterprises(searchEntity, true);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_search_company;
	}

	@Override
	protected void initView(View view, Bundle savedInstanceState) {
		springView.setHeader(new SpringHeader(getContext()));
		springView.setFooter(new SpringFooter(getContext()));

		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
		adapter = new EnterpriseCompanyAdapter();
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		presenter = new EnterpriseSearchPresenter(new CompanyCallback());
		springView.setListener(new RefreshListener());
	}

	@Override
	protected void initListeners() {
		// Subscriptions are sticky, so an event posted before registration is delivered here, and
		// getMessage then calls search, which needs presenter to be set already.
		EventBus.getDefault().register(this);
	}

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMessage(MessageEvent event) {
		if(event.id == MessageCode.COMPANY_SEARCH){
			refreshing = true;
			// A city id of 0 leaves city null; any other id sends the city's name.
			searchEntity.city = FilterOptions.getInstance().getCityAddress().getCityId() == 0 ? null : FilterOptions.getInstance().getCityAddress().getCityName();
			// The event body must be a String, or the cast throws.
			searchEntity.key = (String) event.body;
			// Searches started by an event pass false for filter, while refresh and load-more pass
			// true.
			search(searchEntity, false);
		}
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initListeners so the destroyed fragment no longer
		// receives events.
		EventBus.getDefault().unregister(this);
	}

	private class RefreshListener implements SpringView.SpringListener {

		@Override
		public void onRefresh() {
			search(searchEntity, true);
		}

		@Override
		public void onLoadMore() {
			loadMore();
		}

	}

	private class CompanyCallback implements EnterpriseListCallback.Listener {

		@Override
		public void onEnterprisesLoaded(ArrayList<EnterpriseBean> enterprises) {
			if (springView != null)
				springView.finishRefreshAndLoadMore();

			// On refresh an empty result shows the no-result view and old items are cleared; on
			// load-more an empty result only shows an end-of-list toast and keeps the list.
			if (refreshing) {
				if (noResult != null)
					noResult.setVisibility(enterprises.size() == 0 ? View.VISIBLE : View.GONE);
				adapter.getItems().clear();
			} else {
				if (enterprises.size() == 0) {
					ToastUtils.showToastIfEnabled("到底啦");
					return;
				}
			}
			adapter.getItems().addAll(enterprises);
			adapter.notifyDataSetChanged();
		}

	}

}
