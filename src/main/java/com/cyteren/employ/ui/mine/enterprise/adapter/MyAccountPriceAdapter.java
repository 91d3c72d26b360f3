/*
 * Shows AccountBean options as selectable RecyclerView rows, where the last row becomes a text
 * field for a custom number. selectedPosition, starting at 0, is the one state shared by the click
 * handlers and bindItem. A tap updates it, and notifyDataSetChanged then rebinds every row to
 * redraw the selection. Each bind attaches a price watcher to the row's text field and reports the
 * selected option's price to the listener. The listener must be set before the first bind, because
 * both paths call it without a null check.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.AccountBean;
import com.cyteren.employ.util.KeyboardUtils;

import java.util.ArrayList;

public class MyAccountPriceAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Stored as passed, not copied, so changes the caller makes show on the next rebind.
     */
    private ArrayList<AccountBean> items;

    public MyAccountPriceAdapter(Context context, ArrayList<AccountBean> bean) {
        this.context = context;
        this.items = bean;
    }

    /**
     * Index of the highlighted row; row 0 starts selected.
     */
    private int selectedPosition = 0;

    private OnPriceChangeListener listener;

    public void setListener(OnPriceChangeListener listener) {
        this.listener = listener;
    }

    public interface OnPriceChangeListener {
        void onPriceChanged(String price, int index);
    }

    /**
     * Ordinary rows reselect and rebind even when already selected.
     */
    private void selectPosition(int position, View view) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Used only for the last row. Selecting it again does nothing; otherwise it rebinds and shows
     * the keyboard, which needs context to be an Activity.
     */
    private void onAccountSelected(int position, View v) {
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
            KeyboardUtils.showKeyboard((Activity) context);
        }
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_my_account_item, null);
        return new MyViewHolder(view);
    }

    public void bindItem(MyViewHolder holder, final int po) {
        holder.tContent.setText(items.get(po).title);
        // Every row first shows its label, because views are recycled; the selected last row swaps
        // to the text field below.
        if (po == items.size() - 1) {
            holder.tContent.setVisibility(View.VISIBLE);
            holder.etContent.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> onAccountSelected(po, v));
            holder.etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            holder.tContent.setVisibility(View.VISIBLE);
            holder.etContent.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> selectPosition(po, v));
        }

        // The selected last row hides its label and shows the focused text field; any other
        // selected row gets the selected background and white text.
        if (selectedPosition == po) {
            if (selectedPosition == items.size() - 1) {
                holder.tContent.setVisibility(View.GONE);
                holder.etContent.setVisibility(View.VISIBLE);
                holder.etContent.setFocusable(true);
                holder.etContent.setFocusableInTouchMode(true);
                holder.etContent.requestFocus();//聚焦
                holder.etContent.performClick();
            } else {
                holder.llBkg.setBackgroundColor(context.getResources().getColor(R.color.color_202020));
                holder.llBkg.setBackground(ContextCompat.getDrawable(context, R.drawable.account_bkg_select));
                holder.tContent.setTextColor(context.getResources().getColor(R.color.white));
            }
        } else {
            holder.llBkg.setBackground(ContextCompat.getDrawable(context, R.drawable.account_bkg_noselect));
            holder.tContent.setTextColor(context.getResources().getColor(R.color.color_202020));
        }

        // The tag holds the watcher from this view's previous bind; removing it stops watchers of
        // older positions from stacking up on a recycled field.
        if (holder.etContent.getTag() instanceof TextWatcher) {
            holder.etContent.removeTextChangedListener((TextWatcher) holder.etContent.getTag());
        }
        TextWatcher priceWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing 5 reports price "30" and index 5; empty text reports "0" and 0. Text that
                // is not an int makes parseInt throw.
                if (!holder.etContent.getText().toString().equals("")) {
                    listener.onPriceChanged("" + Integer.parseInt(holder.etContent.getText().toString()) * 6,
                            Integer.parseInt(holder.etContent.getText().toString()));
                } else {
                    listener.onPriceChanged("0", 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.etContent.addTextChangedListener(priceWatcher);
        // Stored in the tag so the next bind of this view can remove it.
        holder.etContent.setTag(priceWatcher);
        // Uses the selected item, not row po, so each bound row repeats the same report: a nonzero
        // price is reported once per row bound.
        if (items.get(selectedPosition).price != 0) {
            listener.onPriceChanged("" + items.get(selectedPosition).price, items.get(selectedPosition).get);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int po) {
        bindItem((MyViewHolder) _holder, po);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.t_content)
        TextView tContent;
        @BindView(R.id.et_content)
        EditText etContent;
        @BindView(R.id.ll_bkg)
        RelativeLayout llBkg;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
