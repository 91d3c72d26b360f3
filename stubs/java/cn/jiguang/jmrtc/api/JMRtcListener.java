// Stand-in for the JMRtc SDK (cn.jiguang.jmrtc): call events; the app overrides the ones it needs.
package cn.jiguang.jmrtc.api;

import android.view.SurfaceView;

import cn.jpush.im.android.api.model.UserInfo;

import java.util.List;

public abstract class JMRtcListener {
    public void onEngineInitComplete(int errorCode, String desc) {
    }

    public void onCallOutgoing(JMRtcSession session) {
    }

    public void onCallInviteReceived(JMRtcSession session) {
    }

    public void onCallOtherUserInvited(UserInfo fromUser, List<UserInfo> invitedUsers, JMRtcSession session) {
    }

    public void onCallConnected(JMRtcSession session, SurfaceView localSurfaceView) {
    }

    public void onCallMemberJoin(UserInfo joinedUser, SurfaceView remoteSurfaceView) {
    }

    public void onCallMemberOffline(UserInfo leavedUser, JMRtcClient.DisconnectReason reason) {
    }

    public void onCallDisconnected(JMRtcClient.DisconnectReason reason) {
    }

    public void onCallError(int errorCode, String desc) {
    }

    public void onPermissionNotGranted(String[] requiredPermissions) {
    }

    public void onRemoteVideoMuted(UserInfo remoteUser, boolean isMuted) {
    }
}
