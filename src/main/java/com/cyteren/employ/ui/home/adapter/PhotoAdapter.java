/*
 * Shows up to three picked photos plus one trailing "add" cell in a RecyclerView. Each photo cell
 * loads a file path and shows a modify icon. The add cell shows a fixed image. Once three photos
 * exist, the add cell is hidden and its taps are ignored. Taps go to an ItemCheckListener with the
 * position and a flag for whether it is an existing photo.
 */
package com.cyteren.employ.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.home.adapter2.ItemCheckListener;
import com.cyteren.employ.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class PhotoAdapter extends RecyclerView.Adapter {

    private Context context;

    private ItemCheckListener photoClickListener;
    private List<String> photos = new ArrayList<>();

    private void onPhotoClick(int position,View view) {
        // Positions above 2 are ignored, so at most three cells react. The cell at photos.size()
        // is the add cell and reports false; an earlier cell is a photo and reports true. With 2
        // photos, tapping cell 2 gives (2, false) and cell 0 gives (0, true).
        if (position > 2) return;
        if (position == photos.size()) {
            if (photoClickListener == null) return;
            photoClickListener.onItemChecked(position,false);
        } else {
            if (photoClickListener == null) return;
            photoClickListener.onItemChecked(position,true);
        }
    }

    public PhotoViewHolder inflatePhotoHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View mView = LayoutInflater.from(context).inflate(R.layout.view_adapter_report_photo, null);
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PhotoViewHolder(mView);
    }

    public void setOnPhotoClickListener(ItemCheckListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    public void bindPhoto(@NonNull PhotoViewHolder holder, int position) {
        // The cell after the last photo is the "add photo" button, hidden once three photos exist
        if (position == photos.size()) {
            // With three or more photos the add cell sits at position 3 or later, so its picture
            // area is hidden; 3 photos give 4 cells and cell 3 is blank.
            if (position > 2) {
                holder.pictureLayout.setVisibility(View.GONE);
            } else {
                // The add cell hides the modify icon and shows a fixed mipmap image instead of a
                // file.
                holder.modifyButton.setVisibility(View.GONE);
                holder.pictureLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadResourceBitmap(holder.photoView, R.mipmap.btn_authentication_pic);
            }
        } else {
            // Visibility is set again here because a reused holder may previously have been the
            // add cell.
            holder.modifyButton.setVisibility(View.VISIBLE);
            holder.pictureLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadFile(holder.photoView, photos.get(position));
        }
        holder.itemView.setOnClickListener(view -> onPhotoClick(position,view));
    }

    /**
     * Keeps the caller's list reference without copying or notifying the adapter.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    @Override
    public int getItemCount() {
        // One cell more than the photos, for the add cell that bindPhoto places at index
        // photos.size().
        return photos.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPhoto((PhotoViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflatePhotoHolder(parent, viewType);
    }


    class PhotoViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout pictureLayout;
        private SimpleDraweeView photoView;
        private ImageView modifyButton;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            pictureLayout = itemView.findViewById(R.id.picture);
            photoView = itemView.findViewById(R.id.simpleView);
            modifyButton = itemView.findViewById(R.id.modify);
        }
    }

}
