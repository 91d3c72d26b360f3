/*
 * Supplies a RecyclerView with a fixed twenty rows: a header row at position 0 and comment rows
 * after it, each inflated from its own layout. Each holder looks up its views through ButterKnife
 * in its constructor. Tapping a comment row's content text sends a ReplyModel to the
 * ReplyCallbacks given through setListener, so setListener must be called before any row can be
 * tapped.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.ReplyModel;
import com.cyteren.employ.ui.community.controller.ReplyCallbacks;

@SuppressLint("InflateParams")
public class CommentAdapter extends RecyclerView.Adapter {

    private Context context;
    private ReplyCallbacks listener;

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data, so there are always one header and
        // nineteen comment rows.
        return 20;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 0 and becomes an HHolder in onCreateViewHolder. Every other
        // position gets type 1 and becomes a CHolder.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    private void onReplyClick(View view) {
        // The reply always carries the same fixed name. If setListener was never called, listener
        // is null and this throws a NullPointerException.
        listener.onReplySent(new ReplyModel("王明"));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only comment rows are bound; header rows keep their layout as inflated. Binding a
        // recycled holder again replaces the previous click listener rather than adding a second
        // one.
        if(holder instanceof CHolder){
            CHolder tHolder = ((CHolder) holder);
            tHolder.tvContent.setOnClickListener(this::onReplyClick);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken again from the parent on every creation and kept in a field.
        context = parent.getContext();
        if(viewType == 0){
            // Inflating with a null root drops the layout's own root parameters, so width and
            // height are set explicitly below: match the parent's width and wrap the content's
            // height.
            View view = LayoutInflater.from(context).inflate(R.layout.view_adpter_comment_header, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            return new HHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.view_adpter_comment, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            return new CHolder(view);
        }
    }

    /**
     * CHolder and HHolder bind the same three views. Being separate classes lets onBindViewHolder
     * tell comment rows from the header with instanceof.
     */
    class CHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_header)
        SimpleDraweeView sdvHeader;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        CHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_header)
        SimpleDraweeView sdvHeader;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        HHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(ReplyCallbacks listener) {
        this.listener = listener;
    }

}
