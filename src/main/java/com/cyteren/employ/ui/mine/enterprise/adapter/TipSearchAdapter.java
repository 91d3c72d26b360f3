/*
 * Lists map search tips (com.amap Tip objects) in a RecyclerView, showing each tip's name and
 * district, and reports row taps to one TipClickListener. The list is kept by reference from the
 * constructor, so getItemCount and binding follow the caller's list. The click handler is attached
 * once per holder in its constructor, not on each bind.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.cyteren.employ.R;

import java.util.ArrayList;

public class TipSearchAdapter extends RecyclerView.Adapter<TipSearchAdapter.SearchTipViewHolder> {

    private Context context;
    private ArrayList<Tip> tips;
    private LayoutInflater inflater;
    private TipClickListener listener;

    public TipSearchAdapter(Context context, ArrayList<Tip> tips) {
        this.context = context;
        this.tips = tips;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public SearchTipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_map_serarch_item, parent, false);
        return new SearchTipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchTipViewHolder holder, int position) {
        holder.nameView.setText(tips.get(position).getName());
        // The address view is filled with the tip's district, not a street address.
        holder.addressView.setText(tips.get(position).getDistrict());
    }

    public void setOnItemClickListener(TipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    public class SearchTipViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView addressView;

        public SearchTipViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_search_name);
            addressView = itemView.findViewById(R.id.tv_search_address);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition is read at tap time, so the position matches the
                        // current data even after rows move. It is RecyclerView.NO_POSITION (-1)
                        // if the row is being removed or a layout is pending.
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface TipClickListener {

        void onItemClick(int position);
    }
}
