/*
 * Shows groups of search words, each group as a titled row holding a TagFlowLayout of clickable
 * tags. onCreateViewHolder records the context and a maximum tag width before building the holder.
 * The holder's constructor wires a TagAdapter over its own items list. Binding a group copies that
 * group's entries into items and asks the tag adapter to redraw. A tapped tag's text goes to the
 * TextReceiver. Callers fill the groups list through getGroups and then notify the adapter.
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
import com.cyteren.employ.bean.SearchHotItemEntity;
import com.cyteren.employ.bean.SearchHotListEntity;
import com.cyteren.employ.ui.home.adapter2.TextReceiver;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.view.flowlayout.FlowLayout;
import com.cyteren.employ.view.flowlayout.TagAdapter;
import com.cyteren.employ.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class HotSearchAdapter extends RecyclerView.Adapter {

    private Context context;
    private TextReceiver hotSearchListener;
    /**
     * Widest a single tag may be: the screen width minus 40 through DensityUtil.dpToPx, computed
     * each time a holder is created.
     */
    private int maxTagWidth = 0;
    private ArrayList<SearchHotListEntity> groups = new ArrayList<>();

    /**
     * context and maxTagWidth are assigned before the holder is built, because its tag adapter
     * inflates tags with that context and caps each tag at that width.
     */
    public HotSearchViewHolder inflateHotSearchHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        maxTagWidth = DensityUtil.getScreenWidth(context) - DensityUtil.dpToPx(context, 40.0F);
        View mView = LayoutInflater.from(context).inflate(R.layout.view_adapter_search_tag, null);
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HotSearchViewHolder(mView);
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up after they notify.
     */
    public ArrayList<SearchHotListEntity> getGroups() {
        return groups;
    }

    public void setOnHotSearchClickListener(TextReceiver hotSearchListener) {
        this.hotSearchListener = hotSearchListener;
    }

    public void bindHotSearch(@NonNull HotSearchViewHolder holder, int position) {
        SearchHotListEntity groupEntity = groups.get(position);
        // Group type 0 gets the first title and every other type value gets the second.
        holder.titleView.setText(groupEntity.type == 0 ? "历史搜索" : "热门搜索");
        // items is the same list object handed to the TagAdapter, so it is refilled in place
        // rather than replaced before the flow layout is told to rebuild.
        holder.items.clear();
        holder.items.addAll(groupEntity.list);
        holder.tagAdapter.notifyDataChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHotSearch((HotSearchViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHotSearchHolder(parent, viewType);
    }


    class HotSearchViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TagFlowLayout flowLayout;
        private TagAdapter<SearchHotItemEntity> tagAdapter;
        /**
         * Backing list shared with tagAdapter; reassigning this field would detach it from the
         * tags on screen.
         */
        private List<SearchHotItemEntity> items = new ArrayList<>();

        public HotSearchViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            flowLayout = itemView.findViewById(R.id.flowLayout);
            initTagAdapter();
        }

        private void initTagAdapter() {
            tagAdapter = new TagAdapter<SearchHotItemEntity>(items) {
                @Override
                public View getView(FlowLayout parent, int position, SearchHotItemEntity entity) {
                    // Inflated against the flow layout without attaching, so the tag layout's own
                    // layout params apply and the flow layout adds the view itself.
                    TextView itemView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_adapter_tag, flowLayout, false);
                    itemView.setMaxWidth(maxTagWidth);
                    itemView.setText(entity.text);
                    return itemView;
                }
            };
            flowLayout.setAdapter(tagAdapter);
            flowLayout.setOnTagClickListener((view, i, flowLayout) -> onTagClick(view, i, flowLayout));
        }

        /**
         * Looks up the tapped tag by its index in items, sends its text if a receiver is set, and
         * returns true in every case.
         */
        private boolean onTagClick(View view, int i, FlowLayout flowLayout) {
            if (hotSearchListener != null) hotSearchListener.onTextReceived(items.get(i).text);
            return true;
        }
    }

}
