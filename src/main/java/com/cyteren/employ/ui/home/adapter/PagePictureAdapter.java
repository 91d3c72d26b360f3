/*
 * Shows pictures as cells of a two-column grid, loading each image at a square size. Tapping a
 * cell opens a gallery of every picture at the tapped index. Spacers above the first row and below
 * the last row give the grid its outer margins, and layoutStyle chooses the bottom spacer's
 * height. Callers fill the list from getPictures in place and then refresh the adapter.
 */
package com.cyteren.employ.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.GalleryItemBean;
import com.cyteren.employ.bean.PictureBean;
import com.cyteren.employ.common.OssImageUtils;
import com.cyteren.employ.ui.home.GalleryActivity;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class PagePictureAdapter extends RecyclerView.Adapter {

    private Context context;
    private int imageSize;
    private List<PictureBean> pictures = new ArrayList<>();
    private int layoutStyle = -1;

    public List<PictureBean> getPictures() {
        return pictures;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marginTop)
        TextView marginTop;

        @BindView(R.id.marginBottom)
        TextView marginBottom;

        @BindView(R.id.picture)
        SimpleDraweeView picture;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();

        // Read again for every new holder. It sets both sides of the square resize appended to
        // each image URL.
        imageSize = context.getResources().getDimensionPixelSize(R.dimen.dp_160);

        View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_person_picture, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder)viewHolder;

        // Positions 0 and 1 make up the first row, so only they show the top spacer.
        holder.marginTop.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);

        // 两列排列，最后一行显示底部间距
        boolean bottomVisible = (position % 2 == 0 && position == pictures.size() - 2)
                || (position == pictures.size() - 1)
                || (position % 2 == 1 && position == pictures.size() - 1);
        // With four pictures, positions 2 and 3 show the bottom spacer. With five, only position 4
        // does, because position 3 sits in the full row above it.
        holder.marginBottom.setVisibility(bottomVisible ? View.VISIBLE : View.GONE);

        ImageLoader.loadUrl(holder.picture, pictures.get(position).image + OssImageUtils.buildResizedUrl(imageSize, imageSize));

        holder.itemView.setOnClickListener(v -> {
            openGallery(position, v);
        });

        // The cast expects the spacer's parent to be a LinearLayout. The height is 75 dp only when
        // setLayoutStyle(0) was called, while the default -1 and any other value give 25 dp.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.marginBottom.getLayoutParams();
        layoutParams.height = DensityUtil.dpToPx(context, layoutStyle != 0 ? 25.0F : 75.0F);
        holder.marginBottom.setLayoutParams(layoutParams);
    }

    private void openGallery(int position, View v) {
        // Every picture becomes one gallery item, so the passed position indexes the same order as
        // this adapter's list.
        ArrayList<GalleryItemBean> urls = new ArrayList<>();
        for (PictureBean bean : pictures) {
            urls.add(new GalleryItemBean(bean.image, 1, ""));
        }

        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("items", urls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }
}
