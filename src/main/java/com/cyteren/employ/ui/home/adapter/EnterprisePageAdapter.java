/*
 * Shows an enterprise page as exactly two rows: a header with the company's jobs, and a row
 * holding the feed of dynamics, each hosting its own nested list and adapter. Callers fill the
 * jobs and dynamics lists and set the id, listener and mode before asking for a refresh. Every
 * bind copies the current contents into the nested adapters, using the context saved when the rows
 * were created.
 */
package com.cyteren.employ.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.EnterpriseJobBean;
import com.cyteren.employ.ui.community.adapter.DynamicsAdapter;
import com.cyteren.employ.ui.community.controller.DynamicActionListener;
import com.cyteren.employ.ui.home.company.detail.page.EnterpriseAllJobActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class EnterprisePageAdapter extends RecyclerView.Adapter {

    private Context context;

    // Returned live by getDynamics, so callers add to this list directly. Its size also decides
    // whether the header's divider and feed title show.
    private List<DynamicBean> dynamics = new ArrayList<>();

    public List<DynamicBean> getDynamics() {
        return dynamics;
    }

    private int enterpriseId;
    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    // Must be set before the feed row is created, because ItemHolder hands this listener to its
    // feed adapter only in its constructor.
    private DynamicActionListener controller;
    public void setController(DynamicActionListener controller) {
        this.controller = controller;
    }

    private List<EnterpriseJobBean> jobs = new ArrayList<>();

    // Keeps the caller's list itself, not a copy. It must not be null, because binding the header
    // calls size on it.
    public void setJobs(List<EnterpriseJobBean> jobs) {
        this.jobs = jobs;
    }

    private int displayMode = 0; // 1：只显示动态，不显示职位

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.jobLay)
        LinearLayout jobLay;
        private EnterprisePageJobAdapter jobAdapter;

        @BindView(R.id.showAll)
        LinearLayout showAll;

        @BindView(R.id.socialTitle)
        LinearLayout socialTitle;

        @BindView(R.id.recycleView)
        RecyclerView recyclerView;

        @BindView(R.id.jobLine)
        TextView jobLine;
        /**
         * Relies on context already being set, which onCreateViewHolder does just before calling
         * this constructor.
         */
        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();

            jobAdapter = new EnterprisePageJobAdapter();
            // Style 1 makes the job adapter hide the divider under its last row.
            jobAdapter.setStyle(1);
            recyclerView.setAdapter(jobAdapter);

        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycleView)
        RecyclerView recyclerView;
        private DynamicsAdapter feedAdapter;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();

            feedAdapter = new DynamicsAdapter(5);
            feedAdapter.setStyle(2);
            recyclerView.setAdapter(feedAdapter);
            feedAdapter.setListener(controller);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at two: row 0 is the header and row 1 the feed, so the feed row exists even with
        // no dynamics and then shows an empty nested list.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {

            HeaderHolder headerHolder = (HeaderHolder)holder;

            // The job block is hidden in mode 1 or when there are no jobs. Otherwise the nested
            // list is replaced with the current jobs, so three jobs give three nested rows.
            if (displayMode == 1 || jobs.size() == 0) {
                headerHolder.jobLay.setVisibility(View.GONE);
            } else {
                headerHolder.jobLay.setVisibility(View.VISIBLE);
                headerHolder.jobAdapter.getJobs().clear();
                headerHolder.jobAdapter.getJobs().addAll(jobs);
                headerHolder.jobAdapter.notifyDataSetChanged();
            }
            // Both views follow the dynamics list: an empty list hides them, and any entry shows
            // them.
            headerHolder.jobLine.setVisibility(dynamics.size() == 0 ? View.GONE : View.VISIBLE);
            headerHolder.socialTitle.setVisibility(dynamics.size() == 0 ? View.GONE : View.VISIBLE);
            headerHolder.showAll.setOnClickListener(v -> {
                showAllJobs(v);
            });
        }

        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder)holder;

            // Clearing before adding keeps a rebound row from showing its entries twice.
            itemHolder.feedAdapter.getDynamics().clear();
            itemHolder.feedAdapter.getDynamics().addAll(dynamics);
            itemHolder.feedAdapter.notifyDataSetChanged();
        }
    }

    private void showAllJobs(View v) {
        Intent intent = new Intent(context, EnterpriseAllJobActivity.class);
        // Passes the id last given to setEnterpriseId, which is 0 if it was never set.
        intent.putExtra("id", enterpriseId);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Saved here because both holder constructors and showAllJobs read this field.
        context = parent.getContext();

        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_enterprise_page_header, null);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. They are set by hand
            // because the view is inflated without a parent.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            return new HeaderHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_person_page_items, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new ItemHolder(view);
    }


}
