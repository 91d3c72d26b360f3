/*
 * Shows one dynamic post, the first entry of its list, in a detail view built outside any
 * RecyclerView adapter. A caller fills the list through getDynamics, picks a layout with
 * getItemType, and creates a holder with createViewHolder, which also adds the view to the parent.
 * It then passes that holder to setHolder, which binds it, and refresh rebinds the same holder
 * after the data changes. Type 2 posts use the video holder, and every other type uses the picture
 * holder with a three-column image grid.
 */
package com.cyteren.employ.ui.community.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.cyteren.employ.ui.community.controller.DynamicActionListener;
import com.cyteren.employ.ui.community.controller.DynamicItemActions;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.util.TextLinkifier;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class DynamicsDetailAdapter {

    private Activity activity;
    // These are pixel sizes set in createViewHolder from 42dp, 330dp and 186dp. Until then they
    // are 0 and would produce zero-size resize parameters.
    private int avatarSize, coverWidth, coverHeight;
    private DynamicActionListener clickListener;
    // Only index 0 is ever read. The list must be non-empty before getItemType, setHolder or
    // refresh, or get(0) throws IndexOutOfBoundsException.
    private List<DynamicBean> dynamics = new ArrayList<>();
    // Holds the holder last passed to setHolder, which refresh binds again.
    private RecyclerView.ViewHolder holder;

    // Holder for the video layout, chosen when getItemType returns 0.
    class VHolder extends RecyclerView.ViewHolder {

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

        VHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Holder for the picture layout. Its recyclerView shows the post's images through a
    // holder-owned NinePicAdapter.
    class PHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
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

        private NinePicAdapter picAdapter;

        PHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The constructor reads the activity field, which createViewHolder assigns before
            // constructing the holder. A holder built any other way would get a null context for
            // the grid manager. Nested scrolling is turned off so the inner grid does not scroll
            // on its own.
            picAdapter = new NinePicAdapter();
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            recyclerView.setAdapter(picAdapter);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
        }
    }

    private void bindHolder(RecyclerView.ViewHolder holder){
        // Both branches show the same post, dynamics.get(0), whichever holder is passed in.
        DynamicBean bean = dynamics.get(0);
        if (holder instanceof VHolder) {
            VHolder vHolder = ((VHolder) holder);
            vHolder.detailLay.setVisibility(View.VISIBLE);
            // Posts with user_type 0 use icon and name them by nickname; any other user_type uses
            // logo and name. The avatarSize resize suffix is appended to the chosen URL.
            ImageLoader.loadUrl(vHolder.sdvHeader, (bean.user_type == 0 ? bean.icon : bean.logo) + OssImageUtils.buildResizedUrl(avatarSize, avatarSize));
            vHolder.tvTitle.setText(bean.user_type == 0 ? bean.nickname : bean.name);
            // add_time is treated as seconds and turned into milliseconds with a long literal. For
            // example, 1,500,000,000 s becomes 1,500,000,000,000 ms, which would overflow int
            // arithmetic (max 2,147,483,647).
            vHolder.time.setText(DateUtils.formatSmartDate(bean.add_time * 1000L));
            vHolder.flag.setText(bean.user_type_name);
            TextLinkifier linkifier = new TextLinkifier(activity);
            //处理内容
            String content = bean.content;
            // The detail view never offers show-all; the full linkified content is shown.
            vHolder.tvShowAll.setVisibility(View.GONE);
            SpannableString ss = null;
            // Empty or null content leaves ss null, so the text view is hidden rather than shown
            // blank.
            if (!TextUtils.isEmpty(content))
                ss = linkifier.linkify(activity, content, vHolder.tvContent, 0);
            vHolder.tvContent.setText(ss);
            vHolder.tvContent.setVisibility(ss == null ? View.GONE : View.VISIBLE);

            // Each clickable view gets its own DynamicItemActions built from this bean and the
            // clickListener in place at bind time. A later setClickListener takes effect only
            // after the next setHolder or refresh.
            vHolder.tvContent.setOnClickListener(new DynamicItemActions(activity, bean, -1, clickListener, 4, null));

            //显示
            ImageLoader.loadUrl(vHolder.thumb, bean.cover + OssImageUtils.buildResizedUrl(coverWidth, coverHeight));
            // The label is the delete text when the post's account_id equals the logged-in id from
            // UserPrefs, and the report text otherwise.
            vHolder.tipText.setText(bean.account_id == UserPrefs.getInstance().getId() ? "删除" : "举报");
            vHolder.shareCount.setText(FilterOptions.getInstance().formatCount(bean.shareno));
            vHolder.loveCount.setText(FilterOptions.getInstance().formatCount(bean.loveno));
            // Only loved == 1 shows the selected icon; any other value shows the plain one.
            vHolder.loveIcon.setImageResource(bean.loved == 1 ? R.mipmap.btn_community_fabulous_selected : R.mipmap.btn_community_fabulous);

            //事件
            vHolder.rlDetail.setOnClickListener(new DynamicItemActions(activity, bean, -1, clickListener, 4, null));
            vHolder.tip.setOnClickListener(new DynamicItemActions(activity, bean, -1, clickListener, 4, null));
            vHolder.thumb.setOnClickListener(new DynamicItemActions(activity, bean, -1, clickListener, 4, null));
            vHolder.play.setOnClickListener(new DynamicItemActions(activity, bean, -1, clickListener, 4, null));
            vHolder.share.setOnClickListener(new DynamicItemActions(activity, bean, -1, clickListener, 4, null));
            vHolder.love.setOnClickListener(new DynamicItemActions(activity, bean, -1, clickListener, 4, null));

        }
        // Not an else-if, but a holder is only ever one of the two classes, so at most one branch
        // runs.
        if (holder instanceof PHolder) {
            PHolder pHolder = ((PHolder) holder);
            pHolder.detailLay.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(pHolder.sdvHeader, (bean.user_type == 0 ? bean.icon : bean.logo) + OssImageUtils.buildResizedUrl(avatarSize, avatarSize));
            pHolder.tvTitle.setText(bean.user_type == 0 ? bean.nickname : bean.name);
            pHolder.time.setText(DateUtils.formatSmartDate(bean.add_time * 1000L));
            pHolder.flag.setText(bean.user_type_name);
            TextLinkifier linkifier = new TextLinkifier(activity);
            //处理内容
            String content = bean.content;
            pHolder.tvShowAll.setVisibility(View.GONE);
            SpannableString ss = null;
            if (!TextUtils.isEmpty(content))
                ss = linkifier.linkify(activity, content, pHolder.tvContent, 0);
            pHolder.tvContent.setText(ss);
            pHolder.tvContent.setVisibility(ss == null ? View.GONE : View.VISIBLE);

            pHolder.tvContent.setOnClickListener(new DynamicItemActions(activity, bean, -1, clickListener, 4, null));

            //处理图片
            ArrayList<PictureBean> pics = new ArrayList<>();
            // Each image URL is wrapped in a PictureBean. A null bean.image makes this loop throw
            // a NullPointerException.
            for(String url : bean.image){
                PictureBean picture = new PictureBean();
                picture.image = url;
                pics.add(picture);
            }
            // The holder's list is cleared first so that refresh replaces the grid contents
            // instead of appending duplicates. An empty video list is merged with the pictures,
            // and the grid is then told to redraw.
            pHolder.picAdapter.getItems().clear();
            pHolder.picAdapter.getItems().addAll(FilterOptions.getInstance().mergeGalleryItems(new ArrayList<VideoBean>(), pics));
            pHolder.picAdapter.notifyDataSetChanged();

            //显示
            pHolder.tipText.setText(bean.account_id == UserPrefs.getInstance().getId() ? "删除" : "举报");
            pHolder.shareCount.setText(FilterOptions.getInstance().formatCount(bean.shareno));
            pHolder.loveCount.setText(FilterOptions.getInstance().formatCount(bean.loveno));
            pHolder.loveIcon.setImageResource(bean.loved == 1 ? R.mipmap.btn_community_fabulous_selected : R.mipmap.btn_community_fabulous);

            //事件
            pHolder.rlDetail.setOnClickListener(new DynamicItemActions(activity, bean, -1, clickListener, 4, null));
            pHolder.tip.setOnClickListener(new DynamicItemActions(activity, bean, -1, clickListener, 4, null));
            pHolder.share.setOnClickListener(new DynamicItemActions(activity, bean, -1, clickListener, 4, null));
            pHolder.love.setOnClickListener(new DynamicItemActions(activity, bean, -1, clickListener, 4, null));
        }
    }

    // Returns the live list, not a copy; callers fill it here before binding and change it before
    // calling refresh.
    public List<DynamicBean> getDynamics() {
        return dynamics;
    }

    // Stores the parent's context as an Activity, so a non-Activity context throws
    // ClassCastException. It also computes the pixel sizes that bindHolder and PHolder use later.
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType){
        activity = (Activity) (parent.getContext());
        avatarSize = DensityUtil.dpToPx(activity, 42.0F);
        coverWidth = DensityUtil.dpToPx(activity, 330.0F);
        coverHeight = DensityUtil.dpToPx(activity, 186.0F);
        if(viewType == 0) {
            // Inflated without attaching and then added with addView, so each call adds one more
            // full-size child to the parent. The params are RelativeLayout ones, matching the
            // parent in both dimensions.
            View view = LayoutInflater.from(activity).inflate(R.layout.view_adapter_dynamics_details_video, parent, false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            parent.addView(view);
            return new VHolder(view);
        }else{
            View view = LayoutInflater.from(activity).inflate(R.layout.view_adpter_dynamics_details_picture, parent, false);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            parent.addView(view);
            return new PHolder(view);
        }
    }

    // Binds at once, so dynamics must already hold the post before this call.
    public void setHolder(RecyclerView.ViewHolder holder) {
        this.holder = holder;
        bindHolder(holder);
    }

    public void setClickListener(DynamicActionListener clickListener)
    {this.clickListener = clickListener;}

    // Does nothing until setHolder has given it a holder.
    public void refresh(){
        if(holder != null){
            bindHolder(holder);
        }
    }

    // Post type 2 maps to 0, the video layout in createViewHolder; any other type, for example 1,
    // maps to 1, the picture layout.
    public int getItemType(){
        if (dynamics.get(0).type == 2) {
            return 0;
        } else {
            return 1;
        }
    }

}
