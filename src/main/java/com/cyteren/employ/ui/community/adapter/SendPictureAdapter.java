/*
 * Shows picked picture file paths as cells, followed by one extra trailing cell that loads a fixed
 * placeholder image. Taps go to an ItemCheckListener with the position, plus true for a picture
 * cell or false for the trailing cell. Once nine pictures exist, the trailing cell at position 9
 * is hidden, and taps at any position above 8 are ignored.
 */
package com.cyteren.employ.ui.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.ui.home.adapter2.ItemCheckListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class SendPictureAdapter extends RecyclerView.Adapter {

    /**
     * setPictures keeps the caller's list as given, so changes the caller makes to it show up
     * after the adapter is notified.
     */
    private List<String> pictures = new ArrayList<>();

    private Context context;
    private ItemCheckListener pictureListener;

    public void setPictureListener(ItemCheckListener pictureListener) {
        this.pictureListener = pictureListener;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating with a null parent drops the root layout params, so WRAP_CONTENT params are
        // set explicitly on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_send_picture, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, int position) {
        // marginLeft shows only on cell 0, margin shows on every cell except the trailing one, and
        // marginRight only on the trailing one. Example with 2 pictures: cells 0 and 1 show
        // margin, and cell 2 shows marginRight.
        holder.marginLeft.setVisibility(position==0?View.VISIBLE:View.GONE);
        holder.margin.setVisibility(position==pictures.size()?View.GONE:View.VISIBLE);
        holder.marginRight.setVisibility(position==pictures.size()?View.VISIBLE:View.GONE);
        if (position==pictures.size()) {//最后一个
            // The trailing position equals the picture count, so this is true from nine pictures
            // on. With 9 pictures, cell 9 is hidden.
            if (position>8){
                holder.picture.setVisibility(View.GONE);
            }else {
                // The trailing cell hides the modify icon and shows the placeholder resource
                // instead of a file.
                holder.modify.setVisibility(View.GONE);
                holder.picture.setVisibility(View.VISIBLE);
                ImageLoader.loadResourceBitmap(holder.simpleView,R.mipmap.btn_authentication_pic);
            }
        } else {//非最后一个
            // Visibility is reset here because a recycled holder may come from the trailing cell,
            // where modify and picture were hidden.
            holder.modify.setVisibility(View.VISIBLE);
            holder.picture.setVisibility(View.VISIBLE);
            ImageLoader.loadFile(holder.simpleView, pictures.get(position));
        }
        //图片的点击监听
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }


    @Override
    public int getItemCount() {
        // There is always one more cell than pictures, for the trailing cell, so an empty list
        // still shows one cell.
        return pictures.size() + 1;
    }



    private void onItemClick(int position, View view) {

        // Positions above 8 are ignored. With 10 pictures, a tap on picture cell 9 is ignored as
        // well.
        if (position>8){
            return;
        }
        if (position == pictures.size()) {//点击最后一个
            if (pictureListener == null) return;
            pictureListener.onItemChecked(position, false);
        } else {
            if (pictureListener == null) return;
            pictureListener.onItemChecked(position, true);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.picture)
        RelativeLayout picture;
        @BindView(R.id.simpleView)
        SimpleDraweeView simpleView;
        @BindView(R.id.modify)
        ImageView modify;
        @BindView(R.id.marginLeft)
        TextView marginLeft;
        @BindView(R.id.margin)
        TextView margin;
        @BindView(R.id.marginRight)
        TextView marginRight;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from itemView here, so they are usable as
            // soon as the holder is constructed.
            ButterKnife.bind(this, itemView);
        }
    }
}
