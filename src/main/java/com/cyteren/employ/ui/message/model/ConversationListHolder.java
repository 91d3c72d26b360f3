/*
 * Event that carries the conversation list posted by `ConversationManager`; the getter turns a
 * null list into an empty one so subscribers can always iterate over it.
 */
package com.cyteren.employ.ui.message.model;

import cn.jpush.im.android.api.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListHolder {
    private List<Conversation> conversations;

    public ConversationListHolder(List<Conversation> conversations) {
        this.conversations = conversations;
    }

    public List<Conversation> getConversations() {
        if (null == conversations) {
            conversations = new ArrayList<>();
        }
        return conversations;
    }
}
