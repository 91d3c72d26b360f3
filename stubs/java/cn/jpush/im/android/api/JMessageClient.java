// Stand-in for the JMessage SDK (cn.jpush.im): the client API over the in-process service (model.ImState).
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.DeviceInfo;
import cn.jpush.im.android.api.model.ImState;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JMessageClient {
    private JMessageClient() {
    }

    public static void register(String userName, String password, RegisterOptionalUserInfo info, BasicCallback callback) {
        reply(callback, ImState.register(userName, password, info == null ? null : info.getNickname()));
    }

    public static void login(String userName, String password, RequestCallback<List<DeviceInfo>> callback) {
        int code = ImState.login(userName, password);
        // On success this stub always passes an empty device list, while the real SDK returns the
        // user's device records.
        ImState.onMain(() -> callback.gotResult(code, ImState.desc(code), code == 0 ? new ArrayList<>() : null));
    }

    public static void logout() {
        ImState.logout();
    }

    public static UserInfo getMyInfo() {
        return ImState.me();
    }

    public static void getUserInfo(String userName, GetUserInfoCallback callback) {
        UserInfo info = ImState.user(userName);
        int code = ImState.me() == null ? ImState.NOT_LOGGED_IN : info == null ? ImState.NO_USER : 0;
        ImState.onMain(() -> callback.gotResult(code, ImState.desc(code), code == 0 ? info : null));
    }

    public static Conversation getSingleConversation(String userName) {
        return ImState.conversation(userName, false);
    }

    public static List<Conversation> getConversationList() {
        return ImState.conversations();
    }

    public static boolean deleteSingleConversation(String userName) {
        return ImState.deleteConversation(userName);
    }

    public static void sendMessage(Message message, MessageSendingOptions options) {
        // The sending options are ignored here. The real SDK applies them, for example its
        // notification and offline-retention settings.
        ImState.send(message);
    }

    /** Field.all is the only field: the nickname is what the info holds. */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        reply(callback, ImState.updateMyInfo(info));
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        reply(callback, ImState.updateMyAvatar(avatar));
    }

    /** The receiver's public onEvent(XxxEvent) methods are then called as events happen. */
    public static void registerEventReceiver(Object receiver) {
        ImState.addReceiver(receiver);
    }

    private static void reply(BasicCallback callback, int code) {
        ImState.onMain(() -> callback.gotResult(code, ImState.desc(code)));
    }
}
