// Stand-in for the JMessage SDK (cn.jpush.im). Nothing in-process logs a user out behind the app's back, so it is never posted.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.UserInfo;

public class LoginStateChangeEvent {
    public enum Reason { user_logout, user_password_change, user_deleted, user_login_status_unexpected, user_disabled }

    private UserInfo myInfo;
    private Reason reason;

    public UserInfo getMyInfo() {
        return myInfo;
    }

    public Reason getReason() {
        return reason;
    }
}
