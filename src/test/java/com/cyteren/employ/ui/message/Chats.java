package com.cyteren.employ.ui.message;

import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMRtcListener;
import cn.jiguang.jmrtc.api.JMRtcSession;
import cn.jiguang.jmrtc.api.JMSignalingMessage;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.cyteren.employ.Host;
import com.cyteren.employ.R;
import com.cyteren.employ.Session;
import com.cyteren.employ.bean.ResumeInfoBean;
import com.cyteren.employ.ui.home.adapter2.SelectionListeners;
import com.cyteren.employ.ui.home.presenter.ImAccountManager;
import com.cyteren.employ.ui.main.MainActivity;
import com.cyteren.employ.ui.mine.craftsman.contract.ResumeInfoCallbacks;
import com.cyteren.employ.ui.mine.craftsman.presenter.ResumeEditPresenter;
import com.cyteren.employ.util.Md5Utils;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Steps the message tests share. Both users' "devices" are this one process: a user takes a turn by logging in to the
 * app and letting MainActivity sign in to IM as that account, which signs the other one out.
 */
public final class Chats {
    private Chats() {
    }

    /** Logs in as the phone's user, lets MainActivity sign in to IM (registering the account once); its IM name. */
    public static String signIn(String phone, int type) {
        Session.login(phone, type);
        String uuid = UserPrefs.getInstance().getUuid();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Host.until(() -> JMessageClient.getMyInfo() != null && uuid.equals(JMessageClient.getMyInfo().getUserName()));
        main.pause().stop().destroy();
        return uuid;
    }

    /** The other device takes its turn: IM signs out the one signed in and signs this one in, as ImAccountManager does. */
    public static void imTurn(String uuid) {
        JMessageClient.logout();
        new ImAccountManager(RuntimeEnvironment.getApplication(), new SelectionListeners.ConfirmListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onConfirmWithText(String name, String password) {
            }
        }).loginIm(uuid, Md5Utils.md5(uuid));
        Host.until(() -> JMessageClient.getMyInfo() != null && uuid.equals(JMessageClient.getMyInfo().getUserName()));
    }

    /** A job seeker whose resume (its nickname) was saved as the resume form saves it, then signed in; its IM name. */
    public static String seeker(String phone, String nickname) {
        Session.login(phone, 0);
        ResumeInfoBean resume = new ResumeInfoBean();
        resume.nickname = nickname;
        resume.sex = 0;
        resume.birthday = "1998年05月06日";
        resume.hope_city = "广州市";
        resume.hope_job_id = -1;
        resume.job_name = "发型师";
        Integer[] saved = new Integer[1];
        new ResumeEditPresenter(new ResumeInfoCallbacks.Listener() {
            @Override
            public void onResultCode(int code) {
                saved[0] = code;
            }

            @Override
            public void onResumeInfoLoaded(ResumeInfoBean info) {
            }
        }).saveResume(resume);
        Host.until(() -> saved[0] != null);
        return signIn(phone, 0);
    }

    /** The chat with the IM user, opened as the person and job pages open it (the peer's IM nickname as its title). */
    public static ActivityController<ChatActivity> open(String username) {
        UserInfo[] peer = new UserInfo[1];
        JMessageClient.getUserInfo(username, new GetUserInfoCallback() {
            @Override
            public void gotResult(int code, String desc, UserInfo info) {
                peer[0] = info;
            }
        });
        Host.until(() -> peer[0] != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("username", username).putExtra("nickname", peer[0].getNickname());
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    /** Types the text and taps send. */
    public static void say(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_input_message)).setText(text);
        Session.tap(chat.findViewById(R.id.iv_send));
    }

    /**
     * The chat's messages as shown, oldest first: "me:" or "them:" and what the bubble shows (a text, a card's title,
     * "语音 3''", "图片", or a call's summary).
     */
    public static List<String> transcript(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.iRecyclerView);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Session.row(list, i);
            if (row == null || row.findViewById(R.id.rl_send) == null) continue;
            boolean mine = row.findViewById(R.id.rl_send).getVisibility() == View.VISIBLE;
            ViewGroup side = row.findViewById(mine ? R.id.rl_send : R.id.rl_receive);
            lines.add((mine ? "me:" : "them:") + shown(side, mine));
        }
        return lines;
    }

    private static String shown(ViewGroup side, boolean mine) {
        if (visible(side, mine ? R.id.tv_send_message : R.id.tv_receive_message)) {
            return text(side, mine ? R.id.tv_send_message : R.id.tv_receive_message);
        } else if (visible(side, mine ? R.id.rl_send_card : R.id.rl_receive_card)) {
            return text(side, mine ? R.id.tv_card_send_title : R.id.tv_card_receive_title);
        } else if (visible(side, mine ? R.id.rl_voice_send : R.id.rl_voice_receive)) {
            return "语音 " + text(side, mine ? R.id.tv_send_voice_time : R.id.tv_receive_voice_time);
        } else if (visible(side, mine ? R.id.sdv_send_image : R.id.sdv_receive_image)) {
            return "图片";
        }
        return text(side, mine ? R.id.tv_send_video_message : R.id.tv_receive_video_message);
    }

    private static boolean visible(View side, int id) {
        return side.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(View side, int id) {
        return ((TextView) side.findViewById(id)).getText().toString();
    }

    /**
     * The other party's phone in a call, played by the test through the JMRtc stand-in: this process runs one app, so
     * the other phone's app is its engine listener, which keeps the call's events, and its actions taken in its turn.
     */
    public static final class Phone extends JMRtcListener {
        public final List<String> events = new ArrayList<>();
        private final String user;

        /** The phone of the IM user (signed in to IM before, as the app does); the app's user takes its turn again. */
        public Phone(String user) {
            this.user = user;
            String app = JMessageClient.getMyInfo().getUserName();
            imTurn(user);
            JMRtcClient.getInstance().initEngine(this);
            imTurn(app);
        }

        public void call(String callee) {
            imTurn(user);
            JMRtcClient.getInstance().call(Collections.singletonList(user(callee)), JMSignalingMessage.MediaType.VIDEO,
                    result("call"));
        }

        public void accept() {
            imTurn(user);
            JMRtcClient.getInstance().accept(result("accept"));
        }

        public void refuse() {
            imTurn(user);
            JMRtcClient.getInstance().refuse(result("refuse"));
        }

        public void hangup() {
            imTurn(user);
            JMRtcClient.getInstance().hangup(result("hangup"));
        }

        private static UserInfo user(String name) {
            UserInfo[] info = new UserInfo[1];
            JMessageClient.getUserInfo(name, new GetUserInfoCallback() {
                @Override
                public void gotResult(int code, String desc, UserInfo found) {
                    info[0] = found;
                }
            });
            return info[0];
        }

        private BasicCallback result(String action) {
            return new BasicCallback() {
                @Override
                public void gotResult(int code, String desc) {
                    if (code != 0) events.add(action + " failed: " + desc);
                }
            };
        }

        @Override
        public void onCallInviteReceived(JMRtcSession session) {
            events.add("invited");
        }

        @Override
        public void onCallConnected(JMRtcSession session, SurfaceView localSurfaceView) {
            events.add("connected");
        }

        @Override
        public void onCallMemberOffline(UserInfo leavedUser, JMRtcClient.DisconnectReason reason) {
            events.add("other left: " + reason);
        }

        @Override
        public void onCallDisconnected(JMRtcClient.DisconnectReason reason) {
            events.add("disconnected: " + reason);
        }
    }
}
