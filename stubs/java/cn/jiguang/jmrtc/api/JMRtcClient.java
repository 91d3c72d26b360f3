// Stand-in for the JMRtc SDK (cn.jiguang.jmrtc): calls ring the other user in-process; the acting user is the one logged in to the JMessage stand-in.
package cn.jiguang.jmrtc.api;

import android.app.ActivityThread;
import android.view.SurfaceView;

import cn.jpush.im.android.api.model.ImState;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class JMRtcClient {
    public enum VideoProfile { Profile_720P }

    public enum DisconnectReason { hangup, refuse, cancel }

    private static final int NO_CALL = 7100001, BUSY = 7100002, OFFLINE = 7100003;
    private static final JMRtcClient INSTANCE = new JMRtcClient();

    /** Each user's listener: the one given while they were logged in, else the one given while no one was (key null). */
    private final Map<String, JMRtcListener> listeners = new HashMap<>();
    private JMRtcSession session;
    /**
     * The profile, speakerphone and camera choices are only stored here and change nothing,
     * whereas the real SDK applies them to the call's video resolution, audio route and camera.
     */
    private VideoProfile videoProfile;
    private boolean speakerphone, backCamera;

    public static JMRtcClient getInstance() {
        return INSTANCE;
    }

    public void initEngine(JMRtcListener listener) {
        listeners.put(myName(), listener);
        ImState.onMain(() -> listener.onEngineInitComplete(0, "Success"));
    }

    public void reinitEngine() {
        // No media engine runs in-process, so there is nothing to start again.
    }

    public void setVideoProfile(VideoProfile profile) {
        videoProfile = profile;
    }

    public void enableSpeakerphone(boolean enable) {
        speakerphone = enable;
    }

    public void switchCamera() {
        backCamera = !backCamera;
    }

    /** Rings each other user that has a listener; a user with none is offline. */
    public void call(List<UserInfo> users, JMSignalingMessage.MediaType mediaType, BasicCallback callback) {
        String me = myName();
        List<String> callees = new ArrayList<>();
        for (UserInfo user : users) {
            String name = user.getUserName();
            if (!name.equals(me) && ImState.user(name) != null && listener(name) != null) callees.add(name);
        }
        if (me == null) {
            reply(callback, ImState.NOT_LOGGED_IN, ImState.desc(ImState.NOT_LOGGED_IN));
        } else if (session != null) {
            reply(callback, BUSY, "a call is in progress");
        } else if (callees.isEmpty() || callees.size() < users.size()) {
            reply(callback, OFFLINE, "user offline");
        } else {
            JMRtcSession call = session = new JMRtcSession(me, callees);
            reply(callback, 0, "Success");
            tell(me, l -> l.onCallOutgoing(call));
            for (String callee : callees) tell(callee, l -> l.onCallInviteReceived(call));
        }
    }

    public void accept(BasicCallback callback) {
        String me = myName();
        JMRtcSession call = session;
        if (call == null || !call.invited.remove(me)) {
            reply(callback, NO_CALL, "no call to answer");
            return;
        }
        reply(callback, 0, "Success");
        UserInfo meInfo = ImState.user(me);
        tell(me, l -> l.onCallConnected(call, view()));
        for (String member : new ArrayList<>(call.members)) {
            UserInfo memberInfo = ImState.user(member);
            if (!call.connected) tell(member, l -> l.onCallConnected(call, view()));
            tell(member, l -> l.onCallMemberJoin(meInfo, view()));
            tell(me, l -> l.onCallMemberJoin(memberInfo, view()));
        }
        call.connected = true;
        call.members.add(me);
    }

    public void refuse(BasicCallback callback) {
        String me = myName();
        JMRtcSession call = session;
        if (call == null || !call.invited.remove(me)) {
            reply(callback, NO_CALL, "no call to refuse");
            return;
        }
        leave(call, me, DisconnectReason.refuse, callback);
    }

    /** The inviter hanging up before anyone answered cancels the call. */
    public void hangup(BasicCallback callback) {
        String me = myName();
        JMRtcSession call = session;
        if (call == null || !(call.members.remove(me) || call.invited.remove(me))) {
            reply(callback, NO_CALL, "no call to hang up");
            return;
        }
        leave(call, me, call.connected || !me.equals(call.inviter) ? DisconnectReason.hangup : DisconnectReason.cancel, callback);
    }

    /** The leaver is disconnected; everyone else hears that the leaver went offline. */
    private void leave(JMRtcSession call, String leaver, DisconnectReason reason, BasicCallback callback) {
        if (call.members.isEmpty()) session = null;
        reply(callback, 0, "Success");
        UserInfo leaverInfo = ImState.user(leaver);
        tell(leaver, l -> l.onCallDisconnected(reason));
        List<String> others = new ArrayList<>(call.members);
        others.addAll(call.invited);
        for (String other : others) tell(other, l -> l.onCallMemberOffline(leaverInfo, reason));
    }

    private static String myName() {
        UserInfo me = ImState.me();
        return me == null ? null : me.getUserName();
    }

    private JMRtcListener listener(String user) {
        return listeners.containsKey(user) ? listeners.get(user) : listeners.get(null);
    }

    private void tell(String user, Consumer<JMRtcListener> event) {
        JMRtcListener listener = listener(user);
        if (listener != null) ImState.onMain(() -> event.accept(listener));
    }

    /**
     * Each event gets a new, empty SurfaceView that shows no video, whereas the real SDK hands
     * back views that render the local or remote camera.
     */
    private static SurfaceView view() {
        return new SurfaceView(ActivityThread.currentApplication());
    }

    private static void reply(BasicCallback callback, int code, String desc) {
        ImState.onMain(() -> callback.gotResult(code, desc));
    }
}
