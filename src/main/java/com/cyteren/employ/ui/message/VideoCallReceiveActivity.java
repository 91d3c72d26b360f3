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
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.message.call.ReceiveCallUiListener;
import com.cyteren.employ.ui.message.call.RtcCallManager;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.view.custromview.CameraView;

import java.util.Timer;
import java.util.TimerTask;

public class VideoCallReceiveActivity extends BaseActivity implements ReceiveCallUiListener {

    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;

    @BindView(R.id.ll_hang)
    LinearLayout ll_hang;

    @BindView(R.id.ll_refuse)
    LinearLayout ll_refuse;

    @BindView(R.id.iv_answer)
    ImageView iv_answer;

    @BindView(R.id.iv_hang)
    ImageView iv_hang;

    @BindView(R.id.iv_refuse)
    ImageView iv_refuse;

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

    private String peerUsername;  //对方的用户名
    private LongSparseArray<SurfaceView> surfaceViews = new LongSparseArray<>();
    private Timer callTimer;    //通话计时器
    private long callStartTime, callDuration;

    private UserInfo myInfo;

    private String nickname, userIcon;
    private CameraView cameraView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        readIntentExtras();

        initCameraView();
    }

    @Override
    protected int getLayoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_video_call_receive;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        myInfo = JMessageClient.getMyInfo();
        JMRtcClient.getInstance().setVideoProfile(JMRtcClient.VideoProfile.Profile_720P);
        RtcCallManager.getInstance().setReceiveCallUiListener(this);
    }


    @Override
    public void onCallConnected(SurfaceView surfaceView) {
        showConnectedState();

        surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        surfaceView.setZOrderOnTop(true);
        //自己的view
        surfaceViews.append(myInfo.getUserID(), surfaceView);
        surface_secondary_container.addView(surfaceView);
        JMRtcClient.getInstance().enableSpeakerphone(true);
    }

    @Override
    public void onCallDisconnected() {
        surface_primary_container.post(new Runnable() {
            @Override
            public void run() {
                surfaceViews.clear();
                surface_primary_container.removeAllViews();
            }
        });
    }

    @Override
    public void onMemberLeft(final UserInfo leaveUser) {
        surface_primary_container.post(new Runnable() {
            @Override
            public void run() {
                SurfaceView leavingSurface = surfaceViews.get(leaveUser.getUserID());
                if (leavingSurface != null) {
                    surfaceViews.remove(leaveUser.getUserID());
                    surface_primary_container.removeAllViews();
                }
                //对方挂断 己方也应该挂断
                RtcCallManager.getInstance().hangupCall();
                finish();
            }
        });
    }

    @Override
    public void onMemberJoined(UserInfo userInfo, SurfaceView surfaceView) {
        //对方的view
        surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        surfaceViews.append(userInfo.getUserID(), surfaceView);
        surface_primary_container.addView(surfaceView);

        releaseCameraView();
    }

    @Override
    public void onBackPressed() {

    }

    private void sendRefuseMessage(String message) {
        Conversation conversation = JMessageClient.getSingleConversation(peerUsername);
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(peerUsername);
        }
        if (conversation == null) {
            return;
        }


        TextContent content = new TextContent(message);
        content.setNumberExtra("IMKeyType", 4);
        final Message msg = conversation.createSendMessage(content);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if (i == 0) {
                    if(ChatActivity.instance!=null)
                    ChatActivity.instance.appendMessage(msg);
                }
            }
        });

        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(true);
        options.setRetainOffline(true);
        options.setShowNotification(true);
        options.setCustomNotificationEnabled(true);
        options.setNotificationTitle("收到一条消息通知");
        options.setNotificationAtPrefix(myInfo.getNickname());
        options.setNotificationText(myInfo.getNickname() + ":" + message);

        JMessageClient.sendMessage(msg, options);
    }

    @OnClick({R.id.iv_refuse, R.id.iv_answer, R.id.iv_hang, R.id.iv_camera_switch})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_refuse:
                sendRefuseMessage("已拒绝");
                RtcCallManager.getInstance().refuseCall();
                finish();
                break;
            case R.id.iv_answer:
                RtcCallManager.getInstance().acceptCall();

                break;
            case R.id.iv_hang:
                RtcCallManager.getInstance().hangupCall();
                finish();
                break;
            case R.id.iv_camera_switch:
                JMRtcClient.getInstance().switchCamera();
                break;

        }
    }

    private void readIntentExtras() {
        nickname = getIntent().getStringExtra("nickname");
        peerUsername = getIntent().getStringExtra("username");
        userIcon = getIntent().getStringExtra("usericon");
        tv_title.setText(nickname);
        if (!userIcon.equals("")) {
            ImageLoader.loadUrl(sdv_send_image, "file://" + userIcon);
        }
    }

    private void initCameraView() {
        cameraView = (CameraView) findViewById(R.id.video_receiver_view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RtcCallManager.getInstance().setReceiveCallUiListener(null);
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JMRtcClient.getInstance().reinitEngine();
    }

    private void showConnectedState() {
        ll_answer.setVisibility(View.GONE);
        ll_refuse.setVisibility(View.GONE);
        ll_message.setVisibility(View.GONE);
        ll_hang.setVisibility(View.VISIBLE);
        iv_camera_switch.setVisibility(View.VISIBLE);
        tv_time.setVisibility(View.VISIBLE);
        callStartTime = System.currentTimeMillis();
        callTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                callDuration = (System.currentTimeMillis() - callStartTime) / 1000;
                tv_time.post(new Runnable() {
                    @Override
                    public void run() {
                        tv_time.setText(DateUtils.formatDuration(callDuration));
                    }
                });
            }
        };
        callTimer.schedule(timerTask, 0, 1000);
    }

    private void releaseCameraView() {
        cameraView.stopPreview();
        cameraView.releaseCamera();
        cameraView.setVisibility(View.GONE);
    }

}
