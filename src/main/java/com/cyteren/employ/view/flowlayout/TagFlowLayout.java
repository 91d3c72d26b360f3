package com.cyteren.employ.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * FlowLayout of tags from a TagAdapter. A tap calls the tag click listener and, when a select
 * limit is set, toggles the tag's selected state (a tag beyond the limit stays unselected).
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener listener;
    private int maxSelectCount;
    private final Set<Integer> selected = new TreeSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        reload();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /** 0, the default, leaves tags unselectable. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    /** The selected positions in ascending order; a copy. */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    void reload() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> onTagTapped(v, position));
            if (adapter.selected.contains(i)) {
                selected.add(i);
                tag.setSelected(true);
            }
            addView(tag);
        }
    }

    private void onTagTapped(View tag, int position) {
        if (maxSelectCount > 0) {
            if (selected.remove(position)) {
                tag.setSelected(false);
            } else if (selected.size() < maxSelectCount) {
                selected.add(position);
                tag.setSelected(true);
            }
        }
        if (listener != null) listener.onTagClick(tag, position, this);
    }
}
