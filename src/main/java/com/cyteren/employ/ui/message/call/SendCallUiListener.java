/*
 * Declares the same four call callbacks as ReceiveCallUiListener: the local SurfaceView comes with
 * onCallConnected, a remote one with each onMemberJoined.
 */
package com.cyteren.employ.ui.message.call;

import android.view.SurfaceView;

import cn.jpush.im.android.api.model.UserInfo;

public interface SendCallUiListener {

    //通话连接已建立
    void onCallConnected(SurfaceView localSerfaceView);

    //通话连接已断开
    void onCallDisconnected();

    //有其他人加入通话
    void onMemberJoined(UserInfo userInfo, SurfaceView remoteSerfaceView);

    //有人退出通话
    void onMemberLeft(UserInfo userInfo);

}
