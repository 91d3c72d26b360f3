/*
 * Keeps an in-memory copy of the IM conversation list and broadcasts it over EventBus.
 * `loadConversations`, also reached through `reload`, clears the list, copies in the client's
 * current conversations, requests each target's user info, and then posts a
 * `ConversationListHolder` followed by an `UnreadCountHolder`. The posted holder wraps this same
 * list object, so the next reload empties and refills what earlier subscribers received. If the
 * client returns null, the list stays empty and nothing is posted.
 */
package com.cyteren.employ.ui.message.conversation;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.cyteren.employ.ui.message.model.ConversationListHolder;
import com.cyteren.employ.ui.message.model.UnreadCountHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConversationManager {
    private List<Conversation> conversations = new ArrayList<>();

    /**
     * Adds up each conversation's unread count; for example, counts of 2, 0 and 5 give 7, and an
     * empty list gives 0.
     */
    private int countUnread(List<Conversation> conversations) {
        int unread = 0;
        for (Conversation conversation : conversations) {
            unread += conversation.getUnReadMsgCnt();
        }
        return unread;
    }

    public static ConversationManager instance;

    public static ConversationManager getInstance() {
        if (instance == null) {
            instance = new ConversationManager();
        }
        return instance;
    }

    private void requestUserInfo(String userName) {
        // Asynchronous lookup by target ID; the result is not used here.
        JMessageClient.getUserInfo(userName, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
            }
        });
    }

    public void reload() {
        loadConversations();
    }

    public void loadConversations() {
        conversations.clear();
        List<Conversation> list = JMessageClient.getConversationList();
        if (list != null) {
            for (Conversation conversation : list) {
                conversations.add(conversation);
                requestUserInfo(conversation.getTargetId());
            }
            // The holder shares the `conversations` instance rather than a copy.
            EventBus.getDefault().post(new ConversationListHolder(conversations));
            EventBus.getDefault().post(new UnreadCountHolder(countUnread(conversations)));
        }
    }
}
