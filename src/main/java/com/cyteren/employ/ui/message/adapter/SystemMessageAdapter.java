/*
 * Binds a RecyclerView list of system messages with one fixed header row on top. Position 0 is
 * always drawn as a job-help header with static text and a local icon. Every later position is
 * drawn from the SystemMessageBean at the same index, so index 0 of messages is counted by
 * getItemCount but never read when binding. Message rows take their badge, title, text and avatar
 * from the bean's status and type, and some types use fixed text and bundled icons instead. Clicks
 * on message rows go to the ItemSelectListener given at construction, while a header click goes to
 * the optional ItemClickListener set later.
 */
package com.cyteren.employ.ui.message.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.SystemMessageBean;
import com.cyteren.employ.common.OssImageUtils;
import com.cyteren.employ.ui.home.adapter2.SelectionListeners;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.ImageLoader;

import java.util.List;

/**
 * 会话列表适配器
 */
@SuppressLint({"SetTextI18n", "InflateParams"})
public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    // Avatar edge in pixels: 50dp converted once using this activity's density. It is used for
    // both the width and the height in the resized avatar URL.
    private int avatarSize;

    private List<SystemMessageBean> messages;

    private Activity activity;

    private LayoutInflater inflater;

    // Required: message-row clicks call it without a null check.
    private SelectionListeners.ItemSelectListener conversationListener;

    // Optional and set after construction. Only the header's click handler uses it, and that
    // handler checks for null.
    private ItemClickListener itemClickListener;

    public SystemMessageAdapter(Activity activity, List<SystemMessageBean> messages, SelectionListeners.ItemSelectListener conversationListener) {
        this.messages = messages;
        this.activity = activity;
        this.conversationListener = conversationListener;
        this.inflater = LayoutInflater.from(activity);
        this.avatarSize = DensityUtil.dpToPx(activity, 50f);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on position, not on the bean: 1000 marks the header at
        // position 0, and 1001 marks every other row. onCreateViewHolder and onBindViewHolder
        // compare against these same two literals.
        if (position == 0) {
            return 1000;
        }
        return 1001;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 1000 or 1001, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1000) {
            View v = inflater.inflate(R.layout.view_adapter_conversation_list_head, null);
            holder = new HeaderHolder(v);
        }
        if (viewType == 1001) {
            View v = inflater.inflate(R.layout.view_adapter_conversation_list, null);
            holder = new ConversationHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Recomputing the type from position keeps the holder cast in step with what
        // onCreateViewHolder built for that position.
        int type = getItemViewType(position);
        if (type == 1000) {
            HeaderHolder header = (HeaderHolder) holder;
            header.timeView.setVisibility(View.GONE);
            header.messageCountView.setVisibility(View.GONE);
            header.messageView.setText("你的在线求职小助手");
            header.nickNameView.setText("求职帮助");
            ImageLoader.loadResourceBitmap(header.avatarView, R.mipmap.hand_help);
            return;
        }

        // From here on, position is at least 1.
        SystemMessageBean bean = messages.get(position);
        // Type 0 rows show the bean's own title, text and logo. Their badge is a fixed "1"
        // whenever status is nonzero, rather than the unread count.
        if (bean.getType() == 0) {
            ConversationHolder conversationHolder = (ConversationHolder) holder;
            conversationHolder.timeView.setVisibility(View.VISIBLE);
            // add_time is multiplied by 1000, treating it as seconds and producing milliseconds.
            // The long literal makes the product a long, so a seconds value held as an int cannot
            // overflow here.
            String timeString = DateUtils.formatSmartDate(bean.getAdd_time()*1000L);
            conversationHolder.timeView.setText(timeString);
            if (bean.getStatus() == 0) {
                conversationHolder.messageCountView.setVisibility(View.GONE);
            } else {
                conversationHolder.messageCountView.setVisibility(View.VISIBLE);
                conversationHolder.messageCountView.setText("1");
            }
            //设置最新的一条消息
            conversationHolder.messageView.setText(bean.getMsg());
            conversationHolder.nickNameView.setText(bean.getTitle());
            // The avatar URL is the logo with a resize suffix appended for an
            // avatarSize-by-avatarSize image.
            ImageLoader.loadUrl(conversationHolder.avatarView, bean.getLogo()+ OssImageUtils.buildResizedUrl(avatarSize,avatarSize));
            return;
        }

        ConversationHolder conversationHolder = (ConversationHolder) holder;
        conversationHolder.timeView.setVisibility(View.VISIBLE);
        String timeString = DateUtils.formatSmartDate(bean.getAdd_time()*1000L);
        conversationHolder.timeView.setText(timeString);
        // Badge rule for all types except 0: status 0 hides the badge, status below 100 shows
        // unread_count, and status of 100 or more shows an ellipsis. For example, status 3 with
        // unread_count 2 shows "2", and status 120 shows the dots. A negative status also falls
        // into the below-100 branch.
        if (bean.getStatus() == 0) {
            conversationHolder.messageCountView.setVisibility(View.GONE);
        } else {
            if (bean.getStatus() < 100) {
                conversationHolder.messageCountView.setVisibility(View.VISIBLE);
                conversationHolder.messageCountView.setText("" + bean.getUnread_count());
            } else {
                conversationHolder.messageCountView.setVisibility(View.VISIBLE);
                conversationHolder.messageCountView.setText("· · ·");
            }

        }
        //设置最新的一条消息
        switch (bean.getType()){

            case 6:
                conversationHolder.nickNameView.setText("认证成功");
                conversationHolder.messageView.setText("您可完善简历或联系求职者与企业");
                ImageLoader.loadResourceBitmap(conversationHolder.avatarView, R.mipmap.icon_news_authentication_success);
                break;
            case 7:
                conversationHolder.nickNameView.setText("认证失败");
                conversationHolder.messageView.setText("认证成功后即可联系求职者与企业");
                ImageLoader.loadResourceBitmap(conversationHolder.avatarView, R.mipmap.icon_news_authentication_fail);
                break;
            case 10:
                conversationHolder.nickNameView.setText("重新认证成功");
                conversationHolder.messageView.setText("您认证信息已更新");
                ImageLoader.loadResourceBitmap(conversationHolder.avatarView, R.mipmap.icon_news_authentication_success);
                break;
            case 11:
                conversationHolder.nickNameView.setText("重新认证失败");
                conversationHolder.messageView.setText("您上一次认证成功信息仍然有效");
                ImageLoader.loadResourceBitmap(conversationHolder.avatarView, R.mipmap.icon_news_authentication_fail);
                break;
            case 15:
                conversationHolder.nickNameView.setText("您的粉丝已达到1000");
                conversationHolder.messageView.setText("您可发布1分钟长视频社交动态");
                ImageLoader.loadResourceBitmap(conversationHolder.avatarView, R.mipmap.icon_news_fans);
                break;
            case 14:
                conversationHolder.nickNameView.setText("您的粉丝已达到1000");
                conversationHolder.messageView.setText("赠您10美贝，粉丝达2000赠20美贝");
                ImageLoader.loadResourceBitmap(conversationHolder.avatarView, R.mipmap.icon_news_fans);
                break;
            case 16:
                conversationHolder.nickNameView.setText("您的粉丝已达到2000");
                conversationHolder.messageView.setText("赠您20美贝");
                ImageLoader.loadResourceBitmap(conversationHolder.avatarView, R.mipmap.icon_news_fans);
                break;
            case 12:
                conversationHolder.nickNameView.setText("赞了你");
                conversationHolder.messageView.setText(bean.getMsg());
                ImageLoader.loadResourceBitmap(conversationHolder.avatarView, R.mipmap.icon_news_fabulous);
                break;
            case 13:
                conversationHolder.nickNameView.setText("关注了你");
                conversationHolder.messageView.setText(bean.getMsg());
                ImageLoader.loadResourceBitmap(conversationHolder.avatarView, R.mipmap.icon_news_follow);
                break;
            // Like each case above, the default sets all three fields, so a recycled row never
            // keeps text or an icon from an earlier type.
            default:
                conversationHolder.messageView.setText(bean.getMsg());
                conversationHolder.nickNameView.setText(bean.getTitle());
                ImageLoader.loadUrl(conversationHolder.avatarView, bean.getLogo()+OssImageUtils.buildResizedUrl(avatarSize,avatarSize));
                break;
        }

    }


    // Row holder for message positions. It caches its subviews once and listens for clicks on both
    // the delete button and the conversation area.
    public class ConversationHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private SimpleDraweeView avatarView;
        private TextView nickNameView;
        private TextView messageView;
        private TextView timeView;
        private TextView messageCountView;
        private Button deleteButton;
        private LinearLayout conversationLayout;

        public ConversationHolder(View itemView) {
            super(itemView);

            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_header);
            nickNameView = (TextView) itemView.findViewById(R.id.tv_nickName);
            messageView = (TextView) itemView.findViewById(R.id.tv_message);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            messageCountView = (TextView) itemView.findViewById(R.id.tv_message_count);
            conversationLayout = (LinearLayout) itemView.findViewById(R.id.ll_conversation);

            deleteButton = (Button) itemView.findViewById(R.id.btn_delete);

            deleteButton.setOnClickListener(this);
            conversationLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatches by the clicked view's id. getAdapterPosition gives the row's current
            // position, or RecyclerView.NO_POSITION while that position cannot be computed, and
            // the value is passed on unchanged.
            switch (v.getId()) {
                case R.id.btn_delete:
                    conversationListener.onItemRemoved(getAdapterPosition());
                    break;
                case R.id.ll_conversation:
                    conversationListener.onItemChecked(getAdapterPosition());
                    break;
            }
        }
    }


    // Holder for the header at position 0. It has the same text and avatar fields as a message row
    // but no delete button, and its whole view is the click target.
    public class HeaderHolder extends RecyclerView.ViewHolder {


        private SimpleDraweeView avatarView;
        private TextView nickNameView;
        private TextView messageView;
        private TextView timeView;
        private TextView messageCountView;

        public HeaderHolder(View view) {
            super(view);
            avatarView = (SimpleDraweeView) view.findViewById(R.id.sdv_header);
            nickNameView = (TextView) view.findViewById(R.id.tv_nickName);
            messageView = (TextView) view.findViewById(R.id.tv_message);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            messageCountView = (TextView) view.findViewById(R.id.tv_message_count);

            // The listener field is read at click time, so setItemClickListener can be called
            // after the header holder is created.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

        }

    }

    // Callback for header clicks; it receives the header's adapter position.
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
