// Stand-in for the JMRtc SDK (cn.jiguang.jmrtc): one call, its inviter, who is still ringing and who is in it.
package cn.jiguang.jmrtc.api;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ImState;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class JMRtcSession {
    final String inviter;
    final List<String> invited;
    final List<String> members = new ArrayList<>();
    boolean connected;

    JMRtcSession(String inviter, List<String> invited) {
        this.inviter = inviter;
        this.invited = invited;
        members.add(inviter);
    }

    public void getInviterUserInfo(RequestCallback<UserInfo> callback) {
        UserInfo info = ImState.user(inviter);
        int code = info == null ? ImState.NO_USER : 0;
        ImState.onMain(() -> callback.gotResult(code, ImState.desc(code), info));
    }
}
