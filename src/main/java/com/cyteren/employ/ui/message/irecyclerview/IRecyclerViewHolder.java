package com.cyteren.employ.ui.message.irecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the rows of an adapter given to IRecyclerView.setIAdapter. getAdapterPosition()
 * counts the two rows the list puts in front, so the item index is getAdapterPosition() - 2.
 */
public abstract class IRecyclerViewHolder extends RecyclerView.ViewHolder {

    public IRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
