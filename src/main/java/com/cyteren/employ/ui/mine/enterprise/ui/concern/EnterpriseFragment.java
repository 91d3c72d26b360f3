/*
 * Shows a pull-to-refresh, paged list of followed enterprise accounts and lets the user open or
 * unfollow each entry. ResumeListPresenter loads pages by offset, and ConcernLoadCallback either
 * replaces the list or appends to it, depending on the refreshing flag that RefreshListener sets
 * before each request. Tapping a row asks CheckStatusPresenter for a status code, and
 * ItemActionListener opens the page that matches it; two of those pages are started for a result,
 * and a cancel result removes the row at the position they return. Unfollowing goes through a
 * confirm dialog, saves the row in removePosition, and calls CollectPresenter, whose reply
 * ConcernCancelHandler uses to drop that row.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.concern;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.bean.ConcernEnterpriseBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.community.controller.callbacks.ActionCallbacks;
import com.cyteren.employ.ui.community.controller.impl.CheckStatusPresenter;
import com.cyteren.employ.ui.community.controller.impl.CollectPresenter;
import com.cyteren.employ.ui.community.controller.DynamicsListeners;
import com.cyteren.employ.ui.community.dynamics.CraftsmanDetailActivity;
import com.cyteren.employ.ui.community.dynamics.EnterpriseDetailActivity;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.model.ConcernEnterpriseCallbacks;
import com.cyteren.employ.ui.mine.enterprise.model.IndexPairCallbacks;
import com.cyteren.employ.ui.mine.enterprise.adapter.MyConcernEnterpriseAdapter;
import com.cyteren.employ.ui.mine.enterprise.presenter.ResumeListPresenter;
import com.cyteren.employ.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.List;

public class EnterpriseFragment extends BaseFragment {

    /**
     * Holds the rows shown in the list; every callback below changes its item list directly and
     * then calls notifyDataSetChanged.
     */
    private MyConcernEnterpriseAdapter adapter;
    private ResumeListPresenter presenter;

    @BindView(R.id.noResult)
    INoResult noResult;

    @BindView(R.id.spring)
    SpringView springView;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    // true while the list is reloaded from the start, false while more items are appended
    private boolean refreshing = true;
    /**
     * Row index picked in the unfollow dialog, read later by ConcernCancelHandler; only one
     * pending unfollow is tracked, so a second pick before the reply overwrites it.
     */
    private int removePosition;
    private CollectPresenter removeController;
    /**
     * Replaced on every row tap, so each status check carries its own bean and position.
     */
    private CheckStatusPresenter concernController;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_my_concern;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The header and footer give the SpringView its pull-down and pull-up states, which lead
        // to RefreshListener.onRefresh and onLoadMore.
        springView.setHeader(new SpringHeader(getContext()));
        springView.setFooter(new SpringFooter(getContext()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyConcernEnterpriseAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The presenters are created before the listeners are attached, because RefreshListener
        // and the callbacks call them.
        removeController = new CollectPresenter(new ConcernCancelHandler());
        presenter = new ResumeListPresenter(new ConcernLoadCallback());
        springView.setListener(new RefreshListener());
        adapter.setConcernListener(new ItemActionCallback());
        adapter.setItemClickListener(this::onConcernClick);
    }

    @Override
    protected void initListeners() {
        // First page at offset 0; refreshing starts as true, so the result replaces the empty list
        // and sets the empty-state view.
        presenter.loadResumes(0);
    }

    private void onConcernClick(ConcernEnterpriseBean bean, int position) {
        concernController = new CheckStatusPresenter(new ItemActionListener(bean, position));
        // The status reply reaches ItemActionListener, which decides which screen to open.
        concernController.check(bean.account_id, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the detail pages started with CONCERN_DETAIL, and only when they report
        // that the user unfollowed.
        if (requestCode == MessageCode.CONCERN_DETAIL && resultCode == MessageCode.RESULT_CONCERN_CANCEL) {
            int position = data.getIntExtra("position", -1);
            // Position defaults to -1 when the extra is missing, and the bounds check skips stale
            // indexes; for example, with 3 rows a returned position of 5 leaves the list
            // unchanged.
            if (position >= 0 && position < adapter.getItems().size()) {
                adapter.getItems().remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Keeps the bean and row position from the moment of the tap, so the detail page can later
     * report which row to remove.
     */
    private class ItemActionListener implements ActionCallbacks.ActionListener {

        private ConcernEnterpriseBean bean;
        private int position;

        public ItemActionListener(ConcernEnterpriseBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        // Opens the page that matches the status code returned for the followed account
        @Override
        public void onActionSelected(int action) {
            Intent intent;
            // -1 marks a failed status request and shows a toast; codes other than 1 to 8 open
            // nothing.
            if (action != -1) {
                switch (action) {
                    case 1:
                        intent = new Intent(getContext(), MyResumeActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                    case 3:
                    case 4:
                        startActivity(new Intent(getContext(), CraftsmanDetailActivity.class)
                                .putExtra("account_id", bean.account_id));
                        break;
                    case 5:
                        startActivity(new Intent(getContext(), PersonDetailActivity.class)
                                .putExtra("id", bean.account_id));
                        break;
                    case 6:
                        startActivity(new Intent(getContext(), EnterpriseInfoActivity.class));
                        break;
                    case 7:
                        // Codes 7 and 8 pass the row position and start for a result, so
                        // onActivityResult can remove the row if the user unfollows there.
                        startActivityForResult(new Intent(getContext(), EnterpriseDetailActivity.class)
                                .putExtra("account_id", bean.account_id)
                                .putExtra("position", position)
                                .putExtra("action", "CONCERN_DETAIL"), MessageCode.CONCERN_DETAIL);
                        break;
                    case 8:
                        // Fully qualified because a different EnterpriseDetailActivity is already
                        // imported under the same simple name.
                        startActivityForResult(new Intent(getContext(), com.cyteren.employ.ui.home.company.detail.page.EnterpriseDetailActivity.class)
                                .putExtra("account_id", bean.account_id)
                                .putExtra("position", position)
                                .putExtra("action", "CONCERN_DETAIL"), MessageCode.CONCERN_DETAIL);
                        break;
                }
            } else {
                ToastUtils.showToastIfEnabled("请求失败");
            }
        }
    }

    private class ItemActionCallback implements IndexPairCallbacks {

        @Override
        public void onIndexPairSelected(int releaseId, int position) {
            // Saved before the dialog is shown, because the unfollow reply comes back only with a
            // status and no row index.
            removePosition = position;
            AlertHelper dialog = new AlertHelper.AlertBuilder()
                    .setTitle("确定取消关注")
                    .setNegativeText("取消")
                    .setPositiveText("确定")
                    .build(getActivity());
            // The dialog's listener sends the releaseId from the adapter to cancelConcern.
            dialog.setListener(() -> cancelConcern(releaseId));
            dialog.showSafely();
        }

        private void cancelConcern(int releaseId) {
            removeController.cancel(2, releaseId);
        }
    }

    private class ConcernCancelHandler implements DynamicsListeners.OnIndexChangeListener {

        @Override
        public void onIndexSelected(int index) {
        }

        @Override
        public void onIndexRemoved(int status) {
            // Status 0 is treated as success; any other value leaves the list as it is and shows
            // the failure toast.
            if (status == 0) {
                // Skips the removal when the saved index no longer exists; for example, with 3
                // rows and removePosition 3, 3 - 1 < 3 returns early.
                if (adapter.getItems().size() == 0 || adapter.getItems().size() - 1 < removePosition) {
                    return;
                }
                adapter.getItems().remove(removePosition);
                adapter.notifyDataSetChanged();
                ToastUtils.showToastIfEnabled("已取消关注");
            } else {
                ToastUtils.showToastIfEnabled("取消关注失败");
            }
        }
    }

    private class ConcernLoadCallback implements ConcernEnterpriseCallbacks.ConcernEnterpriseListener {

        @Override
        public void onConcernEnterprisesLoaded(List<ConcernEnterpriseBean> beans) {
            // The bound views can be null once the binding is cleared, so they are checked before
            // use.
            if (springView != null) {
                // Ends both the refresh and the load-more indicator, since the callback does not
                // tell which of the two started.
                springView.finishRefreshAndLoadMore();
            }
            // A refresh clears the old rows and shows the empty view when nothing came back; an
            // empty load-more shows the end-of-list toast and returns with the rows unchanged.
            if (refreshing) {
                if (noResult != null) {
                    noResult.setVisibility(beans.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getItems().clear();
            } else {
                if (beans.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getItems().addAll(beans);
            adapter.notifyDataSetChanged();
        }
    }

    private class RefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            // Set before the request so ConcernLoadCallback knows whether to replace or append.
            refreshing = true;
            presenter.loadResumes(0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // The current row count is the next offset; for example, with 20 rows shown the next
            // page is requested from 20.
            presenter.loadResumes(adapter.getItemCount());
        }
    }
}
