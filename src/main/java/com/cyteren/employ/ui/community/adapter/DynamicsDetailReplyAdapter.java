/*
 * Shows reply rows in a RecyclerView, with one row for each entry in items. createHolder inflates
 * each row and saves the parent's context, and bindHolder sets up two clicks on each row. Tapping
 * the last row's "show all" text opens the comment screen through that saved context. Tapping row
 * 0 or row 1 sends a reply model with a fixed name to the listener. The listener must be set
 * before a row is tapped, because sendReply uses it without a null check.
 */
package com.cyteren.employ.ui.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.ReplyModel;
import com.cyteren.employ.ui.community.controller.ReplyCallbacks;
import com.cyteren.employ.ui.community.dynamics.CommentActivity;

import java.util.ArrayList;
import java.util.List;

// 评论回复布局
@SuppressLint("InflateParams")
public class DynamicsDetailReplyAdapter extends RecyclerView.Adapter {
    /**
     * Set from the parent in createHolder, so openComment only works after at least one holder has
     * been created.
     */
    private Context context;
    private List<Integer> items = new ArrayList<>();
    private ReplyCallbacks replyListener;

    public void setListener(ReplyCallbacks listener) {
        this.replyListener = listener;
    }

    /**
     * 发送回复
     */
    private void sendReply(int position, View view) {
        // Only the first two positions send a reply, and a tap on any other row does nothing.
        if (position == 0) {
            replyListener.onReplySent(new ReplyModel("王小明"));
        } else if (position == 1) {
            replyListener.onReplySent(new ReplyModel("示例美发"));
        }
    }

    /**
     * 评论
     */
    private void openComment(View view) {
        // Opens the comment screen with no extras, so it cannot tell which reply was tapped.
        context.startActivity(new Intent(context, CommentActivity.class));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast works because createHolder only ever returns RHolder instances.
        bindHolder((RHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The row count follows items, and this class only reads that list.
        return items.size();
    }

    /**
     * ButterKnife fills these package-private fields in the constructor through the matching
     * binding class.
     */
    class RHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_header)
        SimpleDraweeView sdv_header;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.showAll)
        TextView showAll;

        private RHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public RHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The row is inflated with a null root, so the layout params from its XML root are lost.
        // The next line gives the row full width and content height to replace them.
        View item = LayoutInflater.from(context).inflate(R.layout.view_adpter_dynamics_detail_reply, null);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RHolder(item);
    }

    @SuppressLint("RecyclerView")
    public void bindHolder(RHolder holder, final int position) {
        // Only the last row shows "show all". For example, with 3 items only position 2 shows it.
        holder.showAll.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
        holder.showAll.setOnClickListener(view -> DynamicsDetailReplyAdapter.this.openComment(view));
        // A recycled holder gets a new listener on each bind, so the position it captures is
        // always the one from its latest bind.
        holder.itemView.setOnClickListener(view -> DynamicsDetailReplyAdapter.this.sendReply(position, view));
    }
}
