/*
 * Shows a vertical list of TagBean names in a RecyclerView and reports the tapped name through a
 * ValueListener. Callers fill the list returned by getTags and notify the adapter. Each row is
 * inflated with the parent's context, and binding only sets the text and a tap handler.
 */
package com.cyteren.employ.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.TagBean;
import com.cyteren.employ.ui.home.adapter2.ValueListener;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class SearchTagAdapter extends RecyclerView.Adapter {

    private Context context;

    private ValueListener tagClickListener;
    private ArrayList<TagBean> tags = new ArrayList<>();

    /**
     * Sends the name of the tag at the tapped position; nothing happens when no listener is set.
     */
    private void onTagClick(int position, View view) {
        if (tagClickListener != null) tagClickListener.onValueChanged(tags.get(position).name);
    }

    /**
     * Rows fill the parent's width and wrap their height, because inflation without a parent gives
     * no layout params.
     */
    public TagViewHolder inflateTagHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View mView = LayoutInflater.from(context).inflate(R.layout.view_search_about, null);
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TagViewHolder(mView);
    }

    /**
     * Returns the live list, so callers edit it directly and then notify.
     */
    public ArrayList<TagBean> getTags() {
        return tags;
    }

    public void setOnTagClickListener(ValueListener itemClickListener) {
        this.tagClickListener = itemClickListener;
    }

    /**
     * The click lambda keeps this bind's position, so the list must not change without a notify,
     * or a tap would report a different tag.
     */
    public void bindTag(@NonNull TagViewHolder holder, int position) {
        holder.tagText.setText(tags.get(position).name);
        holder.itemView.setOnClickListener(view -> onTagClick(position, view));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTag((TagViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateTagHolder(parent, viewType);
    }


    class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView tagText;

        public TagViewHolder(View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.text);
        }
    }

}
