/*
 * Shows a list of strings in a RecyclerView dialog and reports the tapped index. ListDialogBuilder
 * collects the items, and build() creates the dialog with the transparent fullscreen style. The
 * inner adapter renders one row per item. A tap dismisses the dialog before calling the listener
 * with the row position. Touching outside closes it without any callback.
 */
package com.cyteren.employ.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.R;

import java.util.List;

@SuppressLint("InflateParams")
public class ListDialog extends Dialog {
    /**
     * setItems must be called before build(), since initView hands this list to the adapter, which
     * reads its size.
     */
    private ListDialogBuilder builder;
    private Activity activity;
    private ItemClickListener listener;
    private RecyclerView recyclerView;

    public static class ListDialogBuilder {
        private List<String> items;

        public ListDialogBuilder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public ListDialog build(Activity activity) {
            return new ListDialog(activity, this, R.style.MyFullscreenDialog_transparent);
        }
    }

    private ListDialog(Activity activity, ListDialogBuilder builder, int theme) {
        super(activity, theme);
        this.builder = builder;
        this.activity = activity;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_center_item);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter keeps the builder's list reference, so later edits to that list are not
        // reflected until rows are rebound.
        recyclerView.setAdapter(new ListAdapter(builder.items));
        setCanceledOnTouchOutside(true);
    }

    public void showSafely() {
        if (activity != null && !activity.isFinishing()) {
            if (!isShowing()) {
                show();
            }
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {
        private List<String> items;
        private Context context;

        ListAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            context = parent.getContext();
            // Inflated without a parent, so the next line sets layout params that make each row
            // full width.
            View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_center_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ListViewHolder holder, int position) {
            // The divider is hidden only on the last row. With three items, positions 0 and 1 show
            // it and position 2 does not.
            holder.dividerView.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
            holder.titleView.setText(items.get(position));
            // The click reports the position captured when the row was bound.
            holder.itemView.setOnClickListener(v -> onItemClick(position, v));
        }

        private void onItemClick(int position, View v) {
            // Dismissing first means the listener runs after the dialog has already closed.
            dismiss();
            if (listener != null) {
                listener.itemOnClick(position);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ListViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            private TextView dividerView;

            ListViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.itemText);
                dividerView = itemView.findViewById(R.id.itemLine);
            }
        }
    }

    /**
     * index is the zero-based position in the list given to setItems.
     */
    public interface ItemClickListener {
        void itemOnClick(int index);
    }
}
