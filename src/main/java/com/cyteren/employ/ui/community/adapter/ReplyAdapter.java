/*
 * Shows a fixed three-row list of sample replies whose text is a string resource run through
 * TextLinkifier. The last row shows a more block instead of its reply block; the other rows show
 * the reply block. Taps on the row, its content or the more block all report the row index to the
 * optional ReplyListener.
 */
package com.cyteren.employ.ui.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.util.TextLinkifier;

public class ReplyAdapter extends RecyclerView.Adapter {
    private Context context;
    private ReplyListener listener;

    public interface ReplyListener {
        void onReplySelected(int index);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_header)
        SimpleDraweeView sdvHeader;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_reply)
        LinearLayout llReply;
        @BindView(R.id.ll_more)
        LinearLayout llMore;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The three click handlers behave the same way; each passes only the position captured when
     * the row was bound.
     */
    private void onMoreClick(int position, View view) {
        if (listener != null) {
            listener.onReplySelected(position);
        }
    }

    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onReplySelected(position);
        }
    }

    private void onContentClick(int position, View view) {
        if (listener != null) {
            listener.onReplySelected(position);
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.view_adpter_reply, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, final int position) {
        // Index 2 is the last of the three rows, so it swaps the reply block for the more block.
        // The else branch sets both views back for recycled holders.
        if (position == 2) {
            holder.llMore.setVisibility(View.VISIBLE);
            holder.llReply.setVisibility(View.GONE);
        } else {
            holder.llMore.setVisibility(View.GONE);
            holder.llReply.setVisibility(View.VISIBLE);
        }
        holder.llMore.setOnClickListener((view) -> onMoreClick(position, view));
        holder.itemView.setOnClickListener((view) -> onItemClick(position, view));
        holder.tvContent.setOnClickListener((view) -> onContentClick(position, view));
        // context was stored by createHolder and must be an Activity for this cast; a new
        // linkifier is built on every bind.
        TextLinkifier textLinkifier = new TextLinkifier((Activity)context);
        // Every row gets the same resource text, linkified for tvContent.
        SpannableString spannableString = textLinkifier.linkify(context, context.getResources().getString(R.string.textplace2), holder.tvContent, 0);
        holder.tvContent.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        // Always three rows, matching the index 2 check in bindHolder.
        return 3;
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
