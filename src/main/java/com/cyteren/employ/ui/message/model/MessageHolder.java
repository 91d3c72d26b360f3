/*
 * EventBus payload that carries one received IM message, posted by `RtcCallManager` after each
 * conversation reload.
 */
package com.cyteren.employ.ui.message.model;

import cn.jpush.im.android.api.model.Message;

public class MessageHolder {
    private Message message;

    public MessageHolder(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
