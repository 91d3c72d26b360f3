/*
 * Lists an enterprise's jobs, one row per entry in the list that getJobs returns, showing the
 * name, the experience with the address, and the pay. Tapping a row opens that job's detail
 * screen. The caller fills the list in place and then notifies the adapter, and screens are
 * started with the context taken from the parent in onCreateViewHolder.
 */
package com.cyteren.employ.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.EnterpriseJobBean;
import com.cyteren.employ.ui.home.company.detail.job.EnterpriseJobDetailActivity;
import com.cyteren.employ.util.FilterOptions;

import java.util.ArrayList;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class EnterprisePageJobAdapter extends RecyclerView.Adapter {

    public int style = 0; // 1：最后一项隐藏底部分隔线

    private Context context;

    private ArrayList<EnterpriseJobBean> jobs = new ArrayList<>();

    // Returns the live list, not a copy, so the caller's clear and addAll change what is shown.
    public ArrayList<EnterpriseJobBean> getJobs() {
        return jobs;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.jobName)
        TextView jobName;

        @BindView(R.id.experience)
        TextView experience;

        @BindView(R.id.salary)
        TextView salary;

        @BindView(R.id.bottomLine)
        TextView bottomLine;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.item_enterprise_page_job_adpter, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder)viewHolder;

        EnterpriseJobBean bean = jobs.get(position);
        holder.jobName.setText(bean.names);

        String experienceName = FilterOptions.getInstance().getExperienceName(bean.experience_id);
        holder.experience.setText(experienceName + "·" + bean.address);

        String salaryRange = "面议";
        // If both bounds are zero the fixed text stays. Otherwise both bounds are shown even if
        // one is zero, so 5 and 10 give 5—10K, and 0 and 8 give 0—8K.
        if (bean.min_salary != 0 || bean.max_salary != 0) {
            salaryRange = bean.min_salary + "—" + bean.max_salary +"K";
        }
        holder.salary.setText(salaryRange);

        // Only style 1 touches the divider. With four jobs it hides the divider at position 3 and
        // shows it at 0 to 2, and other styles leave it as inflated.
        if (style == 1) {
            holder.bottomLine.setVisibility(position == (jobs.size() - 1) ? View.GONE : View.VISIBLE);
        }

        holder.itemView.setOnClickListener(v -> {
            openJobDetail(bean, v);
        });
    }

    private void openJobDetail(EnterpriseJobBean bean, View v) {
        Intent intent = new Intent(context, EnterpriseJobDetailActivity.class);
        // Sends the tapped bean's id under the key jobId.
        intent.putExtra("jobId", bean.id);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }
}
