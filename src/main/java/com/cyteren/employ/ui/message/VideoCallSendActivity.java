/*
 * Drives the caller's side of an outgoing video call. It reads the callee's username from the
 * intent, then shows their name and avatar. It registers itself as the send-call UI listener of
 * `RtcCallManager`, which reports connect, join, leave and disconnect events. The visibility of
 * `tv_time` is the shared "connected" flag: `startTimer` shows it on connect, and the hang-up and
 * disconnect paths read it to decide whether to send "cancelled" or the call duration as a chat
 * text. `myInfo` is set in `initListeners` and must be set before any callback that sends a
 * message or registers the local surface.
 */
package com.cyteren.employ.ui.message;

import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadAvatarCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.message.call.RtcCallManager;
import com.cyteren.employ.ui.message.call.SendCallUiListener;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.view.custromview.CameraView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VideoCallSendActivity extends BaseActivity implements SendCallUiListener {

    @BindView(R.id.iv_hang)
    ImageView iv_hang;
    @BindView(R.id.surface_primary_container)
    RelativeLayout surface_primary_container;
    @BindView(R.id.surface_secondary_container)
    RelativeLayout surface_secondary_container;
    @BindView(R.id.iv_camera_switch)
    ImageView iv_camera_switch;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.sdv_send_image)
    SimpleDraweeView sdv_send_image;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Surfaces keyed by user ID: the local user's own ID maps to the local preview, and each
     * remote member's ID maps to their video. The map is emptied on disconnect.
     */
    LongSparseArray<SurfaceView> surfaceViews;
    private CameraView cameraView;
    private UserInfo myInfo;
    private Timer timer;
    private long startTime;
    /**
     * Written on the timer thread and read in the runnable it posts to the UI thread.
     */
    private long elapsedSeconds;
    private String targetUsername;
    public VideoCallSendActivity() {
        surfaceViews = new LongSparseArray<>();
    }



    /**
     * Looks up the single conversation with the callee or creates it, and silently gives up if
     * neither yields one. The text is sent with a read-receipt request, offline retention and a
     * custom notification whose text is the sender's nickname, a colon and the same text.
     */
    private void sendMessage(String videoTime) {
        Conversation conversation = JMessageClient.getSingleConversation(targetUsername);
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(targetUsername);
        }
        if (conversation == null) {
            return;
        }
        TextContent content = new TextContent(videoTime);
        // IMKeyType 4 表示视频面试消息
        content.setNumberExtra("IMKeyType", 4);
        final Message message = conversation.createSendMessage(content);
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                // Status 0 means the send succeeded. The message is appended only if a chat screen
                // instance currently exists; otherwise it is sent but not shown from here.
                if (i == 0 && null != ChatActivity.instance) {
                    ChatActivity.instance.appendMessage(message);
                }
            }
        });
        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(true);
        options.setRetainOffline(true);
        options.setShowNotification(true);
        options.setCustomNotificationEnabled(true);
        options.setNotificationTitle("收到一条消息通知");
        // Relies on `myInfo` having been filled by `initListeners`.
        options.setNotificationAtPrefix(myInfo.getNickname());
        options.setNotificationText(myInfo.getNickname() + ":" + videoTime);
        JMessageClient.sendMessage(message, options);
    }

    private void initCameraView() {
        cameraView = (CameraView) findViewById(R.id.video_send_view);
    }


    /**
     * Asynchronous lookup; any error code or null user leaves the title and avatar untouched.
     */
    private void loadTargetUser() {
        targetUsername = getIntent().getStringExtra("receiveUser");
        JMessageClient.getUserInfo(targetUsername, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                if (i != 0 || userInfo == null) {
                    return;
                }
                // An empty nickname falls back to the account username for the title.
                if (userInfo.getNickname().equals("")) {
                    tv_title.setText(userInfo.getUserName());
                } else {
                    tv_title.setText(userInfo.getNickname());
                }
                userInfo.getAvatarFileAsync(new DownloadAvatarCallback() {
                    @Override
                    public void gotResult(int i, String s, File file) {
                        if (file != null) {
                            ImageLoader.loadUrl(sdv_send_image, "file://" + file.getPath());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Android only honours `requestWindowFeature` before content is added, so the window is
        // configured here together with the layout choice.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_video_call_send;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadTargetUser();
        initCameraView();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        // Stored before registering as listener, so the call callbacks below can read the local
        // user's ID and nickname.
        myInfo = JMessageClient.getMyInfo();
        RtcCallManager.getInstance().setSendCallUiListener(this);
    }

    @Override
    public void onCallConnected(SurfaceView v) {
        // Also flips `tv_time` to visible, marking the call as connected for `sendCancelMessage`
        // and `onCallDisconnected`.
        startTimer();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(params);
        // Draws the local surface above the remote video so the small preview stays visible.
        v.setZOrderOnTop(true);
        surfaceViews.append(myInfo.getUserID(), v);
        surface_secondary_container.addView(v);
        JMRtcClient.getInstance().enableSpeakerphone(true);
    }

    @Override
    public void onCallDisconnected() {
        // Only after a connection does the duration go out, as the prefix text plus the timer's
        // current label; an unconnected call already sent its cancel text on hang-up.
        if (tv_time.getVisibility() == View.VISIBLE) {
            sendMessage("视频面试" + tv_time.getText());
        }
        // View cleanup is queued on the UI thread, while `finish` is requested immediately after.
        surface_primary_container.post(new Runnable() {
            @Override
            public void run() {
                surfaceViews.clear();
                surface_primary_container.removeAllViews();
            }
        });
        finish();
    }

    @Override
    public void onMemberJoined(UserInfo member, SurfaceView v) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(params);
        surfaceViews.append(member.getUserID(), v);
        surface_primary_container.addView(v);
        // Once remote video arrives, the layout's own camera preview is stopped, its camera
        // released and the view hidden.
        stopCamera();
    }

    @Override
    public void onMemberLeft(final UserInfo member) {
        surface_primary_container.post(new Runnable() {
            @Override
            public void run() {
                // The container is cleared only if this member was tracked, but the call is hung
                // up in either case, so any member leaving ends the call.
                SurfaceView sv = surfaceViews.get(member.getUserID());
                if (sv != null) {
                    surfaceViews.remove(member.getUserID());
                    // Removes every view in the primary container, not only this member's surface.
                    surface_primary_container.removeAllViews();
                }
                RtcCallManager.getInstance().hangupCall();
            }
        });
    }


    @OnClick({R.id.iv_hang, R.id.iv_camera_switch})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_hang:
                // Sent before hanging up, and only takes effect while not yet connected.
                sendCancelMessage();
                RtcCallManager.getInstance().hangupCall();
                break;
            case R.id.iv_camera_switch:
                JMRtcClient.getInstance().switchCamera();
                break;
        }
    }

    private void sendCancelMessage() {
        // Before connection `tv_time` is still hidden, so a hang-up at this stage counts as
        // cancelling.
        if (tv_time.getVisibility() != View.VISIBLE) {
            sendMessage("已取消");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the manager from calling back into a destroyed screen. Cancelling
        // the timer stops further label updates.
        RtcCallManager.getInstance().setSendCallUiListener(null);
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    // 通话中屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The RTC engine is reinitialised on every resume, including the first.
        JMRtcClient.getInstance().reinitEngine();
    }

    private void startTimer() {
        ll_message.setVisibility(View.GONE);
        iv_camera_switch.setVisibility(View.VISIBLE);
        tv_time.setVisibility(View.VISIBLE);
        startTime = System.currentTimeMillis();
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Elapsed time is taken from the wall clock rather than by counting ticks; for
                // example, 65,400 ms gives 65 seconds after integer division truncates.
                elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;
                // `TimerTask` runs on the timer's background thread, so the label update is posted
                // to the view's UI thread.
                tv_time.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_time.setText(DateUtils.formatDuration(elapsedSeconds));
                    }
                });
            }
        };
        // The first tick runs with no delay, then every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    private void stopCamera() {
        // The preview is stopped before the camera is released, then the view is hidden.
        cameraView.stopPreview();
        cameraView.releaseCamera();
        cameraView.setVisibility(View.GONE);
    }
}
