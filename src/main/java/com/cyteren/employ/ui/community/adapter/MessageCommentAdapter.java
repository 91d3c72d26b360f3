/*
 * Shows a fixed list of twenty comment rows whose only active part is a reply button.
 * onCreateViewHolder and onBindViewHolder delegate to createItemHolder and bindItem. A reply tap
 * builds a ReplyModel with fixed text and hands it to the ReplyCallbacks set through
 * setController.
 */
package com.cyteren.employ.ui.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.ReplyModel;
import com.cyteren.employ.ui.community.controller.ReplyCallbacks;

@SuppressLint("InflateParams")
public class MessageCommentAdapter extends RecyclerView.Adapter {

    private Context context;
    private ReplyCallbacks controller;

    //回复
    private void onReplyClick(View view) {
        // Without a controller the tap is ignored. Neither the view nor the row position is used,
        // so every row sends the same reply.
        if (controller != null)
            controller.onReplySent(new ReplyModel("回复:小P老师"));
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Kept from the parent but used only here, for inflation.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_message_comment, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        // Position 19 is the last of the twenty rows from getItemCount, so only that row shows the
        // bottom spacer. The two numbers are tied to each other.
        holder.marginBottom.setVisibility(position == 19 ? View.VISIBLE : View.GONE);
        holder.reply.setOnClickListener(this::onReplyClick);
    }

    public void setController(ReplyCallbacks controller) {
        this.controller = controller;
    }

    @Override
    public int getItemCount() {
        return 20;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        bindItem((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marginBottom)
        TextView marginBottom;
        @BindView(R.id.reply)
        TextView reply;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
