/*
 * Shows shielded companies as rows with a logo, name, position and a checkbox icon. Callers fill
 * the list returned by getShieldList, keep checkbox state in the map returned by getCheckedMap,
 * and receive row taps through the OnCheckListener. The adapter itself never writes to either
 * collection, so callers change them and then notify the adapter to redraw.
 */
package com.cyteren.employ.ui.mine.craftsman.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.ShieldBean;
import com.cyteren.employ.common.OssImageUtils;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("InflateParams")
public class AddShieldAdapter extends RecyclerView.Adapter<AddShieldAdapter.MyViewHolder> {

    private List<ShieldBean> shieldList = new ArrayList<>();
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, ShieldBean> checkedMap = new HashMap<>();

    private Activity activity;
    private int itemHeight;
    private OnCheckListener listener;

    private void onItemCheck(int position, ShieldBean bean, View v) {
        if (listener != null)
            listener.onCheck(position, bean);
    }

    public interface OnCheckListener {
        void onCheck(int position, ShieldBean bean);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Activity and pixel height are refreshed from the parent's context each time a holder is
        // created; onBindViewHolder reads itemHeight when it builds the logo URL.
        activity = (Activity) parent.getContext();
        itemHeight = DensityUtil.dpToPx(activity, 53.0F);
        View v = LayoutInflater.from(activity).inflate(R.layout.view_add_shielding_companie_item, null);
        return new MyViewHolder(v);
    }

    public HashMap<Integer, ShieldBean> getCheckedMap() {
        return checkedMap;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ShieldBean bean = shieldList.get(position);
        // The logo URL is bean.logo followed by a resize suffix built with itemHeight for both
        // width and height.
        ImageLoader.loadUrl(holder.logo, bean.logo + OssImageUtils.buildResizedUrl(itemHeight, itemHeight));
        // The icon is set only during binding, so a change to checkedMap appears only after the
        // row is bound again.
        holder.radioIcon.setImageResource(checkedMap.containsKey(position) ?
                R.mipmap.btn_shield_checklist_selected : R.mipmap.btn_shield_checklist);
        holder.companyName.setText(bean.name);
        holder.position.setText(bean.position);

        // The listener receives the position captured at bind time. With no listener set,
        // onItemCheck skips the call and the tap does nothing.
        holder.radioLay.setOnClickListener(v -> onItemCheck(position, bean, v));
    }

    public void setOnCheckListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public List<ShieldBean> getShieldList() {
        return shieldList;
    }

    @Override
    public int getItemCount() {
        return shieldList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.radioLay)
        LinearLayout radioLay;
        @BindView(R.id.radioIcon)
        ImageView radioIcon;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.companyName)
        TextView companyName;
        @BindView(R.id.position)
        TextView position;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
