/*
 * Feeds a RecyclerView a fixed run of 30 social-feed rows that cycle through three layouts by
 * position: a video row, a vertical picture row, then a text-and-picture row. Only the third kind,
 * NoHolder, gets data. Its text comes from a string resource passed through TextLinkifier, and
 * once the text has been laid out at ten or more lines the row shows a "show all" link that opens
 * CommentActivity. Taps on the row, the setting icon and the detail area go to an optional
 * ActionListener. The context field is captured in onCreateViewHolder and used while binding.
 */
package com.cyteren.employ.ui.mine.craftsman.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.community.adapter.NinePicAdapter;
import com.cyteren.employ.ui.community.dynamics.CommentActivity;
import com.cyteren.employ.util.TextLinkifier;

@SuppressLint("InflateParams")
public class SocialContactAdapter extends RecyclerView.Adapter {

    /**
     * Set in onCreateViewHolder; binding relies on it being set there first.
     */
    private Context context;
    private ActionListener listener;

    @Override
    public int getItemCount() {
        // The count is always 30 and does not depend on any data held by the adapter.
        return 30;
    }

    @Override
    public int getItemViewType(int position) {

        // The type repeats every three rows; for example, position 7 gives 7 % 3 = 1, which is a
        // PictureHolder, and position 8 gives 2, which is a NoHolder.
        switch (position % 3) {
            case 0:
                return 0;

            case 1:
                return 1;

            case 2:
                return 2;

        }


        return super.getItemViewType(position);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // VideoHolder and PictureHolder rows are not filled here and keep whatever their layouts
        // inflate with.
        if (viewHolder instanceof SocialContactAdapter.NoHolder) {


            NoHolder holder = (NoHolder) viewHolder;
            // Both casts require the RecyclerView's context to be an Activity.
            SpannableString spannableString = new TextLinkifier((Activity) context).linkify((Activity) context, context.getResources().getString(R.string.textplace), holder.tvContent, 0);
            holder.tvContent.setText(spannableString);
            // getLineCount() is only meaningful after the TextView has been laid out, so the check
            // is deferred with post() until then.
            holder.tvContent.post(new Runnable() {
                @Override
                public void run() {
                    // Only long content (10+ lines) gets the "show all" entry
                    if (holder.tvContent.getLineCount() >= 10) {
                        holder.tvShowAll.setVisibility(View.VISIBLE);
                        // this::openComments refers to the Runnable's own private method, not to a
                        // method of the adapter.
                        holder.tvShowAll.setOnClickListener(this::openComments);
                    }
                }

                private void openComments(View view) {
                    context.startActivity(new Intent(context, CommentActivity.class));
                }
            });
            holder.ivSetting.setOnClickListener(SocialContactAdapter.this::onSettingClick);
            // Every bind creates a fresh three-column GridLayoutManager and a new NinePicAdapter
            // for the nested picture grid.
            holder.picLayout.setLayoutManager(new GridLayoutManager(context, 3));
            NinePicAdapter picAdapter = new NinePicAdapter();
            holder.picLayout.setAdapter(picAdapter);
            // The lambdas capture the position as it was at bind time, and those values are passed
            // to the listener.
            holder.itemView.setOnClickListener((view) -> onItemClick(position, view));
            holder.rlDetail.setOnClickListener((view -> onDetailClick(position, view)));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View holder = null;
        switch (i) {
            case 0:
                holder = LayoutInflater.from(context).inflate(R.layout.view_adapter_dynamics_video, null);
                // The rows are inflated without a parent, so width and height are set explicitly
                // to full width and content height.
                holder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new VideoHolder(holder);

            case 1:
                holder = LayoutInflater.from(context).inflate(R.layout.view_adapter_vertical_picture, null);
                holder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new PictureHolder(holder);

            case 2:
                holder = LayoutInflater.from(context).inflate(R.layout.view_adpter_dynamics_picture, null);
                holder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new NoHolder(holder);


        }

        return null;
    }


    /**
     * Each click helper checks for a null listener, so taps made before a listener exists are
     * ignored.
     */
    private void onItemClick(int position, View view) {
        if (listener != null) listener.onItemClick(position);

    }

    private void onSettingClick(View view) {
        if (listener != null) listener.onSettingClick();
    }


    private void onDetailClick(int position, View view) {
        if (listener != null) listener.onDetailClick(position);


    }

    class NoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_header)
        public SimpleDraweeView sdvHeader;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.iv_setting)
        public ImageView ivSetting;
        @BindView(R.id.rl_detail)
        public RelativeLayout rlDetail;
        @BindView(R.id.pic_layout)
        RecyclerView picLayout;
        @BindView(R.id.tv_show_all)
        TextView tvShowAll;

        public NoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(NoHolder.this, itemView);
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder {

        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(VideoHolder.this, itemView);
        }
    }

    class PictureHolder extends RecyclerView.ViewHolder {

        public PictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(PictureHolder.this, itemView);
        }
    }

    /**
     * onSettingClick carries no position, so a receiver can't tell which row's setting icon was
     * tapped.
     */
    public interface ActionListener {

        void onSettingClick();

        void onItemClick(int postion);

        void onDetailClick(int position);

    }

}
