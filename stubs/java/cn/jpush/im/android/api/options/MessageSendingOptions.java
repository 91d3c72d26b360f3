// Stand-in for the JMessage SDK (cn.jpush.im). Kept as given; the stand-in keeps every message and shows no notifications.
package cn.jpush.im.android.api.options;

public class MessageSendingOptions {
    private boolean needReadReceipt, retainOffline, showNotification, customNotificationEnabled;
    private String notificationTitle, notificationAtPrefix, notificationText;

    public void setNeedReadReceipt(boolean value) { needReadReceipt = value; }

    public void setRetainOffline(boolean value) { retainOffline = value; }

    public void setShowNotification(boolean value) { showNotification = value; }

    public void setCustomNotificationEnabled(boolean value) { customNotificationEnabled = value; }

    public void setNotificationTitle(String value) { notificationTitle = value; }

    public void setNotificationAtPrefix(String value) { notificationAtPrefix = value; }

    public void setNotificationText(String value) { notificationText = value; }
}
