/*
 * Lays out gallery images as equal square cells, three across the screen width, and opens a full
 * gallery on tap. createHolder sizes each cell from the screen width and stores that size.
 * bindHolder asks for an image resized to that size. A tap starts GalleryActivity with the whole
 * list and the tapped index.
 */
package com.cyteren.employ.ui.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.GalleryItemBean;
import com.cyteren.employ.common.OssImageUtils;
import com.cyteren.employ.ui.home.GalleryActivity;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class NinePicAdapter extends RecyclerView.Adapter {
    private List<GalleryItemBean> items = new ArrayList<>();
    private Context context;
    private int itemSize;

    public List<GalleryItemBean> getItems() {
        return items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_pic)
        SimpleDraweeView sdv_pic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void openGallery(int position, View view) {
        // Passes the full list, not just the tapped item, so the gallery can page from the given
        // position. The cast holds because the private field is only ever the ArrayList it was
        // created as.
        context.startActivity(new Intent(context, GalleryActivity.class)
                .putExtra("position", position)
                .putParcelableArrayListExtra("items", (ArrayList<? extends Parcelable>) items));
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.view_adpter_nine_pic, null);
        // Takes the screen width minus a 24dp allowance and splits it three ways. For example, a
        // 1080 px screen where 24dp comes to 72 px gives (1080 - 72) / 3 = 336 px per side, with
        // integer division dropping any remainder.
        itemSize = (DensityUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 24f)) / 3;
        view.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, final int position) {
        GalleryItemBean bean = items.get(position);
        // The resize suffix uses the itemSize stored by createHolder, which must already have run;
        // the size is recomputed on every create.
        ImageLoader.loadUrl(holder.sdv_pic, bean.url + OssImageUtils.buildResizedUrl(itemSize, itemSize));
        holder.itemView.setOnClickListener((view) -> openGallery(position, view));
    }

    @Override
    public int getItemCount() {
        return items.size();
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
