/*
 * Renders a chat conversation as a list in which every row holds both a sent and a received
 * layout, and binding shows one of them according to the message direction. bindItem decides
 * whether a time header appears, and bindContent turns each message into one of five numeric kinds
 * (text, card, voice, image, video) that choose the visible child views. Voice and image rows
 * download their files asynchronously and only then attach sizes and click handlers. Voice
 * playback is tracked by the adapter's shared MediaPlayer together with the playing message id,
 * icon and side. Card and image taps are passed to an OnMessageActionListener that must be set
 * before rows are clicked.
 */
package com.cyteren.employ.ui.message.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.util.ReadRecordPrefs;
import com.cyteren.employ.ui.message.irecyclerview.IRecyclerView;
import com.cyteren.employ.ui.message.irecyclerview.IRecyclerViewHolder;
import com.cyteren.employ.view.custromview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

/**
 * 聊天内容展示adapter
 */
public class MessageListAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is stored by reference, so the caller must notify the adapter after
     * changing it.
     */
    private List<Message> messages;
    private Activity context;
    private OnMessageActionListener listener;
    private LayoutInflater inflater;
    private int largeSize;
    private int smallSize;
    /**
     * The conversation peer's user name, passed to getUserInfo to fetch the avatar shown on
     * received rows.
     */
    private String targetUsername;
    /**
     * Both avatars are cached after the first lookup so that later bindings reuse them without
     * another request.
     */
    private Bitmap peerAvatar;
    private Bitmap selfAvatar;
    private IRecyclerView listView;

    private AnimationDrawable voiceAnimation;
    /**
     * Starts as an idle player. It is set to null whenever playback is stopped or finishes, and
     * playVoice creates a new one for each clip.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Server message id of the clip being played, or -1 when nothing is playing; playVoice
     * compares against it to decide between stopping and starting.
     */
    private long playingMessageId = -1;
    /**
     * The icon and side (0 for sent, 1 for received) of the playing clip, kept so that starting
     * another clip or calling stopPlaying can reset the icon it was animating.
     */
    private SimpleDraweeView playingView;
    private int playingType;


    /**
     * Only the context and the peer user name are needed by the binding code. The two pixel sizes
     * are converted once from 43dp and 75dp.
     */
    public MessageListAdapter(Activity context, List<Message> messages, String key, IRecyclerView recyclerView) {
        this.messages = messages;
        this.context = context;
        this.targetUsername = key;
        this.listView = recyclerView;
        inflater = LayoutInflater.from(context);
        smallSize = DensityUtil.dpToPx(context, 43);
        largeSize = DensityUtil.dpToPx(context, 75);
    }

    /**
     * The viewType is not used, so every row is created from the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MessageViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * One layout holds the send, receive and time views together, and binding only toggles their
     * visibility, so a recycled holder must have every relevant view reset on each bind.
     */
    public MessageViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_adapter_message_list, parent, false);
        return new MessageViewHolder(view);
    }

    /**
     * 停止录音播放
     */
    public void stopPlaying() {
        // This only acts while audio is actually playing; a paused or already finished player is
        // left alone. Releasing and nulling the player makes the next playVoice call create a
        // fresh one.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            resetVoiceIcon(playingType, playingView);
            playingMessageId = -1;
        }
    }

    /**
     * The time header is shown for the first row and whenever at least 60,000 ms separate a
     * message from the one before it. For example, creation times of 10:00:00 and 10:00:59 differ
     * by 59,000 ms, so the second row hides its header. A gap of exactly one minute shows it.
     */
    public void bindItem(MessageViewHolder holder, int position) {
        Message message = messages.get(position);
        long messageTime = message.getCreateTime();

        if (position == 0 || messageTime - messages.get(position - 1).getCreateTime() >= 60 * 1000) {
            bindTime(holder, messageTime);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }

        // The content is read again from the list at the same position, so it belongs to the
        // message above.
        bindContent(holder, message, position, messages.get(position).getContent());
    }


    public void setListener(OnMessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows exactly one of the five sent-content views: 0 text, 1 card, 2 voice, 3 image, 4 video.
     * A value outside 0 to 4 hides all five.
     */
    public void setSendContentVisibility(MessageViewHolder holder, int type) {
        holder.sendText.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        holder.sendCardLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        holder.sendVoiceLayout.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        holder.sendImage.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        holder.sendVideoLayout.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * The same mapping as for sent content, applied to the received side.
     */
    public void setReceiveContentVisibility(MessageViewHolder holder, int type) {
        holder.receiveText.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        holder.receiveCardLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        holder.receiveVoiceLayout.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        holder.receiveImage.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        holder.receiveVideoLayout.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Finds every child view once when the row is created and handles taps on card layouts. Image
     * views get the holder as listener here, but bindImage replaces it once a download finishes.
     */
    public class MessageViewHolder extends IRecyclerViewHolder implements View.OnClickListener {
        private RelativeLayout receiveLayout;
        private CircleImageView receiveIcon;
        private TextView receiveText;

        private RelativeLayout sendLayout;
        private CircleImageView sendIcon;
        private TextView sendText;

        private ProgressBar progressBar;
        private ImageView errorIcon;
        private TextView timeText;

        private RelativeLayout receiveCardLayout;
        private TextView receiveCardTitle, receiveCardLook;
        private RelativeLayout sendCardLayout;
        private TextView sendCardTitle, sendCardLook;
        private SimpleDraweeView receiveImage;
        private SimpleDraweeView sendImage;
        private RelativeLayout receiveVoiceLayout, sendVoiceLayout;
        private TextView receiveVoiceTime, sendVoiceTime;
        private SimpleDraweeView receiveVoice, sendVoice;
        private ImageView unreadIcon;
        private TextView sendVideoText;
        private RelativeLayout sendVideoLayout;
        private TextView receiveVideoText;
        private RelativeLayout receiveVideoLayout;

        public MessageViewHolder(View itemView) {
            super(itemView);

            receiveLayout = itemView.findViewById(R.id.rl_receive);
            receiveIcon = itemView.findViewById(R.id.iv_receiveIcon);
            receiveText = itemView.findViewById(R.id.tv_receive_message);

            sendLayout = itemView.findViewById(R.id.rl_send);
            sendIcon = itemView.findViewById(R.id.iv_sendIcon);
            sendText = itemView.findViewById(R.id.tv_send_message);

            timeText = itemView.findViewById(R.id.tv_time);

            receiveCardLayout = itemView.findViewById(R.id.rl_receive_card);
            receiveCardTitle = itemView.findViewById(R.id.tv_card_receive_title);
            receiveCardLook = itemView.findViewById(R.id.tv_card_receive_look);
            receiveImage = itemView.findViewById(R.id.sdv_receive_image);
            receiveVoiceLayout = itemView.findViewById(R.id.rl_voice_receive);
            receiveVoiceTime = itemView.findViewById(R.id.tv_receive_voice_time);
            receiveVoice = itemView.findViewById(R.id.sdv_receive_voice);
            unreadIcon = itemView.findViewById(R.id.iv_no_read);

            sendCardLayout = itemView.findViewById(R.id.rl_send_card);
            sendCardTitle = itemView.findViewById(R.id.tv_card_send_title);
            sendCardLook = itemView.findViewById(R.id.tv_card_send_look);
            sendImage = itemView.findViewById(R.id.sdv_send_image);
            sendVoiceLayout = itemView.findViewById(R.id.rl_voice_send);
            sendVoiceTime = itemView.findViewById(R.id.tv_send_voice_time);
            sendVoice = itemView.findViewById(R.id.sdv_send_voice);
            sendVoice = itemView.findViewById(R.id.sdv_send_voice);

            sendVideoText = itemView.findViewById(R.id.tv_send_video_message);
            sendVideoLayout = itemView.findViewById(R.id.rl_send_video);
            receiveVideoText = itemView.findViewById(R.id.tv_receive_video_message);
            receiveVideoLayout = itemView.findViewById(R.id.rl_receive_video);


            errorIcon = itemView.findViewById(R.id.iv_error);
            progressBar = itemView.findViewById(R.id.progressbar);

            // Image taps registered here fall into the default branch below and do nothing until
            // bindImage installs its own listener.
            sendCardLayout.setOnClickListener(this);
            receiveCardLayout.setOnClickListener(this);
            receiveImage.setOnClickListener(this);
            sendImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter position is shifted down by two before it indexes messages, so the index
            // depends on how the hosting list places its rows.
            int position = getAdapterPosition() - 2;
            int viewId = v.getId();
            switch (viewId) {
                case R.id.rl_receive_card:
                case R.id.rl_send_card:
                    // Reports the sender id of the tapped message. The listener has to be set
                    // beforehand because it is called without a null check.
                    listener.onCardClick(position, messages.get(position).getFromID());
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * Stops the shared animation, which playVoice assigns, and puts the static icon back: the
     * black icon for side 1 (received) and the other icon for side 0 (sent).
     */
    private void resetVoiceIcon(int type, SimpleDraweeView icon) {
        voiceAnimation.stop();
        if (type == 1) {
            ImageLoader.loadResourceBitmap(icon, R.mipmap.icon_speak_voice_black);
        } else {
            ImageLoader.loadResourceBitmap(icon, R.mipmap.icon_speak_voice_write);
        }

    }

    /**
     * 语音读取情况
     */
    private void updateReadStatus(ImageView unreadIcon, Message message) {
        // Read voice messages are kept as a set of server message ids stored as strings. A missing
        // set counts as nothing read, so the unread marker stays visible.
        Set set = ReadRecordPrefs.getInstance().getVoiceRead();
        if (set == null || !set.contains(String.valueOf(message.getServerMessageId()))) {
            unreadIcon.setVisibility(View.VISIBLE);
        } else {
            unreadIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 信息时间
     */
    private void bindTime(MessageViewHolder holder, long time) {
        holder.timeText.setVisibility(View.VISIBLE);
        // The wording of the header comes from DateUtils.formatSmartDate.
        String ft = DateUtils.formatSmartDate(time);
        holder.timeText.setText(ft);
    }

    private void bindContent(final MessageViewHolder holder, final Message message, final int position, MessageContent messageContent) {

        // Defaults stay as text kind 0 with an empty card title if nothing below changes them.
        int type = 0;
        String cardTitle = "";
        try {
            // The kind comes from the numeric extra "IMKeyType", and only kind 1 reads the card
            // title extra. When reading the extra throws, for example because no number is stored,
            // the kind is inferred from the content type instead: voice becomes 2, image becomes
            // 3, and any other type stays 0.
            type = messageContent.getNumberExtra("IMKeyType").intValue();
            if (type == 1) {
                cardTitle = messageContent.getStringExtra("IMKeyCardTitle");
            }
        } catch (Exception e) {
            if (message.getContentType().equals(ContentType.voice)) {
                type = 2;
            }
            if (message.getContentType().equals(ContentType.image)) {
                cardTitle = "";
                type = 3;
            }
        }

        String text = null;
        // Kinds 0, 1 and 4 are assumed to carry TextContent, so the cast needs the extra to match
        // the real content class.
        if (type == 0 || type == 1 || type == 4) {
            text = ((TextContent) messageContent).getText();
        }

        if (message.getDirect() == MessageDirect.send) {
            holder.sendLayout.setVisibility(View.VISIBLE);
            holder.receiveLayout.setVisibility(View.GONE);

            //加载头像
            if (null != selfAvatar) {
                holder.sendIcon.setImageBitmap(selfAvatar);
            } else {
                UserInfo myInfo = JMessageClient.getMyInfo();
                if (myInfo != null) {
                    myInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int status, String desc, Bitmap bitmap) {
                            selfAvatar = bitmap;
                            if (bitmap != null) {
                                holder.sendIcon.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }

            // Only these three statuses change the progress and error views. Any other status
            // leaves them as the recycled row last had them.
            switch (message.getStatus()) {
                case send_going:
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.errorIcon.setVisibility(View.GONE);
                    break;
                case send_success:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.errorIcon.setVisibility(View.GONE);
                    break;
                case send_fail:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.errorIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            //文本消息
            if (type == 0) {
                setSendContentVisibility(holder, type);
                holder.sendText.setText(text);
            } else if (type == 1) {
                //卡片消息
                setSendContentVisibility(holder, type);
                holder.sendCardTitle.setText(cardTitle);

            } else if (type == 2) {
                //语音消息
                setSendContentVisibility(holder, type);
                // Side 0 marks this as a sent clip, and no unread marker is passed because sent
                // voice messages do not track read state.
                bindVoice(messageContent, message, holder.sendVoiceTime, holder.sendVoiceLayout, 0, position, holder.sendVoice, null);

            } else if (type == 3) {
                //图片消息
                setSendContentVisibility(holder, type);
                bindImage(messageContent, message, holder.sendImage);
            } else if (type == 4) {
                setSendContentVisibility(holder, type);
                holder.sendVideoText.setText(text);

            }
        }
        // This check is separate from the send branch, so a message whose direction is neither
        // value shows both layouts as the recycled row last had them.
        if (message.getDirect() == MessageDirect.receive) {

            holder.sendLayout.setVisibility(View.GONE);
            holder.receiveLayout.setVisibility(View.VISIBLE);
            if (null != peerAvatar) {
                holder.receiveIcon.setImageBitmap(peerAvatar);
            } else {
                // The peer avatar is fetched in two asynchronous steps, first the user info and
                // then its bitmap, and it is cached only when a bitmap actually arrives. Until
                // then every received row repeats the lookup.
                JMessageClient.getUserInfo(targetUsername, new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int status, String desc, UserInfo userInfo) {
                        if (userInfo == null) {
                            return;
                        }
                        userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                            @Override
                            public void gotResult(int status, String desc, Bitmap bitmap) {
                                if (bitmap != null) {
                                    peerAvatar = bitmap;
                                    holder.receiveIcon.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                });
            }
            if (type == 0) {
                //文本消息
                setReceiveContentVisibility(holder, type);
                holder.receiveText.setText(text);
            } else if (type == 1) {
                //卡片消息
                setReceiveContentVisibility(holder, type);
                holder.receiveCardTitle.setText(cardTitle);
            } else if (type == 2) {
                //语音消息
                setReceiveContentVisibility(holder, type);
                // The unread marker is set from stored records right away, before the voice
                // download finishes and the tap handler is attached.
                updateReadStatus(holder.unreadIcon, message);
                bindVoice(messageContent, message, holder.receiveVoiceTime, holder.receiveVoiceLayout, 1, position, holder.receiveVoice, holder.unreadIcon);
            } else if (type == 3) {
                //图片消息
                setReceiveContentVisibility(holder, type);
                bindImage(messageContent, message, holder.receiveImage);
            } else if (type == 4) {
                //视频文件
                setReceiveContentVisibility(holder, type);
                holder.receiveVideoText.setText(text);
            }
        }
    }

    /**
     * Downloads the original image, then sizes the view and loads the local file. A null file ends
     * the callback with the view left as it was.
     */
    private void bindImage(final MessageContent messageContent, final Message message, final SimpleDraweeView view) {
        final ImageContent imageContent = (ImageContent) messageContent;
        imageContent.downloadOriginImage(message, new DownloadCompletionCallback() {
            @Override
            public void onComplete(int i, String s, final File file) {
                if (file == null) {
                    return;
                }
                int width, height;
                // Landscape images, wider than tall, get 193x125dp. Square and portrait images get
                // 95x125dp, so a 400x400 image uses the narrower box.
                if (imageContent.getWidth() > imageContent.getHeight()) {
                    width = DensityUtil.dpToPx(context, 193);
                    height = DensityUtil.dpToPx(context, 125);
                } else {
                    width = DensityUtil.dpToPx(context, 95);
                    height = DensityUtil.dpToPx(context, 125);

                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
                ImageLoader.loadUrl(view, "file://" + file.getPath());
                // This replaces the holder's click listener, so taps report the local file path
                // only after the download has finished.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onImageClick("file://" + file.getPath());
                    }
                });
            }
        });
    }

    /**
     * Here type is the side (0 sent, 1 received), not the content kind. It selects which margin
     * grows with the clip length and which icon style is animated.
     */
    private void bindVoice(final MessageContent messageContent, final Message message, final TextView time, final RelativeLayout layout, final int type, final int position, final SimpleDraweeView icon, final ImageView unreadIcon) {
        final VoiceContent voiceContent = (VoiceContent) messageContent;
        voiceContent.downloadVoiceFile(message, new DownloadCompletionCallback() {
            @Override
            public void onComplete(int i, String s, final File file) {
                // A status of 0 means the download succeeded. Any other status removes the tap
                // handler, so a clip that failed to download cannot be played.
                if (i == 0) {
                    // The duration is shown as seconds followed by two single quotes, for example
                    // 5''.
                    time.setText(voiceContent.getDuration() + "''");
                    RelativeLayout.LayoutParams timeParams = (RelativeLayout.LayoutParams) time.getLayoutParams();
                    int duration = voiceContent.getDuration();
                    if (type == 0) {
                        // The bubble stretches by 2dp for each second beyond the first, on top of
                        // a 15dp base. A 5-second clip gives 4 + 8 + 11 = 23dp, placed on the left
                        // for sent clips and on the right for received ones.
                        timeParams.setMargins(DensityUtil.dpToPx(context, 4 + (duration - 1) * 2 + 11), 0, DensityUtil.dpToPx(context, 3), 0);
                    } else {
                        timeParams.setMargins(DensityUtil.dpToPx(context, 3), 0, DensityUtil.dpToPx(context, 4 + (duration - 1) * 2 + 11), 0);
                    }
                    time.setLayoutParams(timeParams);
                    Log.i("messageId", "playAudio1: " + playingMessageId);
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the same clip again stops it, because playVoice compares the
                            // id with playingMessageId.
                            playVoice(file, type, icon, message.getServerMessageId());
                            //设置已读
                            if (type == 1) {
                                ReadRecordPrefs.getInstance().addVoiceRead(String.valueOf(message.getServerMessageId()));
                                if (unreadIcon != null) {
                                    updateReadStatus(unreadIcon, message);
                                }
                            }

                        }
                    });
                } else {
                    layout.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * 语音播放文件
     */
    private void playVoice(final File file, final int type, final SimpleDraweeView icon, long messageId) {
        //正在播放则停下
        if (playingMessageId == messageId) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            resetVoiceIcon(type, icon);
            playingMessageId = -1;
        } else {
            //播放中，关闭前一个语音播放
            try {
                // The previous clip's icon is reset through the stored playingView and
                // playingType, because the icon passed in belongs to the new clip.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    resetVoiceIcon(playingType, playingView);
                }
                // A player that exists but is not playing, such as the idle one created with the
                // adapter, is released before it is replaced.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(context, Uri.parse(file.getPath()));
                // prepare is synchronous, so the file is read on the calling thread before
                // playback starts.
                mediaPlayer.prepare();
                mediaPlayer.start();
                // When the clip ends, the player is released and the icon reset, so a later tap on
                // the same message starts it again instead of trying to stop it.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                        resetVoiceIcon(type, icon);
                        playingMessageId = -1;
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                playingMessageId = -1;
                return;
            }
            // The animated drawable is chosen by side, left for received clips and right for sent
            // ones. It is then started, and the state needed to reset it later is recorded.
            icon.setImageResource(type == 1 ? R.drawable.bt_speak_left : R.drawable.bt_speak_right);
            voiceAnimation = (AnimationDrawable) icon.getDrawable();
            voiceAnimation.start();
            playingMessageId = messageId;
            Log.i("messageId", "playAudio3: " + playingMessageId);
            playingView = icon;
            playingType = type;
        }

    }

    public interface OnMessageActionListener {
        void onCardClick(int position, String userName);

        void onImageClick(String path);

    }
}
