/*
 * Builds and fills RecyclerView rows for community posts: createViewHolder makes a holder for a
 * view type and bindViewHolder fills it from one list item. View type 0 gives a row with a cover
 * thumbnail and play area; any other type gives a row with a three-column picture grid. Binding
 * sets the author header, possibly shortened text, counters and like icon, then attaches a new
 * DynamicItemActions click handler to each tappable view. The mode and listener are read at bind
 * time, so setMode and setListener must be called before rows are bound.
 */
package com.cyteren.employ.ui.community.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.PictureBean;
import com.cyteren.employ.bean.VideoBean;
import com.cyteren.employ.common.OssImageUtils;
import com.cyteren.employ.ui.community.adapter.NinePicAdapter;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.util.TextLinkifier;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint checks are silenced for the null-parent inflation in createViewHolder and the literal
 * strings passed to setText during binding.
 */
@SuppressLint({"InflateParams", "SetTextI18n"})
public class DynamicsAdapterController {


    // Only the value 2 is tested: it hides the author header and swaps the thick separator for the
    // thin one; every other value shows the header.
    private int mode = 0;

    // Affects only rows bound afterwards; rows already on screen keep their look until they are
    // bound again.
    public void setMode(int mode) {
        this.mode = mode;
    }

    private Activity activity;

    // Pixel sizes computed once from dp values (42 dp avatar, 330 by 186 dp cover) and used to
    // build the resize suffix appended to image URLs.
    private int avatarSize;
    private int imageWidth;
    private int imageHeight;
    private String pageTag;

    public DynamicsAdapterController(Activity activity, String pageTag) {
        this.avatarSize = DensityUtil.dpToPx(activity, 42.0F);
        this.imageWidth = DensityUtil.dpToPx(activity, 330.0F);
        this.imageHeight = DensityUtil.dpToPx(activity, 186.0F);
        this.activity = activity;
        this.pageTag = pageTag;
    }

    // Fills a VHolder or PHolder from data at position; any other holder type is left untouched,
    // although data.get still runs first, so position must be a valid index. The type argument
    // only controls whether the author flag label is shown and is passed on to every click
    // handler.
    public void bindViewHolder(RecyclerView.ViewHolder holder,
                               List<DynamicBean> data,
                               int position,
                               int type) {
        final DynamicBean bean = data.get(position);
        if (holder instanceof VHolder) {
            VHolder h = (VHolder) holder;
            TextLinkifier linkifier;
            String content;
            // The bottom spacer appears only on the last row; with 5 items it is visible at
            // position 4 and hidden at 0 to 3.
            h.marginBottom.setVisibility(position == data.size() - 1 ? View.VISIBLE : View.GONE);
            if (mode == 2) {
                h.detailLay.setVisibility(View.GONE);
            } else {
                h.detailLay.setVisibility(View.VISIBLE);
                // user_type 0 takes the avatar from icon and the title from nickname; any other
                // value uses logo and name.
                ImageLoader.loadUrl(h.sdvHeader, bean.user_type == 0 ? bean.icon + OssImageUtils.buildResizedUrl(avatarSize, avatarSize) : (bean.logo + OssImageUtils.buildResizedUrl(avatarSize, avatarSize)));
                h.tvTitle.setText(bean.user_type == 0 ? bean.nickname : (bean.name));
                // The 1000L literal makes the multiplication run in long arithmetic before
                // formatting.
                String time = DateUtils.formatSmartDate(bean.add_time * 1000L);
                h.time.setText(time);
                h.flag.setText(bean.user_type_name);
                h.flag.setVisibility((type == 2 || type == 3) ? View.GONE : View.VISIBLE);
            }
            linkifier = new TextLinkifier(activity);
            content = bean.content;
            // Text longer than 200 characters is cut to its first 197 plus three dots, exactly
            // 200, and the show-all label appears; a 200-character text is shown whole with the
            // label hidden.
            if (content != null && content.length() > 200) {
                content = content.subSequence(0, 197) + "...";
                h.tvShowAll.setVisibility(View.VISIBLE);
            } else {
                h.tvShowAll.setVisibility(View.GONE);
            }
            h.line.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
            h.bigLine.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
            // Empty or null content yields no spannable, which hides the text view on the next
            // line.
            SpannableString spannable = TextUtils.isEmpty(content) ? null : linkifier.linkify(activity, content, h.tvContent, 0);
            h.tvContent.setText(spannable);
            h.tvContent.setVisibility(spannable == null ? View.GONE : View.VISIBLE);
            // Each clickable view gets its own handler holding the bean, position and the listener
            // as they are at this moment; a later setListener does not reach rows already bound.
            h.tvContent.setOnClickListener(new DynamicItemActions(activity, bean, position, listener, type, pageTag));

            ImageLoader.loadUrl(h.thumb, bean.cover + OssImageUtils.buildResizedUrl(imageWidth, imageHeight));

            // The action label reads delete when the post's account id equals the signed-in user's
            // id and report otherwise.
            h.tipText.setText(bean.account_id == UserPrefs.getInstance().getId() ? "删除" : "举报");

            h.shareCount.setText(FilterOptions.getInstance().formatCount(bean.shareno));
            h.loveCount.setText(FilterOptions.getInstance().formatCount(bean.loveno));
            // Only loved equal to 1 shows the selected icon.
            h.loveIcon.setImageResource(bean.loved == 1 ? R.mipmap.btn_community_fabulous_selected : R.mipmap.btn_community_fabulous);
            h.rlDetail.setOnClickListener(new DynamicItemActions(activity, bean, position, listener, type, pageTag));
            h.tip.setOnClickListener(new DynamicItemActions(activity, bean, position, listener, type, pageTag));
            h.thumb.setOnClickListener(new DynamicItemActions(activity, bean, position, listener, type, pageTag));
            h.play.setOnClickListener(new DynamicItemActions(activity, bean, position, listener, type, pageTag));
            h.share.setOnClickListener(new DynamicItemActions(activity, bean, position, listener, type, pageTag));
            h.love.setOnClickListener(new DynamicItemActions(activity, bean, position, listener, type, pageTag));
            h.content.setOnClickListener(new DynamicItemActions(activity, bean, position, listener, type, pageTag));

        }
        // The picture row repeats the header, text, counter and click wiring of the video row,
        // except that every handler here gets a null page tag.
        if (holder instanceof PHolder) {
            PHolder h = (PHolder) holder;
            TextLinkifier linkifier;
            String content;
            h.marginBottom.setVisibility(position == data.size() - 1 ? View.VISIBLE : View.GONE);
            if (mode == 2) {
                h.detailLay.setVisibility(View.GONE);
            } else {
                h.detailLay.setVisibility(View.VISIBLE);
                ImageLoader.loadUrl(h.sdvHeader, bean.user_type == 0 ? bean.icon + OssImageUtils.buildResizedUrl(avatarSize, avatarSize) : (bean.logo + OssImageUtils.buildResizedUrl(avatarSize, avatarSize)));
                h.tvTitle.setText(bean.user_type == 0 ? bean.nickname : (bean.name));
                String time = DateUtils.formatSmartDate(bean.add_time * 1000L);
                h.time.setText(time);
                h.flag.setText(bean.user_type_name);
                h.flag.setVisibility((type == 2 || type == 3) ? View.GONE : View.VISIBLE);
            }
            linkifier = new TextLinkifier(activity);
            content = bean.content;
            if (content != null && content.length() > 200) {
                content = content.subSequence(0, 197) + "...";
                h.tvShowAll.setVisibility(View.VISIBLE);
            } else {
                h.tvShowAll.setVisibility(View.GONE);
            }
            h.line.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
            h.bigLine.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
            SpannableString spannable = TextUtils.isEmpty(content) ? null : linkifier.linkify(activity, content, h.tvContent, 0);
            h.tvContent.setText(spannable);
            h.tvContent.setVisibility(spannable == null ? View.GONE : View.VISIBLE);
            h.tvContent.setOnClickListener(new DynamicItemActions(activity, bean, position, listener, type, null));
            // The grid items are cleared before refilling, since the holder and its adapter are
            // reused across positions.
            h.picAdapter.getItems().clear();
            ArrayList<PictureBean> pictures = new ArrayList<>();
            // bean.image must not be null; iterating a null list throws NullPointerException.
            for (String image : bean.image) {
                PictureBean pb = new PictureBean();
                pb.image = image;
                pictures.add(pb);
            }
            // Each image URL is wrapped in a PictureBean and merged with an empty video list, so
            // the grid receives pictures only; notifyDataSetChanged then redraws it.
            h.picAdapter.getItems().addAll(FilterOptions.getInstance().mergeGalleryItems(new ArrayList<VideoBean>(), pictures));
            h.picAdapter.notifyDataSetChanged();
            h.tipText.setText(bean.account_id == UserPrefs.getInstance().getId() ? "删除" : "举报");

            h.shareCount.setText(FilterOptions.getInstance().formatCount(bean.shareno));
            h.loveCount.setText(FilterOptions.getInstance().formatCount(bean.loveno));
            h.loveIcon.setImageResource(bean.loved == 1 ? R.mipmap.btn_community_fabulous_selected : R.mipmap.btn_community_fabulous);
            h.rlDetail.setOnClickListener(new DynamicItemActions(activity, bean, position, listener, type, null));
            h.tip.setOnClickListener(new DynamicItemActions(activity, bean, position, listener, type, null));
            h.share.setOnClickListener(new DynamicItemActions(activity, bean, position, listener, type, null));
            h.love.setOnClickListener(new DynamicItemActions(activity, bean, position, listener, type, null));
            h.content.setOnClickListener(new DynamicItemActions(activity, bean, position, listener, type, null));
        }
    }

    // Receives report, delete, like and share actions through the DynamicItemActions handlers;
    // null until setListener is called.
    private DynamicActionListener listener;

    public void setListener(DynamicActionListener listener) {
        this.listener = listener;
    }

    // Holder for the video row; its views are bound by ButterKnife in the constructor, so every
    // field is set once the holder exists.
    class VHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        LinearLayout content;

        @BindView(R.id.detailLay)
        LinearLayout detailLay;

        @BindView(R.id.rl_detail)
        RelativeLayout rlDetail;

        @BindView(R.id.sdv_header)
        SimpleDraweeView sdvHeader;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.flag)
        TextView flag;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.tv_show_all)
        TextView tvShowAll;

        @BindView(R.id.thumb)
        SimpleDraweeView thumb;

        @BindView(R.id.play)
        LinearLayout play;

        @BindView(R.id.duration)
        TextView duration;

        @BindView(R.id.share)
        LinearLayout share;

        @BindView(R.id.shareCount)
        TextView shareCount;

        @BindView(R.id.tip)
        LinearLayout tip;

        @BindView(R.id.tipText)
        TextView tipText;

        @BindView(R.id.love)
        LinearLayout love;

        @BindView(R.id.loveIcon)
        ImageView loveIcon;

        @BindView(R.id.loveCount)
        TextView loveCount;

        @BindView(R.id.bigLine)
        TextView bigLine;
        @BindView(R.id.line)
        TextView line;
        @BindView(R.id.marginBottom)
        TextView marginBottom;

        VHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // Holder for the picture row; it owns a NinePicAdapter that lives as long as the holder and is
    // refilled on every bind.
    @SuppressLint("ClickableViewAccessibility")
    class PHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        LinearLayout content;
        @BindView(R.id.detailLay)
        LinearLayout detailLay;

        @BindView(R.id.rl_detail)
        RelativeLayout rlDetail;

        @BindView(R.id.sdv_header)
        SimpleDraweeView sdvHeader;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.time)
        TextView time;

        @BindView(R.id.flag)
        TextView flag;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.tv_show_all)
        TextView tvShowAll;

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        @BindView(R.id.share)
        LinearLayout share;

        @BindView(R.id.shareCount)
        TextView shareCount;

        @BindView(R.id.tip)
        LinearLayout tip;

        @BindView(R.id.tipText)
        TextView tipText;

        @BindView(R.id.love)
        LinearLayout love;

        @BindView(R.id.loveIcon)
        ImageView loveIcon;

        @BindView(R.id.loveCount)
        TextView loveCount;

        @BindView(R.id.bigLine)
        TextView bigLine;
        @BindView(R.id.line)
        TextView line;
        @BindView(R.id.marginBottom)
        TextView marginBottom;

        private NinePicAdapter picAdapter;

        PHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            picAdapter = new NinePicAdapter();
            // The outer class's activity supplies the context for a grid three columns wide.
            recyclerView.setLayoutManager(new GridLayoutManager(DynamicsAdapterController.this.activity, 3));
            recyclerView.setAdapter(picAdapter);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            // Touches on the grid are observed so that a finished tap also acts as a click on the
            // whole row.
            recyclerView.setOnTouchListener((v, event) -> dispatchTouch(view, v, event));
        }
    }


    // A tap released on the picture grid is passed on as a click on the item view.
    private static boolean dispatchTouch(View itemView, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            itemView.callOnClick();
        }
        // Returning false leaves the event unconsumed, so the grid still handles scrolling and its
        // own item taps.
        return false;
    }


    // Inflating with a null parent drops the root's layout attributes, so full width and
    // wrap-content height are set by hand before the holder is created.
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        // Only view type 0 yields the video row; every other value, negative ones included, falls
        // through to the picture row.
        if (viewType == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.view_adapter_dynamics_video, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new VHolder(view);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.view_adpter_dynamics_picture, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PHolder(view);
    }
}
