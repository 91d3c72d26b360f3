// Stand-in for the JMessage SDK (cn.jpush.im). The stand-in shows no notifications, so it never posts this event.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class NotificationClickEvent {
    private Message message;

    public Message getMessage() {
        return message;
    }
}
