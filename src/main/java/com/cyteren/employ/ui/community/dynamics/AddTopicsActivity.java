/*
 * Shows a scrolling list of topic tags with pull-to-refresh and load-more, fed by TagListLoader.
 * Each gesture sets isRefreshing before calling load, and TagListCallback reads that flag when the
 * reply arrives to choose between replacing and appending the adapter's tags. The loader is
 * created in initView and first used in initListeners, so initView has to run before
 * initListeners.
 */
package com.cyteren.employ.ui.community.dynamics;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.TagBean;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.adapter.TopicsAdapter;
import com.cyteren.employ.ui.community.controller.callbacks.TagListCallbacks;
import com.cyteren.employ.ui.community.controller.impl.TagListLoader;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.List;

public class AddTopicsActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TagListLoader tagLoader;
    private TopicsAdapter adapter;
    /**
     * Starts true so the first load, issued from initListeners, is handled as a refresh: it clears
     * the list and updates the no-result view.
     */
    private boolean isRefreshing = true;

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        springView.setHeader(new SpringHeader(this));
        springView.setFooter(new SpringFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TopicsAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_topics;
    }

    @Override
    protected void initView() {
        back.setOnClickListener(this::onBackClicked);
        springView.setListener(new RefreshListener());
        tagLoader = new TagListLoader(new TagListCallback());
    }

    @Override
    protected void initListeners() {
        tagLoader.load(0);
    }

    private class RefreshListener implements SpringView.SpringListener {

        // refresh
        @Override
        public void onRefresh() {
            isRefreshing = true;
            tagLoader.load(0);
        }

        // load more, offset by the items already shown
        @Override
        public void onLoadMore() {
            isRefreshing = false;
            // The offset is the number of tags already held; with 20 tags shown, the next request
            // passes 20.
            tagLoader.load(adapter.getItemCount());
        }
    }

    private class TagListCallback implements TagListCallbacks.TagListListener {
        @Override
        public void onTagsLoaded(List<TagBean> result) {
            // Both spinners stop first, so they also stop when an empty load-more returns early
            // below.
            springView.finishRefreshAndLoadMore();
            if (isRefreshing) {
                // On refresh, an empty result shows the no-result view and still clears the old
                // tags, leaving the list empty.
                noResult.setVisibility(result.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.getTags().clear();
            } else {
                // An empty load-more leaves the list unchanged and only shows a toast.
                if (result.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getTags().addAll(result);
            adapter.notifyDataSetChanged();
        }
    }
}
