/*
 * Wraps another RecyclerView adapter and surrounds its items with four fixed rows: a header slot
 * and a refresh row before them, and a load-more row and an end row after them. The fixed rows use
 * four reserved view types at the ends of the int range. Every other position is shifted back by
 * two and handed to the inner adapter. An observer registered in the constructor relays the inner
 * adapter's changes with the same shift, and grid and staggered layouts give the fixed rows the
 * full width.
 */
package com.cyteren.employ.ui.message.irecyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter innerAdapter;
    private final SingleChildLayout headerLayout;
    private final LinearLayout refreshLayout;
    private final FrameLayout endLayout;
    private final LinearLayout loadMoreLayout;
    /**
     * Relays inner-adapter events shifted past the two leading rows: an insert of 3 items at inner
     * position 0 is announced as an insert of 3 at wrapper position 2.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + 2, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves are not shifted position by position; the whole list is rebound instead.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + 2, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + 2, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + 2, itemCount);
        }

    };

    public HeaderFooterAdapter(RecyclerView.Adapter adapter, SingleChildLayout headerLayout, LinearLayout refreshLayout, LinearLayout loadMoreLayout, FrameLayout endLayout) {
        innerAdapter = adapter;
        this.headerLayout = headerLayout;
        this.refreshLayout = refreshLayout;
        this.loadMoreLayout = loadMoreLayout;
        this.endLayout = endLayout;
        // Without this registration, changes announced by the inner adapter would never reach the
        // RecyclerView showing this wrapper.
        adapter.registerAdapterDataObserver(dataObserver);
    }

    /**
     * The inner adapter must not use any of these four values as its own view type, or its items
     * would be created and spanned as fixed rows.
     */
    private boolean isSpecialViewType(int viewType) {
        return viewType == Integer.MIN_VALUE || viewType == Integer.MIN_VALUE + 1
                || viewType == Integer.MAX_VALUE - 1
                || viewType == Integer.MAX_VALUE;
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    @Override
    public int getItemCount() {
        // An empty inner adapter still yields the four fixed rows.
        return innerAdapter.getItemCount() + 4;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 inner items, position 0 is the header and 1 is the refresh row. Positions 2 to 4
        // are inner items 0 to 2, 5 is load-more and 6 is the end row. Any other position throws.
        int viewType;
        if (position == 0) {
            viewType = Integer.MIN_VALUE;
        } else if (position == 1) {
            viewType = Integer.MIN_VALUE + 1;
        } else if (1 < position && position < innerAdapter.getItemCount() + 2) {
            viewType = innerAdapter.getItemViewType(position - 2);
        } else if (position == innerAdapter.getItemCount() + 2) {
            viewType = Integer.MAX_VALUE - 1;
        } else if (position == innerAdapter.getItemCount() + 3) {
            viewType = Integer.MAX_VALUE;
        } else {
            throw new IllegalArgumentException("Wrong type! Position = " + position);
        }
        return viewType;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Only a GridLayoutManager that is already set when this adapter attaches gets adjusted,
        // so the layout manager has to be set first.
        final RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layout);
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // The cast requires this wrapper to still be the RecyclerView's adapter.
                    HeaderFooterAdapter adapter = (HeaderFooterAdapter) recyclerView.getAdapter();
                    if (isSpecialViewType(adapter.getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    if (spanSizeLookup != null) {
                        // The earlier lookup is asked with the inner position, so inner items keep
                        // the spans it gave them.
                        return spanSizeLookup.getSpanSize(position - 2);
                    }
                    return 1;
                }

            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fixed rows are never bound; they show the constructor's views as they are.
        if (1 < position && position < innerAdapter.getItemCount() + 2) {
            innerAdapter.onBindViewHolder(holder, position - 2);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case Integer.MIN_VALUE:
                return new HeaderViewHolder(headerLayout);
            case Integer.MIN_VALUE + 1:
                return new RefreshViewHolder(refreshLayout);
            case Integer.MAX_VALUE - 1:
                return new LoadMoreViewHolder(loadMoreLayout);
            case Integer.MAX_VALUE:
                return new EndViewHolder(endLayout);
            default:
                return innerAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so each fixed row is made full-span through its own
        // layout params when it attaches.
        int position = holder.getAdapterPosition();
        if (isSpecialViewType(getItemViewType(position))) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }

    /**
     * These holders only wrap the given view and keep no state.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View itemView) {
            super(itemView);
        }

    }

    static class RefreshViewHolder extends RecyclerView.ViewHolder {

        RefreshViewHolder(View itemView) {
            super(itemView);
        }

    }

    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

    }

    static class EndViewHolder extends RecyclerView.ViewHolder {

        EndViewHolder(View itemView) {
            super(itemView);
        }

    }

}
