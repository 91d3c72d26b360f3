/*
 * Shows a paged list of MessageLoveBean items and opens a profile screen when an item's info is
 * tapped. initListeners starts loading page 0 for the user id from UserPrefs, then sets up the
 * spring view, recycler and adapter. The isRefreshing flag is set by the spring listener before
 * each load and read by LoveListCallbackImpl to decide whether to replace the list or append to
 * it. An info tap asks CheckStatusPresenter for an action code, and ItemActionHandler maps that
 * code to the activity to start.
 */
package com.cyteren.employ.ui.community.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.MessageLoveBean;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.adapter.MessageLoveAdapter;
import com.cyteren.employ.ui.community.controller.MessageLoveCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.ActionCallbacks;
import com.cyteren.employ.ui.community.controller.impl.CheckStatusPresenter;
import com.cyteren.employ.ui.community.controller.impl.PagedListPresenter;
import com.cyteren.employ.ui.community.dynamics.CraftsmanDetailActivity;
import com.cyteren.employ.ui.community.dynamics.EnterpriseDetailActivity;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.util.UserPrefs;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.List;

public class MessageLoveActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    /**
     * One loader serves every page; its first argument is an item offset, 0 for the first page and
     * for refresh.
     */
    private PagedListPresenter loveListLoader;
    private MessageLoveAdapter adapter;
    /**
     * Replaced on every info tap, so only the presenter of the latest check is held.
     */
    private CheckStatusPresenter userActionRequest;
    private int userId;
    /**
     * Starts true so that the first load replaces the list and updates the empty view.
     */
    private boolean isRefreshing = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_love;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
    }

    @Override
    protected void initView() {
        back.setOnClickListener(this::closePage);
        springView.setListener(new SpringRefreshListener());
    }

    @Override
    protected void initListeners() {
        loadFirstPage();
        initRecycler();
    }

    private void closePage(View v) {
        finish();
    }

    private void showUserAction(MessageLoveBean data) {
        userActionRequest = new CheckStatusPresenter(new ItemActionHandler(data));
        // The handler keeps the tapped bean so the later action result is routed with that item's
        // account id.
        userActionRequest.check(data.user_account_id, data.user_type);
    }

    private void loadFirstPage() {
        // userId is cached here and reused by every later refresh and load-more request.
        userId = UserPrefs.getInstance().getId();
        loveListLoader = new PagedListPresenter(new LoveListCallbackImpl());
        loveListLoader.load(0, userId);
    }

    private void initRecycler() {
        springView.setHeader(new SpringHeader(this));
        springView.setFooter(new SpringFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageLoveAdapter();
        recyclerView.setAdapter(adapter);
        // Info taps on an item pass that item's bean to showUserAction.
        adapter.setInfoClickListener(this::showUserAction);
    }

    // ========== Inner Classes ==========

    private class LoveListCallbackImpl implements MessageLoveCallbacks.MessageLoveListener {
        @Override
        public void onMessagesLoaded(List<MessageLoveBean> likes) {
            // These views are nulled by unbind, so a result arriving after that finds them null;
            // hence the checks.
            if (springView != null) {
                springView.finishRefreshAndLoadMore();
            }

            // Refresh path: the empty view shows only when the first page is empty, and old items
            // are dropped before the new page is added.
            if (isRefreshing) {
                if (noResult != null) {
                    noResult.setVisibility(likes.size() == 0 ? View.VISIBLE : View.GONE);
                }
                adapter.getItems().clear();
            } else {
                // An empty load-more page ends paging: a toast is shown and the adapter is left
                // untouched.
                if (likes.size() == 0) {
                    showToast("到底啦");
                    return;
                }
            }

            adapter.getItems().addAll(likes);
            // A whole-list notify covers both the clear and the append, since either changes item
            // positions.
            adapter.notifyDataSetChanged();
        }
    }

    private class SpringRefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            isRefreshing = true;
            loveListLoader.load(0, userId);
        }

        @Override
        public void onLoadMore() {
            isRefreshing = false;
            // The offset is the count of items already shown; with 20 items loaded, the next
            // request is load(20, userId).
            loveListLoader.load(adapter.getItemCount(), userId);
        }
    }

    private class ItemActionHandler implements ActionCallbacks.ActionListener {
        private MessageLoveBean data;

        public ItemActionHandler(MessageLoveBean data) {
            this.data = data;
        }

        @Override
        public void onActionSelected(int action) {
            // -1 is the failure result: a toast is shown and no screen opens.
            if (action == -1) {
                ToastUtils.showToastIfEnabled("请求失败");
                return;
            }

            // Any code without a case here opens nothing.
            switch (action) {
                case 1:
                    startActivity(new Intent(MessageLoveActivity.this, MyResumeActivity.class));
                    break;

                case 2:
                // Codes 2, 3 and 4 all open CraftsmanDetailActivity with the item's account id
                // under the key account_id.
                case 3:
                    startActivity(new Intent(MessageLoveActivity.this, CraftsmanDetailActivity.class)
                        .putExtra("account_id", data.user_account_id));
                    break;

                case 4:
                    startActivity(new Intent(MessageLoveActivity.this, CraftsmanDetailActivity.class)
                        .putExtra("account_id", data.user_account_id));
                    break;

                case 5:
                    startActivity(new Intent(MessageLoveActivity.this, PersonDetailActivity.class)
                        .putExtra("id", data.user_account_id));
                    break;

                case 6:
                    // Codes 1 and 6 open their screens without passing anything from the item.
                    startActivity(new Intent(MessageLoveActivity.this, EnterpriseInfoActivity.class));
                    break;

                case 7:
                    startActivity(new Intent(MessageLoveActivity.this, EnterpriseDetailActivity.class)
                        .putExtra("account_id", data.user_account_id));
                    break;

                case 8:
                    // Fully qualified because another class named EnterpriseDetailActivity, from
                    // the dynamics package, is already imported.
                    startActivity(new Intent(MessageLoveActivity.this, com.cyteren.employ.ui.home.company.detail.page.EnterpriseDetailActivity.class)
                        .putExtra("account_id", data.user_account_id));
                    break;
            }
        }
    }
}
