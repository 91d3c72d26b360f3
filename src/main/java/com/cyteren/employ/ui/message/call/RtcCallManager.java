/*
 * Connects the real-time call engine and the IM client's events to the app's call screens and
 * message lists. `init` registers this object with `JMessageClient`, so its `onEvent` overloads
 * receive notification-click, login-state and message events, and it starts the call engine with
 * `rtcListener`. An incoming invite looks up the inviter and their avatar, then opens
 * `VideoCallReceiveActivity`. Connect, disconnect, join and leave callbacks go to both the
 * send-side and the receive-side UI listener when they are set. `acceptCall`, `refuseCall` and
 * `hangupCall` act on the engine's current call and only log the outcome.
 */
package com.cyteren.employ.ui.message.call;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.SurfaceView;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMRtcListener;
import cn.jiguang.jmrtc.api.JMRtcSession;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadAvatarCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.cyteren.employ.ui.base.App;
import com.cyteren.employ.ui.message.VideoCallReceiveActivity;
import com.cyteren.employ.ui.message.conversation.ConversationManager;
import com.cyteren.employ.ui.message.model.MessageHolder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

public class RtcCallManager {
    /**
     * Only the setter changes this field; while it is null, call events are simply not forwarded
     * to the sending screen.
     */
    private SendCallUiListener sendCallUiListener;
    private ReceiveCallUiListener receiveCallUiListener;
    /**
     * Handed to the engine in `init`; each callback logs the event and, where UI matters, forwards
     * it to whichever UI listeners are non-null, send side first.
     */
    private JMRtcListener rtcListener = new JMRtcListener() {

        @Override
        public void onCallInviteReceived(JMRtcSession session) {
            super.onCallInviteReceived(session);
            Log.d("GlobalEventListener", "收到通话邀请 invoked!. session = " + session);
            // The inviter's details arrive through a generic `RequestCallback`, so `gotResult`
            // casts the result to `UserInfo` and hands it to `handleUserInfo`.
            session.getInviterUserInfo(new RequestCallback() {
                public void handleUserInfo(int status, String desc, final UserInfo userInfo) {
                    // With no user info there is nothing to show, so no receive screen opens for
                    // this invite.
                    if (userInfo == null) {
                        return;
                    }
                    // The screen opens only after the avatar download reports back; its status
                    // code is ignored and a null file becomes an empty icon path.
                    userInfo.getAvatarFileAsync(new DownloadAvatarCallback() {
                        @Override
                        public void gotResult(int i, String s, File file) {
                            // Uses the application context because no activity is at hand here;
                            // Android requires `FLAG_ACTIVITY_NEW_TASK` when starting an activity
                            // from a non-activity context.
                            Intent intent = new Intent(App.getAppContext(), VideoCallReceiveActivity.class);
                            intent.putExtra("nickname", userInfo.getNickname());
                            intent.putExtra("username", userInfo.getUserName());
                            intent.putExtra("usericon", file == null ? "" : file.getPath());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            App.getAppContext().startActivity(intent);
                        }
                    });
                }

                @Override
                public void gotResult(int status, String desc, Object o) {
                    handleUserInfo(status, desc, (UserInfo) o);
                }
            });
        }

        @Override
        public void onCallOutgoing(JMRtcSession session) {
            super.onCallOutgoing(session);
            Log.d("GlobalEventListener", "通话已播出 invoked!. session = " + session);
        }

        @Override
        public void onCallError(int errorCode, String desc) {
            super.onCallError(errorCode, desc);
            Log.d("GlobalEventListener", "通话发生错误 invoked!. errCode = " + errorCode + " desc = " + desc);
        }

        @Override
        public void onCallConnected(JMRtcSession session, SurfaceView localSurfaceView) {
            super.onCallConnected(session, localSurfaceView);
            Log.d("GlobalEventListener", "通话连接已建立 invoked!. session = " + session + " localSerfaceView = " + localSurfaceView);
            if (sendCallUiListener != null) {
                sendCallUiListener.onCallConnected(localSurfaceView);
            }
            if(receiveCallUiListener != null){
                receiveCallUiListener.onCallConnected(localSurfaceView);
            }
        }

        @Override
        public void onCallDisconnected(JMRtcClient.DisconnectReason reason) {
            super.onCallDisconnected(reason);
            Log.d("GlobalEventListener", "本地通话连接断开 invoked!. reason = " + reason);
            if (sendCallUiListener != null) {
                sendCallUiListener.onCallDisconnected();
            }
            if(receiveCallUiListener != null){
                receiveCallUiListener.onCallDisconnected();
            }
        }

        @Override
        public void onCallMemberJoin(UserInfo userInfo, SurfaceView remoteSurfaceView) {
            super.onCallMemberJoin(userInfo, remoteSurfaceView);
            Log.d("GlobalEventListener", "有其他人加入通话 invoked!. joined user  = " + userInfo + " remoteSerfaceView = " + remoteSurfaceView);
            if (sendCallUiListener != null) {
                sendCallUiListener.onMemberJoined(userInfo, remoteSurfaceView);
            }
            if(receiveCallUiListener != null){
                receiveCallUiListener.onMemberJoined(userInfo,remoteSurfaceView);
            }
        }

        @Override
        public void onCallMemberOffline(UserInfo userInfo, JMRtcClient.DisconnectReason reason) {
            super.onCallMemberOffline(userInfo, reason);
            Log.d("GlobalEventListener", "有人退出通话 invoked!. leave user = " + userInfo + " reason = " + reason);
            if (sendCallUiListener != null) {
                sendCallUiListener.onMemberLeft(userInfo);
            }
            if(receiveCallUiListener != null){
                receiveCallUiListener.onMemberLeft(userInfo);
            }
        }

        @Override
        public void onCallOtherUserInvited(UserInfo fromUser, List<UserInfo> invitedList, JMRtcSession session) {
            super.onCallOtherUserInvited(fromUser, invitedList, session);
            Log.d("GlobalEventListener", "通话中有其他人被邀请 invoked!. session = " + session + " from user = " + fromUser + " invited user = " + invitedList);
        }

        @Override
        public void onRemoteVideoMuted(UserInfo userInfo, boolean commandMuted) {
            super.onRemoteVideoMuted(userInfo, commandMuted);
        }

        @Override
        public void onPermissionNotGranted(String[] permission) {
            super.onPermissionNotGranted(permission);
        }

        @Override
        public void onEngineInitComplete(int errorCode, String resolution) {
            super.onEngineInitComplete(errorCode, resolution);
            Log.d("GlobalEventListener","");
        }
    };

    /**
     * Lazily created shared instance returned by `getInstance`.
     */
    private static RtcCallManager instance;

    /**
     * Creates the manager on first use; every later call returns that same object and therefore
     * the same listener fields.
     */
    public static RtcCallManager getInstance() {
        if (instance == null) {
            instance = new RtcCallManager();
        }
        return instance;
    }

    /**
     * Delivered once `init` has registered this object; the message is passed to
     * `handleNotification`.
     */
    public void onEvent(NotificationClickEvent event) {
        handleNotification(event.getMessage());
    }
    private void handleNotification(Message m) {
    }

    /**
     * Must run before any call method: it registers for IM events and starts the engine with
     * `rtcListener`; the context argument is not used.
     */
    public void init(Context context) {
        JMessageClient.registerEventReceiver(this);
        JMRtcClient.getInstance().initEngine(rtcListener);
    }



    public void setReceiveCallUiListener(ReceiveCallUiListener receiveCallUiListener){
        this.receiveCallUiListener = receiveCallUiListener;
    }

    //设置回调
    public void setSendCallUiListener(SendCallUiListener sendCallUiListener) {
        this.sendCallUiListener = sendCallUiListener;
    }

    //登录退出模块
    public void onEvent(LoginStateChangeEvent event) {
        String toastMessage;
        event.getMyInfo();
        LoginStateChangeEvent.Reason reason = event.getReason();

        switch (reason) {
            case user_logout:
                toastMessage = "";
                break;
            case user_password_change:
                toastMessage = "";
                break;
            case user_deleted:
                toastMessage = "";
                break;
            case user_login_status_unexpected:
                toastMessage = "";
                break;
            case user_disabled:
                toastMessage = "";
                break;
            default:
                return;
        }
        Log.i("GlobalEventListener", toastMessage);
    }

    /**
     * Each incoming message first rebuilds the conversation list, which posts the list and unread
     * count, and then posts the message itself, so subscribers get them in that order.
     */
    public void onEvent(MessageEvent event) {
        Message msg = event.getMessage();
        // 重新加载会话列表
        ConversationManager.getInstance().reload();
        EventBus.getDefault().post(new MessageHolder(msg));
    }


    // 开始/接听通话
    public void acceptCall() {
        JMRtcClient.getInstance().accept(new BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
                Log.d("GlobalEventListener", "accept call!. code = " + code + " msg = " + msg + "---接听电话成功");
            }
        });
    }

    // 拒绝通话
    public void refuseCall() {
        JMRtcClient.getInstance().refuse(new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                Log.d("GlobalEventListener", "refuse call!. code = " + i + " msg = " + s + "---拒听电话成功");
            }
        });
    }

    // 结束通话
    public void hangupCall() {
        JMRtcClient.getInstance().hangup(new BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
                Log.d("GlobalEventListener", "hangup call!. code = " + code + " msg = " + msg + "");
            }
        });
    }
}
