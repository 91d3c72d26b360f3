/*
 * Runs a one-to-one chat screen on the JMessage IM client with the partner named by the "username"
 * extra. It loads the newest stored messages and pages older ones in on pull-to-refresh. It sends
 * text, resume-card, image and voice messages and can start a JMRtc video call. Outgoing messages
 * and incoming ones from the partner, which arrive as EventBus MessageHolder events, are all
 * appended to the one messages list that MessageListAdapter renders, and each append is followed
 * by a redraw on the UI thread. Views found in initData are used by initView, and the extras read
 * in initListeners feed the history load.
 */
package com.cyteren.employ.ui.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMSignalingMessage;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.FirmMyBean;
import com.cyteren.employ.bean.ResumeIdBean;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.popup.VoiceRecordPopup;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.controller.callbacks.ActionCallbacks;
import com.cyteren.employ.ui.community.controller.impl.CheckStatusPresenter;
import com.cyteren.employ.ui.community.dynamics.CraftsmanDetailActivity;
import com.cyteren.employ.ui.home.company.detail.page.EnterpriseDetailActivity;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.ui.message.adapter.MessageListAdapter;
import com.cyteren.employ.ui.message.callback.MessageCallbacks;
import com.cyteren.employ.ui.message.carema.CameraActivity;
import com.cyteren.employ.ui.message.presenter.ChatPresenter;
import com.cyteren.employ.ui.message.irecyclerview.IRecyclerView;
import com.cyteren.employ.ui.message.irecyclerview.RefreshListener;
import com.cyteren.employ.ui.message.model.MessageHolder;
import com.cyteren.employ.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.UserPrefs;
import com.cyteren.employ.view.custromview.VoiceTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天界面
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener,
        ActionCallbacks.ActionListener, MessageCallbacks.FirmResumeListener, RefreshListener {

    /**
     * Request codes for startActivityForResult; onActivityResult also requires a specific result
     * code from each launched screen before it reads the returned data.
     */
    private static final int REQUEST_CODE_CAPTURE = 300;
    private static final int REQUEST_CODE_IMAGE = 400;
    /**
     * Input bar modes used by setVoiceMode; refreshMessageList also reuses MODE_VOICE as its "list
     * changed" flag and MODE_KEYBOARD as "nothing new loaded".
     */
    private static final int MODE_KEYBOARD = 0;
    private static final int MODE_VOICE = 1;

    /**
     * Static handle to the chat screen being shown; set in getLayoutId and cleared in onDestroy
     * only while it still refers to this instance.
     */
    public static ChatActivity instance;

    /**
     * Resume card last handled by onResumeAction; onActionSelected reads its id, so onResumeAction
     * must have run first.
     */
    private ResumeIdBean selectedResume;
    private CheckStatusPresenter resumeController;
    private Conversation conversation;
    private ChatPresenter chatPresenter;

    private View decorView;
    private InputMethodManager inputMethodManager;
    private MessageListAdapter messageAdapter;
    private VoiceRecordPopup voiceRecorder;
    private UserInfo myInfo;

    private String targetUsername;
    private String targetNickname;
    private String selfNickname;

    private int userType;
    /**
     * Adapter position to jump back to after older messages are prepended, shifted by the number
     * of rows inserted so the same message stays in view.
     */
    private int lastVisiblePosition;
    /**
     * Index, counted from the oldest stored message, of the first message already loaded; paging
     * reads the block just below it until it is 0 or less.
     */
    private int loadOffset;
    /**
     * Total number of stored messages when the conversation was opened.
     */
    private int messageCount;
    /**
     * Current input mode, MODE_KEYBOARD or MODE_VOICE, flipped by the voice button and forced back
     * to keyboard by the camera, image and resume actions.
     */
    private int voiceMode;

    /**
     * The same list object is handed to the adapter, so history, paged older messages at the front
     * and new messages at the end only need notifyDataSetChanged to show.
     */
    private List<Message> messages = new ArrayList<>();

    private ImageView backButton;
    private ImageView detailButton;
    private ImageView sendButton;
    private ImageView voiceButton;
    private TextView nicknameView;

    private EditText inputEditText;

    private LinearLayout cameraLayout;
    private LinearLayout imageLayout;
    private LinearLayout voiceLayout;
    private LinearLayout resumeLayout;
    private LinearLayout videoCallLayout;

    private RelativeLayout voiceSendLayout;
    private VoiceTextView voiceSendView;

    private IRecyclerView messageList;

    @Override
    protected int getLayoutId() {
        // Assigned while the layout id is fetched, so instance points at this activity before any
        // view is set up.
        instance = this;
        return R.layout.activity_chat;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.color_202020), 0);
        // Subscribes chatEvent; onDestroy unregisters, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        backButton = findViewById(R.id.iv_back);
        sendButton = findViewById(R.id.iv_send);
        detailButton = findViewById(R.id.iv_detail);
        inputEditText = findViewById(R.id.et_input_message);
        messageList = findViewById(R.id.iRecyclerView);
        nicknameView = findViewById(R.id.tv_nickname);
        cameraLayout = findViewById(R.id.ll_camera);
        imageLayout = findViewById(R.id.ll_image);
        voiceLayout = findViewById(R.id.ll_voice);
        voiceButton = findViewById(R.id.iv_voice);
        resumeLayout = findViewById(R.id.ll_resume);
        videoCallLayout = findViewById(R.id.ll_video_call);
        voiceSendLayout = findViewById(R.id.rl_voice_send);
        voiceSendView = findViewById(R.id.tv_voice_send);
    }

    @Override
    protected void initView() {
        decorView = getWindow().peekDecorView();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        sendButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        imageLayout.setOnClickListener(this);
        voiceLayout.setOnClickListener(this);
        resumeLayout.setOnClickListener(this);
        videoCallLayout.setOnClickListener(this);

        // 触摸消息列表收起输入法
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    hideKeyboard(MODE_KEYBOARD);
                }
                return false;
            }
        });

        // 语音录制
        voiceSendView.setOnVoiceTouchListener(new VoiceTextView.VoiceTouchListener() {
            @Override
            public void onStart() {
                // Each press builds a fresh recorder popup; its finish listener hands the file
                // path and the duration, cast to int, to startLoginActivity, which sends them as a
                // voice message.
                voiceRecorder = new VoiceRecordPopup(ChatActivity.this, voiceSendView);
                voiceRecorder.setListener(new VoiceRecordPopup.RecordFinishListener() {
                    @Override
                    public void onRecordFinished(String filePath, long duration) {
                        startLoginActivity(filePath, (int) duration);
                    }
                });
            }

            @Override
            public void onMove(boolean isUp) {
                if (voiceRecorder != null) {
                    voiceRecorder.setMessageHighlight(isUp);
                }
                voiceSendView.setText(isUp ? "松开取消" : "松开发送");
            }

            @Override
            public void onEnd(boolean isCancel) {
                // Resets the label first, then stops the recorder and passes along whether the
                // gesture ended as a cancel.
                voiceSendView.setText("松开发送");
                if (voiceRecorder != null) {
                    voiceRecorder.stopRecording(isCancel);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        // Order matters: the extras supply targetNickname and targetUsername for initChatData and
        // loadHistoryMessages, and initChatData sets userType before updateResumeButton reads it.
        readIntentExtras();
        initChatData();
        updateResumeButton();
        loadHistoryMessages();
    }

    private void readIntentExtras() {
        targetUsername = getIntent().getStringExtra("username");
        targetNickname = getIntent().getStringExtra("nickname");
    }

    private void initChatData() {
        resumeController = new CheckStatusPresenter(this);
        chatPresenter = new ChatPresenter(this);

        if (targetNickname != null) {
            nicknameView.setText(targetNickname);
        }
        userType = UserPrefs.getInstance().getType();
        myInfo = JMessageClient.getMyInfo();
        // For userType 0 the sender name comes straight from the IM profile; for other types
        // selfNickname stays unset until onFirmSelected stores a firm name.
        if (userType == 0) {
            selfNickname = myInfo.getNickname();
        } else {
            chatPresenter.loadFirmList();
        }
    }

    private void updateResumeButton() {
        // The resume button shows only for userType 0, the same branch that took the IM nickname
        // in initChatData.
        resumeLayout.setVisibility(userType == 0 ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("WrongConstant")
    private void loadHistoryMessages() {
        // 加载历史消息
        conversation = JMessageClient.getSingleConversation(targetUsername);
        List<Message> history;
        // Only the newest ten messages load at first. With 25 stored, loadOffset is 15 and
        // messages 15 to 24 are read; with 8 stored it is -2, so all 8 are read from 0 and paging
        // has nothing left. With no conversation the list stays empty but the adapter is still
        // attached.
        if (conversation != null) {
            history = conversation.getAllMessage();
            if (history != null) {
                messageCount = history.size();
                loadOffset = messageCount - 10;
                if (loadOffset > 0) {
                    history = conversation.getMessagesFromOldest(loadOffset, 10);
                } else {
                    history = conversation.getMessagesFromOldest(0, messageCount);
                }
                if (history != null) {
                    messages.addAll(history);
                }
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageList.setLayoutManager(layoutManager);
        messageAdapter = new MessageListAdapter(this, messages, targetUsername, messageList);
        messageList.setIAdapter(messageAdapter);
        messageList.setOnRefreshListener(this);
        // Card taps open the presenter's detail for the card's object id with type 1, while the
        // title-bar detail button uses type 0 with the partner's username; image taps open the
        // viewer with a one-element list under "imageUrl".
        messageAdapter.setListener(new MessageListAdapter.OnMessageActionListener() {
            @Override
            public void onCardClick(int position, String objectId) {
                chatPresenter.openDetail(objectId, 1);
            }

            @Override
            public void onImageClick(String url) {
                Intent intent = new Intent(ChatActivity.this, ShowBigImageActivity.class);
                List<String> imgPaths = new ArrayList<>();
                imgPaths.add(url);
                intent.putExtra("imageUrl", (Serializable) imgPaths);
                startActivity(intent);
            }
        });
        // Draws the loaded history and scrolls to the end so the newest message is visible.
        notifyMessageChanged();
    }

    @Override
    public void onFirmSelected(FirmMyBean firmMyBean) {
        // The firm name becomes the sender name used in notifications and card titles; it is saved
        // to prefs and pushed to the IM profile through updateMyNickname.
        selfNickname = firmMyBean.name;
        UserPrefs.getInstance().saveName(selfNickname);
        updateMyNickname(selfNickname);
    }

    /**
     * Delivered on the main thread; messages from any sender other than targetUsername are
     * ignored, so only this partner's messages are appended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatEvent(MessageHolder messageHolder) {
        Message message = messageHolder.getMessage();
        if (message.getFromUser().getUserName().equals(targetUsername)) {
            addMessage(messages, message);
            notifyMessageChanged();
        }
    }

    private void saveScrollPosition() {
        RecyclerView.LayoutManager layoutManager = messageList.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // Uses the last fully visible row, read before the list changes, as the anchor for
            // restoring the scroll after older messages are inserted.
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }
    }

    @Override
    public void loadMoreMessages() {
        saveScrollPosition();
        // Paging trace from loadOffset 15: 15-10=5 is positive, so messages 5 to 14 are read,
        // loadOffset becomes 5 and the anchor moves by 10; next call 5-10 is not positive, so 0 to
        // 4 are read, anchor +5, loadOffset 0; later calls only stop the refresh indicator.
        // Exactly 10 left also takes the second branch.
        if (loadOffset > 0 && conversation != null) {
            List<Message> olders;
            if (loadOffset - 10 > 0) {
                loadOffset -= 10;
                olders = conversation.getMessagesFromOldest(loadOffset, 10);
                lastVisiblePosition += 10;
            } else {
                olders = conversation.getMessagesFromOldest(0, loadOffset);
                lastVisiblePosition += loadOffset;
                loadOffset = 0;
            }
            if (olders != null) {
                // Inserted at index 0 so the list stays oldest-first.
                messages.addAll(0, olders);
                refreshMessageList(MODE_VOICE);
            }
        } else {
            refreshMessageList(MODE_KEYBOARD);
        }
    }

    private void refreshMessageList(int mode) {
        // Posted to the list so it runs on the UI thread after the current pass; only MODE_VOICE
        // redraws and jumps to the saved anchor, but the refresh indicator is cleared in every
        // case.
        messageList.post(new Runnable() {
            @Override
            public void run() {
                if (mode == MODE_VOICE) {
                    messageAdapter.notifyDataSetChanged();
                    messageList.scrollToPosition(lastVisiblePosition);
                }
                messageList.setRefreshing(false);
            }
        });
    }

    private void notifyMessageChanged() {
        // runOnUiThread lets this be called from any thread; it redraws the whole list and then
        // scrolls to its end so the newest message shows.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageAdapter.notifyDataSetChanged();
                messageList.scrollToPosition(messageAdapter.getItemCount() + 1);
            }
        });
    }

    private void setVoiceMode(int mode) {
        // Keyboard mode hides the hold-to-talk bar and shows the plain voice icon; voice mode
        // shows the bar and the selected icon.
        voiceMode = mode;
        voiceButton.setImageResource(mode == MODE_KEYBOARD ? R.mipmap.btn_speak_voice : R.mipmap.btn_speak_voice_selected);
        voiceSendLayout.setVisibility(mode == MODE_KEYBOARD ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored; otherwise each branch needs both its request code and the
        // exact result code its screen returns, 301 for the camera and 19901026 for the picker.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == REQUEST_CODE_CAPTURE && resultCode == 301) {
                String photoPath = data.getStringExtra("photoUrl");
                sendImageMessage(photoPath);
            }

            if (requestCode == REQUEST_CODE_IMAGE && resultCode == 19901026) {
                ArrayList<Media> imgs = data.getParcelableArrayListExtra("select_result");
                if (imgs != null && imgs.size() > 0) {
                    // Every picked picture is sent as its own image message, in picker order, at
                    // most 9 per pick as limited in onClick.
                    for (Media file : imgs) {
                        sendImageMessage(file.path);
                    }
                }
            }
        }
    }

    private void sendImageMessage(String path) {
        // Reuses the stored single conversation or creates one; if both give null, the image is
        // dropped without any message to the user.
        Conversation convo = JMessageClient.getSingleConversation(targetUsername);
        if (convo == null) {
            convo = Conversation.createSingleConversation(targetUsername);
        }
        if (convo == null) {
            return;
        }
        Message message = null;
        File file = new File(path);
        try {
            // IMKeyType 3 tags image content, matching text 0, resume card 1 and voice 2. If the
            // file cannot be opened the constructor throws FileNotFoundException, and nothing is
            // shown or sent.
            ImageContent imageContent = new ImageContent(file);
            imageContent.setNumberExtra("IMKeyType", 3);
            message = convo.createSendMessage(imageContent);
            message.setOnSendCompleteCallback(new SendCompleteCallback(message));
            // Shown locally before sendMessage so it appears at once; SendCompleteCallback redraws
            // the list when the send result comes back.
            addMessage(messages, message);
            notifyMessageChanged();
            // Asks for a read receipt, offline retention and a custom notification whose title is
            // fixed and whose text starts with selfNickname as the sender.
            MessageSendingOptions options = new MessageSendingOptions();
            options.setNeedReadReceipt(true);
            options.setRetainOffline(true);
            options.setShowNotification(true);
            options.setCustomNotificationEnabled(true);
            options.setNotificationTitle("收到一条消息通知");
            options.setNotificationAtPrefix(selfNickname);
            options.setNotificationText(selfNickname + ":" + "发送一张图片");
            JMessageClient.sendMessage(message, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a recorded file as a voice message with its duration, following the same conversation,
     * display and notification steps as sendImageMessage but tagged IMKeyType 2.
     */
    private void startLoginActivity(String url, int duration) {
        Conversation convo = JMessageClient.getSingleConversation(targetUsername);
        if (convo == null) {
            convo = Conversation.createSingleConversation(targetUsername);
        }
        if (convo == null) {
            return;
        }
        Message message = null;
        File file = new File(url);
        try {
            VoiceContent voiceContent = new VoiceContent(file, duration);
            voiceContent.setNumberExtra("IMKeyType", 2);
            message = convo.createSendMessage(voiceContent);
            message.setOnSendCompleteCallback(new SendCompleteCallback(message));
            addMessage(messages, message);
            notifyMessageChanged();
            MessageSendingOptions options = new MessageSendingOptions();
            options.setNeedReadReceipt(true);
            options.setRetainOffline(true);
            options.setShowNotification(true);
            options.setCustomNotificationEnabled(true);
            options.setNotificationTitle("收到一条消息通知");
            options.setNotificationAtPrefix(selfNickname);
            options.setNotificationText(selfNickname + ":" + "发送一条语音");
            JMessageClient.sendMessage(message, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Send-complete listener attached to every outgoing message; it redraws the adapter whatever
     * result code arrives.
     */
    private class SendCompleteCallback extends BasicCallback {
        private Message message;

        public SendCompleteCallback(Message message) {
            this.message = message;
        }

        @Override
        public void gotResult(int code, String s) {
            ChatActivity.this.messageAdapter.notifyDataSetChanged();
        }
    }

    private void addMessage(List<Message> list, Message message) {
        list.add(message);
    }

    private void hideKeyboard(int mode) {
        // Uses the decor view's window token captured in initView to close the soft keyboard.
        inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
    }

    /**
     * type 0 sends plain chat text; any other type sends a resume card tagged IMKeyType 1 with a
     * title built from selfNickname. The input box is cleared in both cases, and the notification
     * text is the sender name, a colon and the content.
     */
    private void sendTextMessage(String content, int type) {
        Conversation convo = JMessageClient.getSingleConversation(targetUsername);
        if (convo == null) {
            convo = Conversation.createSingleConversation(targetUsername);
        }
        if (convo == null) {
            return;
        }
        TextContent textContent = new TextContent(content);
        if (type == 0) {
            textContent.setNumberExtra("IMKeyType", 0);
        } else {
            textContent.setNumberExtra("IMKeyType", 1);
            textContent.setStringExtra("IMKeyCardTitle", selfNickname + "的简历");
        }
        Message message = convo.createSendMessage(textContent);
        message.setOnSendCompleteCallback(new SendCompleteCallback(message));
        addMessage(messages, message);
        notifyMessageChanged();
        inputEditText.setText("");
        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(true);
        options.setRetainOffline(true);
        options.setShowNotification(true);
        options.setCustomNotificationEnabled(true);
        options.setNotificationTitle("收到一条消息通知");
        options.setNotificationAtPrefix(selfNickname);
        options.setNotificationText(selfNickname + ":" + content);
        JMessageClient.sendMessage(message, options);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send:
                String text = inputEditText.getText().toString();
                // Only an exactly empty string is rejected with a toast; whitespace-only text is
                // still sent.
                if (!text.equals("")) {
                    sendTextMessage(text, 0);
                } else {
                    Toast.makeText(ChatActivity.this, "消息不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_detail:
                // Opens the partner's detail through the presenter with type 0, using the username
                // rather than a card id.
                chatPresenter.openDetail(targetUsername, 0);
                break;
            case R.id.ll_camera:
                setVoiceMode(MODE_KEYBOARD);
                // Opens the camera with jumpCode 2; the photo path comes back in onActivityResult
                // under "photoUrl".
                Intent cameraIntent = new Intent(ChatActivity.this, CameraActivity.class);
                cameraIntent.putExtra("jumpCode", 2);
                startActivityForResult(cameraIntent, REQUEST_CODE_CAPTURE);
                break;
            case R.id.ll_image:
                setVoiceMode(MODE_KEYBOARD);
                Intent imageIntent = new Intent(this, PickerActivity.class);
                // Picker mode 100 with a limit of 9 pictures; results come back under
                // "select_result".
                imageIntent.putExtra("select_mode", 100);
                imageIntent.putExtra("max_select_count", 9);
                startActivityForResult(imageIntent, REQUEST_CODE_IMAGE);
                break;
            case R.id.ll_voice:
                if (voiceMode == MODE_KEYBOARD) {
                    setVoiceMode(MODE_VOICE);
                } else {
                    setVoiceMode(MODE_KEYBOARD);
                }
                break;
            case R.id.ll_resume:
                setVoiceMode(MODE_KEYBOARD);
                showResumeConfirm();
                break;
            case R.id.ll_video_call:
                // Sets 720P, fetches the partner's UserInfo, then places a video call; result code
                // 0 opens VideoCallSendActivity with receiveUser, any other code shows a toast
                // that the partner is offline. Missing user info is only logged.
                JMRtcClient.getInstance().setVideoProfile(JMRtcClient.VideoProfile.Profile_720P);
                JMessageClient.getUserInfo(targetUsername, new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMsg, UserInfo userInfo) {
                        Log.d("ChatActivity", "get user info complete. code = " + responseCode + " msg = " + responseMsg);
                        if (userInfo != null) {
                            JMRtcClient.getInstance().call(Collections.singletonList(userInfo), JMSignalingMessage.MediaType.VIDEO, new BasicCallback() {
                                @Override
                                public void gotResult(int code, String desc) {
                                    Log.i("ChatActivity", "call send complete . code = " + code + " msg = " + desc);
                                    Log.i("ChatActivity", "gotResult: 发起通话成功");
                                    if (code == 0) {
                                        Intent intent = new Intent(ChatActivity.this, VideoCallSendActivity.class);
                                        intent.putExtra("receiveUser", targetUsername);
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(ChatActivity.this, "对方不在线，请稍后再试", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            Log.i("ChatActivity", "gotResult: 发起失败");
                        }
                    }
                });
                break;
        }
    }

    private void showResumeConfirm() {
        // Confirmation dialog; the listener set on it sends the resume card through
        // sendTextMessage with type 1.
        AlertHelper resumeDialog = new AlertHelper.AlertBuilder()
                .setTitle("给你发了简历")
                .setPositiveText("确定")
                .setNegativeText("取消").build(this);
        resumeDialog.setListener(this::sendResumeCard);
        resumeDialog.showSafely();
    }

    private void sendResumeCard() {
        sendTextMessage("给你发了简历", 1);
    }

    private void updateMyNickname(String nickname) {
        // Sets the nickname on the current IM profile and uploads it with UserInfo.Field.all; the
        // result is ignored.
        UserInfo info = JMessageClient.getMyInfo();
        info.setNickname(nickname);
        JMessageClient.updateMyInfo(UserInfo.Field.all, info, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // no-op
            }
        });
    }

    /**
     * Public way to append a message; unlike chatEvent it applies no sender filter before adding
     * and redrawing.
     */
    public void appendMessage(Message message) {
        addMessage(messages, message);
        notifyMessageChanged();
    }

    @Override
    public void onActionSelected(int action) {
        Intent intent;
        String extra = null;
        if (action == 4) {
            intent = new Intent(this, CraftsmanDetailActivity.class);
            extra = "account_id";
        } else {
            intent = new Intent(this, PersonDetailActivity.class);
            extra = "id";
        }
        startActivity(intent.putExtra(extra, selectedResume.id));
    }

    @Override
    public void onResumeAction(ResumeIdBean resume, int action) {
        // Action 1 checks another user's resume through the controller or opens MyResumeActivity
        // for one's own id; other actions check when user_type is 0, otherwise open the enterprise
        // detail with the resume id as "account_id".
        int selfId = UserPrefs.getInstance().getId();
        selectedResume = resume;
        if (action == 1) {
            if (resume.id != selfId) {
                resumeController.check(resume.id, 0);
            } else {
                startActivity(new Intent(this, MyResumeActivity.class));
            }
            return;
        }
        if (resume.user_type == 0) {
            resumeController.check(resume.id, 0);
            return;
        }
        startActivity(new Intent(this, EnterpriseDetailActivity.class)
                .putExtra("account_id", resume.id));
    }

    @Override
    protected void onDestroy() {
        // Stops any voice playback, unregisters from EventBus and clears instance only if it still
        // points here, so a newer chat screen keeps its reference.
        messageAdapter.stopPlaying();
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
