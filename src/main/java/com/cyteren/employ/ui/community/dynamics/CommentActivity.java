/*
 * Shows a comment list with a reply box whose hint follows what is being replied to. When the
 * adapter reports a reply target through onReplySent, the hint is set to that name and the
 * keyboard is opened; when KeyboardHeightMonitor reports the keyboard hidden, the default hint
 * returns. The monitor is created in initData, given its listener in initView and detached in
 * onDestroy, so initData must run before initView.
 */
package com.cyteren.employ.ui.community.dynamics;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.ReplyModel;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.adapter.CommentAdapter;
import com.cyteren.employ.ui.community.controller.KeyboardHeightMonitor;
import com.cyteren.employ.ui.community.controller.ReplyCallbacks;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.send)
    LinearLayout send;
    /**
     * Created in initData because initView sets its listener on it; released through detach in
     * onDestroy.
     */
    private KeyboardHeightMonitor controller;
    private CommentAdapter adapter;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Every hint change through this method also calls showKeyboard on the same field.
     */
    private void setInputHint(EditText input, String hint) {
        input.setHint(hint);
        showKeyboard(input);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        controller = new KeyboardHeightMonitor(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        springView.setHeader(new SpringHeader(this));
        springView.setFooter(new SpringFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter();
        recyclerView.setAdapter(adapter);
        // Setting the default hint here also calls showKeyboard on the input as the screen starts.
        setInputHint(input, "回复评论");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        back.setOnClickListener(this::onBackClicked);
        springView.setListener(new RefreshListener());
        controller.setKeyboardListener(new CommentInputListener());
        adapter.setListener(new ReplyClickListener());
    }

    @Override
    protected void initListeners() {

    }

    private class RefreshListener implements SpringView.SpringListener {

        /**
         * Both refresh and load-more only call springView.finishRefreshAndLoadMore(). No comments are requested here.
         */
        @Override
        public void onRefresh() {
            springView.finishRefreshAndLoadMore();
        }

        @Override
        public void onLoadMore() {
            springView.finishRefreshAndLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the monitor created in initData, whose listener refers back to this
        // activity's input field.
        controller.detach();
    }

    private class ReplyClickListener implements ReplyCallbacks {
        @Override
        public void onReplySent(ReplyModel replyModel) {
            // The hint is the fixed prefix, then replyModel.name, then a colon; a name of Ann
            // gives the prefix followed by "Ann:".
            setInputHint(input, "回复@" + replyModel.name + ":");
        }
    }

    private class CommentInputListener implements KeyboardHeightMonitor.KeyboardListener {
        @Override
        public void onKeyboardShown(int height) {

        }

        /**
         * Hiding the keyboard keeps any typed text and restores the default hint, so an unsent
         * reply is kept.
         */
        @Override
        public void onKeyboardHidden(int height) {
            input.setHint("回复评论");
        }
    }
}
