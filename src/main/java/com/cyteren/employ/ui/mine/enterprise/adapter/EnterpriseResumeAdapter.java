/*
 * Shows a list of resume entries as RecyclerView rows, in one of three modes fixed at
 * construction. The caller fills the list returned by getItems; onCreateViewHolder inflates a row
 * and records the host Activity, and onBindViewHolder fills the row through bindItem. Mode 0 shows
 * the delivery time, shows a red dot for status 1 and passes taps to the registered listener.
 * Modes 1 and 2 show the interview or reply time and open PersonDetailActivity directly. Any other
 * mode leaves the time text and click handler as they were.
 */
package com.cyteren.employ.ui.mine.enterprise.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.ResumeStateBean;
import com.cyteren.employ.ui.home.craftsman.detail.PersonDetailActivity;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class EnterpriseResumeAdapter extends RecyclerView.Adapter {
    private List<ResumeStateBean> items = new ArrayList<>();
    // Picks the time label, red dot and click behaviour in bindItem, and is sent to the detail
    // screen as the "act" extra.
    private int mode;
    private Activity activity;
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ResumeStateBean bean, int position);
    }

    // Taps are dropped when no listener is registered.
    private void dispatchItemClick(ResumeStateBean item, int pos, View v) {
        if (listener != null) {
            listener.onItemClick(item, pos);
        }
    }

    public EnterpriseResumeAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * 打开详情，带上回复时间
     */
    private void openDetail(ResumeStateBean bean, String time, View v) {
        activity.startActivity(new Intent(
                activity,
                PersonDetailActivity.class
        ).putExtra("id", bean.id).putExtra("act", mode).putExtra("fromTime", time));
    }

    /**
     * 打开详情，带上面试时间
     */
    private void openDetailAt(ResumeStateBean bean, String time, View v) {
        activity.startActivity(new Intent(
                activity,
                PersonDetailActivity.class
        ).putExtra("id", bean.id).putExtra("act", mode).putExtra("fromTime", time));
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // The parent's context must be an Activity, both for this cast and because detail screens
        // are launched from it.
        activity = (Activity) parent.getContext();
        View view = LayoutInflater.from(activity).inflate(R.layout.item_enterprise_resume_adpter, null);
        // Inflating with a null parent drops the root's layout params from XML, so full width and
        // content height are set here.
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(param);

        return new MyViewHolder(view);
    }

    public List<ResumeStateBean> getItems() {
        return items;
    }

    public void bindItem(MyViewHolder holder, final int po) {
        final ResumeStateBean bean = items.get(po);
        // The bottom spacer shows on the last row, and on the second-to-last row when its index is
        // even. With 4 items rows 2 and 3 show it; with 5 items only row 4 does.
        boolean showMarginBottom = po % 2 == 0 && po == items.size() - 2
                || po == items.size() - 1
                || (po % 2 == 1 && po == items.size() - 1);
        holder.marginBottom.setVisibility(showMarginBottom ? View.VISIBLE : View.GONE);

        //用户头像
        ImageLoader.loadUrl(holder.photo, bean.icon);
        holder.name.setText(bean.nickname);//名字
        holder.redDot.setVisibility(mode == 0 && bean.status == 1 ? View.VISIBLE : View.GONE);
        holder.sex.setText(bean.sex == 1 ? " [ 男 ]" : " [ 女 ]");//性别
        holder.jobName.setText(bean.names);//职位名
        // Both salary bounds at 0 shows 面议; otherwise min 5 and max 8 print as "·" + birthday +
        // "岁·5—8K".
        holder.age.setText(bean.hope_salary_min == 0 && bean.hope_salary_max == 0 ?
                "·" + bean.birthday + "岁·" + "面议" :
                "·" + bean.birthday + "岁·" + bean.hope_salary_min + "—" + bean.hope_salary_max + "K");

        String time;
        switch (mode) {
            case 0:
                // The formatted delivery text is also written back into bean.fromTime.
                time = bean.fromTime = "投递时间:" + DateUtils.formatDotDate("" + bean.send_time);
                holder.time.setText(time);
                //交给点击回调处理
                holder.itemView.setOnClickListener(v -> dispatchItemClick(bean, po, v));
                break;
            case 1:
                time = "面试时间:" + DateUtils.formatDateTime("" + bean.face_time);
                holder.time.setText(time);
                //查看面试时间
                String finalTime = time;
                // The lambda captures the copy finalTime, because time is assigned separately in
                // each case.
                holder.itemView.setOnClickListener(v -> openDetailAt(bean, finalTime, v));
                break;
            case 2:
                time = "回复时间:" + DateUtils.formatDotDate("" + bean.inappropriate_time);
                holder.time.setText(time);
                //查看回复时间
                String finalTime2 = time;
                holder.itemView.setOnClickListener(v -> openDetail(bean, finalTime2, v));
                break;
            default:
                break;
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
        @BindView(R.id.marginBottom)
        TextView marginBottom;
        @BindView(R.id.photo)
        SimpleDraweeView photo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sex)
        TextView sex;
        @BindView(R.id.jobName)
        TextView jobName;
        @BindView(R.id.age)
        TextView age;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.redDot)
        TextView redDot;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
