/*
 * Hosts the message screen's two tabs, chat and system, as child fragments stacked in one
 * container, with an unread dot for each. A tab switch hides every existing child, then adds the
 * chosen one on first use or shows it, so each child is created once and keeps its state. The chat
 * count arrives as an UnreadCountHolder event, while the system count comes from
 * ChatMessagePresenter through onResultAt. Any IntHolder event makes the presenter fetch the count
 * again, and both counts end in updatePromptVisibility.
 */
package com.cyteren.employ.ui.message.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.message.callback.ResultCallbacks;
import com.cyteren.employ.ui.message.model.IntHolder;
import com.cyteren.employ.ui.message.model.UnreadCountHolder;
import com.cyteren.employ.ui.message.presenter.ChatMessagePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment implements ResultCallbacks.ResultListener {
    @BindView(R.id.tv_chat_message)
    TextView tv_chat_message;
    @BindView(R.id.tv_system_message)
    TextView tv_system_message;
    @BindView(R.id.iv_chat_message_prompt)
    ImageView iv_chat_message_prompt;
    @BindView(R.id.iv_system_message_prompt)
    ImageView iv_system_message_prompt;
    /**
     * Created early by initDefaultFragment, so the chat tab exists from the start.
     */
    private ChatMessageFragment chatFragment;
    /**
     * Stays null until the first switch to the system tab creates it.
     */
    private SystemMessageFragment systemFragment;
    private FragmentManager fragmentManager;
    private ChatMessagePresenter presenter;
    /**
     * Most recent counts; zero hides the matching dot and any other value shows it.
     */
    private int systemUnreadCount;
    private int chatUnreadCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; count events are only received while
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // Order matters: initDefaultFragment sets fragmentManager, which switchTab needs later.
        initDefaultFragment();
        initPresenter();
    }

    private void switchTab(int viewId) {
        updateTabStyle(viewId);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hiding both children first leaves only the selected one visible after commit.
        hideFragments(ft);
        switch (viewId) {
            case R.id.tv_chat_message:
                if (chatFragment == null) {
                    chatFragment = new ChatMessageFragment();
                    ft.add(R.id.fl_message_content, chatFragment);
                } else {
                    ft.show(chatFragment);
                }
                break;
            case R.id.tv_system_message:
                if (systemFragment == null) {
                    systemFragment = new SystemMessageFragment();
                    ft.add(R.id.fl_message_content, systemFragment);
                } else {
                    ft.show(systemFragment);
                }
                // Runs on every switch to the system tab, including the one that creates it, so
                // its list is reloaded each time it is shown.
                refreshSystemFragment();
                break;
        }
        ft.commit();
    }


    private void hideFragments(FragmentTransaction ft) {
        if (chatFragment != null) {
            ft.hide(chatFragment);
        }
        if (systemFragment != null) {
            ft.hide(systemFragment);
        }
    }

    private void updateTabStyle(int viewId) {
        // The selected tab gets color_202020 text on the white drawable; the other tab gets white
        // text on the black drawable.
        tv_chat_message.setTextColor(getResources().getColor(viewId == R.id.tv_chat_message ? R.color.color_202020 : R.color.white));
        tv_chat_message.setBackgroundResource(viewId == R.id.tv_chat_message ? R.drawable.btn_message_white_left : R.drawable.btn_message_black_left);
        // Uses != here, so the system tab is styled as selected for any id other than the chat
        // tab.
        tv_system_message.setTextColor(getResources().getColor(viewId != R.id.tv_chat_message ? R.color.color_202020 : R.color.white));
        tv_system_message.setBackgroundResource(viewId == R.id.tv_chat_message ? R.drawable.btn_message_black_right : R.drawable.btn_message_white_right);
    }

    @OnClick({R.id.tv_chat_message, R.id.tv_system_message})
    public void onClickView(View view) {
        // Both tab ids go to switchTab; any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_chat_message:
            case R.id.tv_system_message:
                switchTab(view.getId());
                break;
        }
    }


    @Override
    public void onResult(BaseResult<Object> baseResult) {
    }

    @Override
    public void onResultAt(BaseResult<Object> baseResult, int size) {
        // For this listener the size argument is taken as the system unread count.
        systemUnreadCount = size;
        updatePromptVisibility();
    }

    @Override
    public void onError() {

    }

    /**
     * Each dot is checked separately: chat 0 and system 3 hides the chat dot and shows the system
     * dot.
     */
    public void updatePromptVisibility() {
        if (chatUnreadCount == 0) {
            iv_chat_message_prompt.setVisibility(View.GONE);
        } else {
            iv_chat_message_prompt.setVisibility(View.VISIBLE);
        }
        if (systemUnreadCount == 0) {
            iv_system_message_prompt.setVisibility(View.GONE);
        } else {
            iv_system_message_prompt.setVisibility(View.VISIBLE);
        }
    }

    public void refreshSystemFragment() {
        if (systemFragment != null) {
            systemFragment.reload();
        }
    }

    /**
     * Passes this fragment as the result listener and asks once for the system count; later
     * requests come from messageSystemCountEvent.
     */
    private void initPresenter() {
        presenter = new ChatMessagePresenter(getActivity(), this);
        presenter.loadUnreadCounts();
    }

    private void initDefaultFragment() {
        // Uses the child manager, so the tab fragments follow this fragment's lifecycle rather
        // than the activity's.
        fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        chatFragment = new ChatMessageFragment();
        ft.add(R.id.fl_message_content, chatFragment);
        ft.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageChatCountEvent(final UnreadCountHolder holder) {
        chatUnreadCount = holder.getCount();
        updatePromptVisibility();
    }

    /**
     * The event's value is ignored; it only makes the presenter fetch a fresh system count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageSystemCountEvent(final IntHolder holder) {
        presenter.loadUnreadCounts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
