// Stand-in for the JMessage SDK (cn.jpush.im): the in-process, in-memory service behind JMessageClient and JMRtcClient.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every "device" lives in this one process: the service keeps the accounts, who is logged in now,
 * each account's conversations, and the receivers that hear of arriving messages.
 */
public final class ImState {
    public static final int NOT_LOGGED_IN = 871300, INVALID = 871301, NO_FILE = 871310, USER_EXISTS = 898001,
            NO_USER = 898002, LOGIN_NO_USER = 801003, WRONG_PASSWORD = 801004;

    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, List<Conversation>> conversations = new HashMap<>();
    private static final List<Object> receivers = new ArrayList<>();
    private static String current;
    private static long nextId = 1;

    private ImState() {
    }

    public static String desc(int code) {
        switch (code) {
            case 0: return "Success";
            case NOT_LOGGED_IN: return "user not logged in";
            case INVALID: return "invalid parameter";
            case NO_FILE: return "file not found";
            case USER_EXISTS: return "user exist";
            case WRONG_PASSWORD: return "invalid password";
            default: return "user not exist";
        }
    }

    public static int register(String name, String password, String nickname) {
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) return INVALID;
        if (users.containsKey(name)) return USER_EXISTS;
        users.put(name, new UserInfo(nextId++, name, nickname == null ? "" : nickname));
        passwords.put(name, password);
        return 0;
    }

    public static int login(String name, String password) {
        if (!users.containsKey(name)) return LOGIN_NO_USER;
        if (!passwords.get(name).equals(password)) return WRONG_PASSWORD;
        current = name;
        return 0;
    }

    public static void logout() {
        current = null;
    }

    /** A copy of the logged-in user's info, or null. */
    public static UserInfo me() {
        return user(current);
    }

    /** A copy of the user's info, or null when there is no such user. */
    public static UserInfo user(String name) {
        UserInfo info = name == null ? null : users.get(name);
        return info == null ? null : info.copy();
    }

    public static int updateMyInfo(UserInfo info) {
        if (current == null) return NOT_LOGGED_IN;
        if (info == null) return INVALID;
        users.get(current).nickname = info.getNickname();
        return 0;
    }

    public static int updateMyAvatar(File file) {
        if (current == null) return NOT_LOGGED_IN;
        if (file == null || !file.isFile()) return INVALID;
        users.get(current).avatarPath = file.getPath();
        return 0;
    }

    /** The logged-in user's conversation with peer; made when asked and peer is a user. */
    public static Conversation conversation(String peer, boolean create) {
        return current == null ? null : conversation(current, peer, create);
    }

    private static Conversation conversation(String owner, String peer, boolean create) {
        List<Conversation> list = conversations.computeIfAbsent(owner, k -> new ArrayList<>());
        for (Conversation conversation : list) {
            if (conversation.peer.equals(peer)) return conversation;
        }
        if (!create || !users.containsKey(peer)) return null;
        Conversation conversation = new Conversation(owner, peer);
        list.add(conversation);
        return conversation;
    }

    /** The logged-in user's conversations, latest first; null when no one is logged in. */
    public static List<Conversation> conversations() {
        if (current == null) return null;
        List<Conversation> list = new ArrayList<>(conversations.getOrDefault(current, Collections.emptyList()));
        list.sort((a, b) -> Long.compare(b.getLastMsgDate(), a.getLastMsgDate()));
        return list;
    }

    public static boolean deleteConversation(String peer) {
        List<Conversation> list = current == null ? null : conversations.get(current);
        return list != null && list.removeIf(c -> c.peer.equals(peer));
    }

    /** Sends as the logged-in user: a copy lands in the receiver's conversation as unread. */
    public static void send(Message message) {
        int code = !message.from.equals(current) ? NOT_LOGGED_IN : users.containsKey(message.to) ? 0 : NO_USER;
        Message received = null;
        if (code == 0) {
            message.serverMessageId = nextId++;
            message.status = MessageStatus.send_success;
            received = new Message(message.from, message.to, message.content, MessageDirect.receive,
                    MessageStatus.receive_success, message.createTime);
            received.serverMessageId = message.serverMessageId;
            Conversation inbox = conversation(message.to, message.from, true);
            inbox.messages.add(received);
            inbox.unread++;
        } else {
            message.status = MessageStatus.send_fail;
        }
        BasicCallback callback = message.sendCallback;
        if (callback != null) {
            onMain(() -> callback.gotResult(code, desc(code)));
        }
        if (received != null) {
            post(new MessageEvent(received));
        }
    }

    public static void addReceiver(Object receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    /** Calls each receiver's public onEvent / onEventMainThread taking this event, on the main thread. */
    private static void post(Object event) {
        for (Object receiver : new ArrayList<>(receivers)) {
            for (String name : new String[]{"onEvent", "onEventMainThread"}) {
                Method method;
                try {
                    method = receiver.getClass().getMethod(name, event.getClass());
                } catch (NoSuchMethodException e) {
                    continue;
                }
                method.setAccessible(true);
                onMain(() -> {
                    try {
                        method.invoke(receiver, event);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
    }

    /** Callbacks reach the app on the main thread: now when already there, else posted to it. */
    public static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
