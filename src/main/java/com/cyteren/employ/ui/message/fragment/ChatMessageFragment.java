/*
 * Shows the user's IM conversations in a pull-to-refresh list and opens a chat when one is tapped.
 * Loading is indirect: each refresh path calls ConversationManager.loadConversations(), and the
 * new list arrives later as a ConversationListHolder event on the EventBus. That event replaces
 * the contents of the shared conversations list, which the adapter also reads. Tapping an item
 * clears its unread count, looks up the peer's user info, then starts ChatActivity, or runs an IM
 * login first on one specific error status. Swiping an item away deletes the conversation in the
 * SDK and locally, then requests another reload.
 */
package com.cyteren.employ.ui.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.home.adapter2.SelectionListeners;
import com.cyteren.employ.ui.home.presenter.ImAccountManager;
import com.cyteren.employ.ui.message.ChatActivity;
import com.cyteren.employ.ui.message.adapter.ConversationAdapter;
import com.cyteren.employ.ui.message.conversation.ConversationManager;
import com.cyteren.employ.ui.message.model.ConversationListHolder;
import com.cyteren.employ.util.Md5Utils;
import com.cyteren.employ.util.UserPrefs;
import com.cyteren.employ.view.custromview.SwipeItemLayout;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatMessageFragment extends BaseFragment implements SelectionListeners.ItemSelectListener {
    @BindView(R.id.rv_chat_message)
    RecyclerView rv_chat_message;
    @BindView(R.id.no_layout)
    LinearLayout no_layout;
    @BindView(R.id.sv_chat_refresh)
    SpringView sv_chat_refresh;
    /**
     * Created in initRecyclerView around the conversations list itself, so edits to that list
     * appear after notifyDataSetChanged.
     */
    private ConversationAdapter adapter;
    /**
     * Shared with the adapter and only changed in place (clear, addAll, remove), never reassigned,
     * so the adapter always reads the current rows.
     */
    private List<Conversation> conversations = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_message;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it chatMessageEvent never fires and the
        // list stays empty.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        sv_chat_refresh.setType(SpringView.Type.FOLLOW);
        sv_chat_refresh.setListener(new SpringView.SpringListener() {
            @Override
            public void onRefresh() {
                // This only requests a reload; data comes back later through chatMessageEvent, so
                // the refresh header is closed on a fixed 800 ms timer rather than when loading
                // ends.
                ConversationManager.getInstance().loadConversations();
                sv_chat_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed task can run after the view bindings have been cleared, when
                        // this field is null.
                        if(sv_chat_refresh!=null){
                            sv_chat_refresh.finishRefreshAndLoadMore();
                        }
                    }
                }, 800);
            }

            @Override
            public void onLoadMore() {
            }
        });
        sv_chat_refresh.setHeader(new SpringHeader(getActivity()));
    }

    @Override
    protected void initListeners() {
        // The adapter must exist before the first load is requested, because chatMessageEvent
        // calls adapter.notifyDataSetChanged().
        initRecyclerView();
        refreshConversations();
    }

    /**
     * Called after each event-driven list swap: 0 conversations shows no_layout, 3 conversations
     * hides it.
     */
    public void updateEmptyView() {
        if (conversations.size() > 0) {
            no_layout.setVisibility(View.GONE);
        } else {
            no_layout.setVisibility(View.VISIBLE);
        }
    }

    private void refreshConversations() {
        ConversationManager.getInstance().loadConversations();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_chat_message.setLayoutManager(layoutManager);
        SwipeItemLayout.SwipeItemDecoration decoration = new SwipeItemLayout.SwipeItemDecoration(getActivity());
        rv_chat_message.addItemDecoration(decoration);
        adapter=new ConversationAdapter(getActivity(),conversations,this);
        rv_chat_message.setAdapter(adapter);
    }

    @Override
    public void onItemChecked(int position) {
        // If the SDK reset does not return true, the local count is zeroed anyway so the badge in
        // this list still clears.
        if (!conversations.get(position).resetUnreadCount()) {
            conversations.get(position).setUnReadMessageCnt(0);
        }
        adapter.notifyDataSetChanged();
        openChat(position);
        // Going through the handler runs the reload on a later main-loop turn instead of inside
        // the click callback.
        refreshHandler.sendMessage(new Message());
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the fragment; every message, whatever its contents, triggers a full conversation reload.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ConversationManager.getInstance().loadConversations();
        }
    };

    private void openChat(int position) {
        // The lookup is asynchronous; status 0 counts as success, and the chat opens with the
        // target id as username and the profile's nickname.
        JMessageClient.getUserInfo(conversations.get(position).getTargetId(), new GetUserInfoCallback() {
            @Override
            public void gotResult(int status, String desc, UserInfo userInfo) {
                if (status == 0) {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("username", conversations.get(position).getTargetId());
                    intent.putExtra("nickname", userInfo.getNickname());
                    startActivity(intent);
                } else {
                    if (status == 871300) {
                        // log in to IM first, then retry opening the chat
                        showAuthDialog(position);
                    } else {
                        // Any other nonzero status only shows a short error toast.
                        Toast.makeText(getActivity(), "发生错误，请联系客服", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Logs in with the stored uuid as account and its MD5 hash as password; the listener's
     * onConfirm retries openChat for the same position, and onConfirmWithText does nothing.
     */
    private void showAuthDialog(final int position) {
        ImAccountManager imManager = new ImAccountManager(getActivity(), new SelectionListeners.ConfirmListener() {
            @Override
            public void onConfirm() {
                openChat(position);
            }

            @Override
            public void onConfirmWithText(String phone, String note) {

            }
        });
        String uuid=UserPrefs.getInstance().getUuid();
        imManager.loginIm(uuid, Md5Utils.md5(uuid));
    }


    @Override
    public void onItemRemoved(int position) {
        // The SDK conversation is deleted by target id before the local row is removed; the reload
        // afterwards re-syncs the list with the SDK.
        JMessageClient.deleteSingleConversation(conversations.get(position).getTargetId());
        conversations.remove(position);
        adapter.notifyDataSetChanged();
        refreshHandler.sendMessage(new Message());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatMessageEvent(final ConversationListHolder holder) {
        // Although the subscriber already runs on the main thread, the swap is posted through the
        // RecyclerView's queue so it happens on a later main-loop turn.
        rv_chat_message.post(new Runnable() {
            @Override
            public void run() {
                // Replaces every row with the holder's snapshot instead of merging, so
                // conversations that were deleted elsewhere disappear too.
                conversations.clear();
                conversations.addAll(holder.getConversations());
                adapter.notifyDataSetChanged();
                updateEmptyView();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
