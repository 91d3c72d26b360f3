// Stand-in for the JMessage SDK (cn.jpush.im).
package cn.jpush.im.android.api.enums;

public enum MessageDirect { send, receive }
