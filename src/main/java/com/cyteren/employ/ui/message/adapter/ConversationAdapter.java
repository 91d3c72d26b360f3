package com.cyteren.employ.ui.message.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.home.adapter2.SelectionListeners;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.ImageLoader;

import java.util.List;

/**
 * Lists one-to-one conversations with name, latest-message preview, time, unread badge and avatar.
 * Row clicks and deletes go to the ItemSelectListener by adapter position.
 */
public class ConversationAdapter extends RecyclerView.Adapter {
    private List<Conversation> conversations;
    private LayoutInflater inflater;
    private Activity activity;
    private SelectionListeners.ItemSelectListener listener;
    private int rowHeight;



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindConversation((ViewHolder) viewHolder, i);
    }

    public ConversationAdapter(Activity activity, List<Conversation> conversationList, SelectionListeners.ItemSelectListener listener) {
        this.conversations = conversationList;
        this.activity = activity;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
        rowHeight = DensityUtil.dpToPx(activity, 43.0F);
    }

    /**
     * Maps the IMKeyType code to preview text: 0 plain text, 1 résumé, 2 voice, 3 image, 4 video
     * interview (the code VideoCallSendActivity sets). Code 0 casts to TextContent, so it needs
     * text content. Other codes set no text.
     */
    private void showContentPreview(int type, ViewHolder adapterHolder, MessageContent msgContent) {
        if (type == 0) {
            adapterHolder.messageView.setText(((TextContent) msgContent).getText());
        } else if (type == 1) {
            adapterHolder.messageView.setText("[简历]");
        } else if (type == 2) {
            adapterHolder.messageView.setText("[语音]");
        } else if (type == 3) {
            adapterHolder.messageView.setText("[图片]");
        } else if (type == 4) {
            adapterHolder.messageView.setText("[视频面试]");
        }
    }

    private void bindLastMessage(Message lastMessage, ViewHolder adapterHolder) {
        if (lastMessage != null) {
            MessageContent msgContent = lastMessage.getContent();
            int type = 0;
            // A missing or unreadable IMKeyType lands in the catch. The type is then taken from
            // the content type, and anything but voice or image stays 0 and is treated as text.
            try {
                type = msgContent.getNumberExtra("IMKeyType").intValue();
            } catch (Exception e) {
                // 没有 IMKeyType 时按内容类型判断
                if (msgContent.getContentType() == ContentType.voice) {
                    type = 2;
                }
                if (msgContent.getContentType() == ContentType.image) {
                    type = 3;
                }
            }
            showContentPreview(type, adapterHolder, msgContent);
        }
    }
    

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params of the XML root are not applied.
        View view = inflater.inflate(R.layout.view_adapter_conversation_list, null);
        return new ViewHolder(view);
    }

    public void bindConversation(ViewHolder holder, int position) {
        // Target info is cast to UserInfo, so every conversation here must be single (one-to-one).
        // An empty nickname falls back to the username.
        UserInfo info = (UserInfo) conversations.get(position).getTargetInfo();
        if (!info.getNickname().equals("")) {
            holder.nameView.setText(info.getNickname());
        } else {
            holder.nameView.setText(info.getUserName());
        }
        bindLastMessage(conversations.get(position).getLatestMessage(), holder);
        String date = DateUtils.formatSmartDate(conversations.get(position).getLastMsgDate());
        holder.timeView.setText(date);
        int unReadMsgCnt = conversations.get(position).getUnReadMsgCnt();

        // Counts above 99 show "99+" and zero hides the badge. For example, 150 shows "99+" and 7
        // shows "7".
        if (unReadMsgCnt > 99) {
            holder.unreadView.setVisibility(View.VISIBLE);
            holder.unreadView.setText("99+");
        } else if (unReadMsgCnt != 0) {// 当为0 不显示未读数
            holder.unreadView.setVisibility(View.VISIBLE);
            holder.unreadView.setText(String.valueOf(unReadMsgCnt));
        } else {
            holder.unreadView.setVisibility(View.GONE);
        }
        // The placeholder is loaded when there is no avatar file, so a recycled row never keeps
        // the previous avatar.
        if (conversations.get(position).getAvatarFile() != null) {
            ImageLoader.loadUrl(holder.avatarView,"file://" + conversations.get(position).getAvatarFile().getPath());
        } else {
            ImageLoader.loadResourceBitmap(holder.avatarView, R.mipmap.blank_photo);
        }
    }


    @Override
    public int getItemCount() {
        return conversations.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView unreadView;
        private TextView timeView;
        private TextView messageView;
        private TextView nameView;
        private SimpleDraweeView avatarView;
        private LinearLayout conversationLayout;
        private Button deleteButton;

        public ViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.sdv_header);
            nameView = view.findViewById(R.id.tv_nickName);
            messageView = view.findViewById(R.id.tv_message);
            timeView = view.findViewById(R.id.tv_time);
            unreadView = view.findViewById(R.id.tv_message_count);
            conversationLayout = view.findViewById(R.id.ll_conversation);
            deleteButton = view.findViewById(R.id.btn_delete);
            deleteButton.setOnClickListener(this);
            conversationLayout.setOnClickListener(this);
        }

        /**
         * The position is read at click time, so it reflects changes since binding. It is
         * RecyclerView.NO_POSITION if the row is no longer in the adapter.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_conversation:
                    listener.onItemChecked(getAdapterPosition());
                    break;
                case R.id.btn_delete:
                    listener.onItemRemoved(getAdapterPosition());
                    break;
            }
        }
    }

}
