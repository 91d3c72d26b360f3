// Stand-in for the JMessage SDK (cn.jpush.im): one user's single chat with a peer, its messages and unread count.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Conversation {
    final String owner, peer;
    final List<Message> messages = new ArrayList<>();
    final long createTime = System.currentTimeMillis();
    int unread;

    Conversation(String owner, String peer) {
        this.owner = owner;
        this.peer = peer;
    }

    /** Null when no one is logged in or the peer is not a registered user. */
    public static Conversation createSingleConversation(String userName) {
        return ImState.conversation(userName, true);
    }

    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public List<Message> getMessagesFromOldest(int offset, int limit) {
        int from = Math.max(0, Math.min(offset, messages.size()));
        return new ArrayList<>(messages.subList(from, Math.min(messages.size(), from + Math.max(0, limit))));
    }

    public Message createSendMessage(MessageContent content) {
        Message message = new Message(owner, peer, content, MessageDirect.send, MessageStatus.send_going, System.currentTimeMillis());
        messages.add(message);
        return message;
    }

    /**
     * customFromName is ignored here; in the real SDK it sets the sender name shown in the
     * receiver's notification.
     */
    public Message createSendMessage(MessageContent content, String customFromName) {
        return createSendMessage(content);
    }

    public int getUnReadMsgCnt() {
        return unread;
    }

    public boolean resetUnreadCount() {
        unread = 0;
        return true;
    }

    public boolean setUnReadMessageCnt(int count) {
        unread = count;
        return true;
    }

    public String getTargetId() {
        return peer;
    }

    public Object getTargetInfo() {
        return ImState.user(peer);
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public long getLastMsgDate() {
        return messages.isEmpty() ? createTime : getLatestMessage().createTime;
    }

    public File getAvatarFile() {
        UserInfo target = ImState.user(peer);
        return target == null ? null : target.avatarFile();
    }
}
