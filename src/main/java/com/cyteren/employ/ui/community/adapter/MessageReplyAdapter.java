/*
 * Shows a reply-message list whose length is fixed rather than taken from data. Each row only
 * toggles its bottom spacer and wires its reply text to the optional ReplyCallbacks listener.
 * RecyclerView's create and bind calls just forward to createHolder and bindHolder.
 */
package com.cyteren.employ.ui.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.ReplyModel;
import com.cyteren.employ.ui.community.controller.ReplyCallbacks;

/**
 * 回复消息
 */
@SuppressLint("InflateParams")
public class MessageReplyAdapter extends RecyclerView.Adapter {
    private Context context;

    @Nullable
    private ReplyCallbacks listener;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marginBottom)
        TextView marginBottom;
        @BindView(R.id.reply)
        TextView reply;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Every tap, on any row, sends a new ReplyModel with the same fixed text; the view and the row
     * position are not used.
     */
    private void notifyReplyClick(View view) {
        if (listener != null) {
            listener.onReplySent(new ReplyModel("回复:小P老师"));
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // A null parent means the root's layout params are lost, hence the explicit ones on the
        // next line.
        View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_message_reply, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, final int position) {
        // Uses getItemCount, so only index 19 of the 20 rows gets the spacer.
        holder.marginBottom.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        holder.reply.setOnClickListener((view) -> notifyReplyClick(view));
    }

    public void setListener(@Nullable ReplyCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Always 20 rows, independent of any list.
        return 20;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder)holder, position);
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
