/*
 * Shows a paged, pull-to-refresh list of craftsman followers, where each row can be followed,
 * unfollowed or opened in a detail page. FollowerPresenter does the loading and delivers results
 * to CraftsmanDataCallback. The refreshing flag, set by CraftsmanRefreshListener, decides whether
 * a result replaces or extends the adapter's items. Follow and unfollow taps store
 * selectedPosition before calling CollectPresenter, and CraftsmanFocusCallback later writes
 * is_focus into that row. A row tap starts a status check whose result code picks the page to
 * open, and detail pages opened for result send a changed follow state back through
 * onActivityResult.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.fans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.bean.FansCraftsmanBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.community.controller.DynamicsListeners;
import com.cyteren.employ.ui.community.controller.callbacks.ActionCallbacks;
import com.cyteren.employ.ui.community.controller.impl.CheckStatusPresenter;
import com.cyteren.employ.ui.community.controller.impl.CollectPresenter;
import com.cyteren.employ.ui.community.dynamics.CraftsmanDetailActivity;
import com.cyteren.employ.ui.community.dynamics.EnterpriseDetailActivity;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.model.FansCraftsmanCallbacks;
import com.cyteren.employ.ui.mine.enterprise.model.PairActionCallbacks;
import com.cyteren.employ.ui.mine.enterprise.adapter.MyFansCraftsmanAdapter;
import com.cyteren.employ.ui.mine.enterprise.presenter.FollowerPresenter;
import com.cyteren.employ.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.List;

public class CraftsmanFragment extends BaseFragment {
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    private FollowerPresenter presenter;
    private MyFansCraftsmanAdapter adapter;
    /**
     * Starts true so the first load from initListeners replaces the empty list;
     * CraftsmanDataCallback reads it to choose between replacing and appending.
     */
    private boolean refreshing = true;
    /**
     * A new instance is built on every row tap, so each status check reports to a listener that
     * holds that tap's bean and position.
     */
    private CheckStatusPresenter menuController;
    private CollectPresenter focusController;
    /**
     * Row index of the last follow or unfollow tap. CraftsmanFocusCallback reads it when the
     * server answer arrives, so it must be written before collect or cancel is called.
     */
    private int selectedPosition;

    /**
     * The check result arrives in CraftsmanMenuClickListener.onActionSelected, which opens the
     * page for this bean and row.
     */
    private void showActionMenu(FansCraftsmanBean bean, int position) {
        menuController = new CheckStatusPresenter(new CraftsmanMenuClickListener(bean, position));
        menuController.check(bean.account_id, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise_my_concern;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        springView.setHeader(new SpringHeader(getContext()));
        springView.setFooter(new SpringFooter(getContext()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyFansCraftsmanAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Depends on the adapter built in initView, so initView must run first; initListeners in
        // turn uses the presenter created here.
        focusController = new CollectPresenter(new CraftsmanFocusCallback());
        presenter = new FollowerPresenter(new CraftsmanDataCallback());
        springView.setListener(new CraftsmanRefreshListener());
        adapter.setFocusListener(new CraftsmanFansAdapterListener());
        adapter.setItemClickListener((t, position) -> showActionMenu(t, position));
    }

    @Override
    protected void initListeners() {
        // Offset 0 requests the first page, and because refreshing is still true the result
        // replaces the list.
        presenter.loadFollowers(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pages opened with FANS_DETAIL in the menu switch (craftsman detail for codes 2
        // to 4, person detail for code 5) send back a position and a follow flag.
        if (requestCode == MessageCode.FANS_DETAIL && resultCode == MessageCode.RESULT_FANS_DETAIL) {
            int position = data.getIntExtra("position", -1);
            int isColl = data.getIntExtra("coll", -1);
            // A missing extra reads as -1 and is ignored. An out-of-range row is also ignored: for
            // example, position 5 with 5 rows fails position >= size and returns without throwing.
            if (isColl < 0 || position < 0 || position >= adapter.getItems().size())
                return;
            adapter.getItems().get(position).is_focus = isColl;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives CollectPresenter's answer: index 0 means the request succeeded, and any other value
     * shows a failure toast.
     */
    private class CraftsmanFocusCallback implements DynamicsListeners.OnIndexChangeListener {
        @Override
        public void onIndexSelected(int index) {
            String message;
            if (index == 0) {
                // Guards against a list that shrank after the tap. For example, with 3 rows and
                // selectedPosition 3, the test 2 < 3 is true, so the method returns without
                // changing a row or showing a toast.
                if (adapter.getItems().size() == 0 || (adapter.getItems().size() - 1) < selectedPosition) {
                    return;
                }
                adapter.getItems().get(selectedPosition).is_focus = 1;
                adapter.notifyDataSetChanged();
                message = "已关注";

            } else {
                message = "关注失败";
            }
            ToastUtils.showToastIfEnabled(message);
        }

        @Override
        public void onIndexRemoved(int index) {
            // Mirrors onIndexSelected for unfollow: it writes 0 into is_focus and shows
            // "unfollowed" (已取消关注) on success or "unfollow failed" (取消关注失败) otherwise.
            String message;
            if (index == 0) {
                if (adapter.getItems().size() == 0 || (adapter.getItems().size() - 1) < selectedPosition) {
                    return;
                }
                adapter.getItems().get(selectedPosition).is_focus = 0;
                adapter.notifyDataSetChanged();
                message = "已取消关注";
            } else {
                message = "取消关注失败";
            }
            ToastUtils.showToastIfEnabled(message);
        }
    }

    /**
     * Holds the bean and row position captured at tap time, so the page opened after the check
     * still targets that row.
     */
    private class CraftsmanMenuClickListener implements ActionCallbacks.ActionListener {
        private FansCraftsmanBean bean;
        private int position;

        public CraftsmanMenuClickListener(FansCraftsmanBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        // Opens the page that matches the status code of the checked account
        @Override
        public void onActionSelected(int actionId) {
            String message;
            switch (actionId) {
                case 1:
                    startActivity(new Intent(getContext(), MyResumeActivity.class));
                    break;
                case 2:
                case 3:
                case 4:
                    // Opened for result with the row position, so onActivityResult can update this
                    // row's follow flag on return.
                    startActivityForResult(new Intent(getContext(), CraftsmanDetailActivity.class).
                        putExtra("account_id", bean.account_id).
                        putExtra("position", position).
                        putExtra("action", "FANS_DETAIL"), MessageCode.FANS_DETAIL);
                    break;
                case 5:
                    startActivityForResult(new Intent(getContext(), PersonDetailActivity.class).
                        putExtra("id", bean.account_id).
                        putExtra("position", position).
                        putExtra("action", "FANS_DETAIL"), MessageCode.FANS_DETAIL);
                    break;
                case 6:
                    startActivity(new Intent(getContext(), EnterpriseInfoActivity.class));
                    break;
                case 7:
                    startActivity(new Intent(getContext(), EnterpriseDetailActivity.class).putExtra("account_id", bean.account_id));
                    break;
                case 8:
                    startActivity(new Intent(getContext(), com.cyteren.employ.ui.home.company.detail.page.EnterpriseDetailActivity.class).putExtra("account_id", bean.account_id));
                    break;
                case 9:
                    // Code 9 opens nothing and only tells the user that this account has not made
                    // its information public; -1 reports a failed request.
                    message = "此用户未公开信息";
                    ToastUtils.showToastIfEnabled(message);
                    break;
                case -1:
                    message = "请求失败";
                    ToastUtils.showToastIfEnabled(message);
                    break;
            }
        }
    }

    private class CraftsmanDataCallback implements FansCraftsmanCallbacks.FansCraftsmanListener {
        @Override
        public void onFansCraftsmenLoaded(List<FansCraftsmanBean> data) {
            // The view fields are null after unbind, so these checks keep a late network answer
            // from crashing. The spinner is stopped first so that both refresh and load-more end
            // on every path.
            if (springView != null) {
                springView.finishRefreshAndLoadMore();
            }
            // On refresh, the empty-state view follows the result size and old rows are dropped.
            // On load-more, an empty page shows "reached the end" (到底啦) and leaves the list as it
            // was.
            if (refreshing) {
                if (noResult != null) {
                    noResult.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getItems().clear();
            } else {
                if (data.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getItems().addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    private class CraftsmanRefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            refreshing = true;
            presenter.loadFollowers(0);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // The current item count is the offset of the next page; for example, 20 rows shown
            // gives loadFollowers(20).
            presenter.loadFollowers(adapter.getItemCount());
        }
    }

    private class CraftsmanFansAdapterListener implements PairActionCallbacks {
        @Override
        public void onPairSelected(int targetId, int position) {
            selectedPosition = position;
            // Following sends the request at once with no confirmation; the answer reaches
            // CraftsmanFocusCallback.onIndexSelected.
            focusController.collect(0, targetId);
        }

        @Override
        public void onPairRemoved(int targetId, int position) {
            selectedPosition = position;
            // Unfollowing waits for the confirmation dialog, and no request is sent until its
            // listener runs cancelFollow; selectedPosition is already stored so the answer can
            // find the row.
            AlertHelper dialog = new AlertHelper.AlertBuilder().setTitle("确定取消关注").setNegativeText("取消").setPositiveText("确定").build(getActivity());
            dialog.setListener(() -> cancelFollow(targetId));
            dialog.showSafely();
        }

        private void cancelFollow(int targetId) {
            focusController.cancel(0, targetId);
        }
    }
}
