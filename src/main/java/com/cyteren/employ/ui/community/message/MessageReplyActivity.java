/*
 * Shows a pull-to-refresh list of reply messages; tapping reply on an item opens a ReplyPopup with
 * that item's name. initData creates the keyboard monitor, the popup, the spring header and
 * footer, and the adapter. initView attaches listeners to those objects, so initData must run
 * before it. Refresh and load-more fetch nothing and just end the spring animation, and the popup
 * closes once the keyboard hides.
 */
package com.cyteren.employ.ui.community.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.ReplyModel;
import com.cyteren.employ.popup.ReplyPopup;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.adapter.MessageReplyAdapter;
import com.cyteren.employ.ui.community.controller.KeyboardHeightMonitor;
import com.cyteren.employ.ui.community.controller.ReplyCallbacks;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

public class MessageReplyActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    private MessageReplyAdapter adapter;
    /**
     * Monitors keyboard height; its listener is what closes the popup.
     */
    private KeyboardHeightMonitor requestController;
    private ReplyPopup replyPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_reply;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);

        // Initialize controllers
        requestController = new KeyboardHeightMonitor(this);
        // Needs recyclerView already bound, as the popup is created against it.
        replyPresenter = new ReplyPopup(this, recyclerView);

        // Initialize spring view
        springView.setHeader(new SpringHeader(this));
        springView.setFooter(new SpringFooter(this));

        // Initialize recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageReplyAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        back.setOnClickListener(this::closePage);
        springView.setListener(new SpringRefreshListener());
        requestController.setKeyboardListener(new RefreshCallbackImpl());
        // The adapter reports reply taps through this ReplyCallbacks implementation.
        adapter.setListener(new ReplyClickHandler());
    }

    @Override
    protected void initListeners() {
    }

    private void closePage(View v) {
        finish();
    }

    // ========== Inner Classes ==========

    private class ReplyClickHandler implements ReplyCallbacks {
        @Override
        public void onReplySent(ReplyModel reply) {
            // Only the reply's name is passed on to the popup.
            replyPresenter.show(reply.name);
        }
    }

    private class SpringRefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            springView.finishRefreshAndLoadMore();
        }

        @Override
        public void onLoadMore() {
            // Ends the animation at once so the spring does not stay in a loading state.
            springView.finishRefreshAndLoadMore();
        }
    }

    private class RefreshCallbackImpl implements KeyboardHeightMonitor.KeyboardListener {
        @Override
        public void onKeyboardShown(int height) {
            // No action needed
        }

        @Override
        public void onKeyboardHidden(int height) {
            // The popup is tied to the keyboard: when the keyboard hides, the popup is dismissed.
            replyPresenter.dismissPopup();
        }
    }
}
