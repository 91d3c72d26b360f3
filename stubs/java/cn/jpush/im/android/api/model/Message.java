// Stand-in for the JMessage SDK (cn.jpush.im): one message as its sender or its receiver holds it.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

public class Message {
    final String from, to;
    final MessageContent content;
    final MessageDirect direct;
    final long createTime;
    MessageStatus status;
    Long serverMessageId = 0L;
    BasicCallback sendCallback;

    Message(String from, String to, MessageContent content, MessageDirect direct, MessageStatus status, long createTime) {
        this.from = from;
        this.to = to;
        this.content = content;
        this.direct = direct;
        this.status = status;
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public UserInfo getFromUser() {
        return ImState.user(from);
    }

    public String getFromID() {
        return from;
    }

    public Long getServerMessageId() {
        return serverMessageId;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        sendCallback = callback;
    }
}
