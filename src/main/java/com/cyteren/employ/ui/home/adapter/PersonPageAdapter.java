/*
 * Drives a person page as exactly three rows: a résumé header, a row holding a nested
 * DynamicsAdapter list, and a bottom spacer. Callers fill the list returned by getDynamics and set
 * the résumé, controller and bottom state, then refresh; binding copies those values into the
 * rows. The header's show-all toggle flips shared state and rebinds every row. onCreateViewHolder
 * saves the Context before building holders, and the item holder hands the controller to its
 * nested adapter when created, so setController must come before the first layout.
 */
package com.cyteren.employ.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.cyteren.employ.bean.ResumeBean;
import com.cyteren.employ.ui.community.adapter.DynamicsAdapter;
import com.cyteren.employ.ui.community.controller.DynamicActionListener;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class PersonPageAdapter extends RecyclerView.Adapter {
    private ResumeBean resume;
    private List<DynamicBean> dynamics = new ArrayList<>();
    private DynamicActionListener controller;
    // Whether the self evaluation is shown in full; shared by every header bind and flipped by the
    // show-all label.
    private boolean expanded = false;
    // Spacer height mode: 0 gives a 50 dp spacer, any other value, including this starting -1, a 1
    // px one.
    private int bottomState = -1;
    private Context context;

    @Override
    public int getItemCount() {
        // Always three rows, even with no résumé or no dynamics; those cases are handled by
        // collapsing or hiding views instead.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        if (position == 1)
            return 1;
        return 2;
    }

    // Rebinds all rows so the header redraws with the new expanded state.
    private void toggleExpanded(View view) {
        expanded = !expanded;
        notifyDataSetChanged();
    }

    public void setResume(ResumeBean resume) {
        this.resume = resume;
    }

    public void setBottomState(int bottomState) {
        this.bottomState = bottomState;
    }

    public void setController(DynamicActionListener controller) {
        this.controller = controller;
    }

    // Returns the live list, not a copy; the item row copies its contents into the nested adapter
    // on each bind.
    public List<DynamicBean> getDynamics() {
        return dynamics;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerHolder.infoLay.getLayoutParams();
            // An empty hoped-for city counts as no résumé, even when the object exists.
            if (resume == null || TextUtils.isEmpty(resume.hope_city)) {
                // No resume to show: collapse the info block
                params.height = 1;
                headerHolder.infoLay.setLayoutParams(params);
            } else {
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                headerHolder.infoLay.setLayoutParams(params);
                headerHolder.job.setText(resume.names);
                // Both bounds at zero means no range was given, so a fixed label replaces it;
                // otherwise a minimum of 10 and maximum of 15 show as 10—15K.
                if (resume.hope_salary_min == 0 && resume.hope_salary_max == 0) {
                    headerHolder.salary.setText("面议");
                } else {
                    headerHolder.salary.setText(resume.hope_salary_min + "—" + resume.hope_salary_max + "K");
                }
                headerHolder.hopeAddress.setText(resume.hope_city);
                // Both values zero hides the work time row; both one shows a fixed label; any
                // other pair is multiplied by 1000 and each formatted by DateUtils as year and
                // month.
                if (resume.start_work == 0 && resume.end_work == 0) {
                    headerHolder.workTimeLay.setVisibility(View.GONE);
                } else {
                    headerHolder.workTimeLay.setVisibility(View.VISIBLE);
                    if (resume.start_work == 1 && resume.end_work == 1) {
                        headerHolder.workTime.setText("应届生");
                    } else {
                        headerHolder.workTime.setText(DateUtils.formatYearMonth(resume.start_work * 1000) + "—" + DateUtils.formatYearMonth(resume.end_work * 1000));
                    }
                }
                if (TextUtils.isEmpty(resume.school)) {
                    headerHolder.organizationLay.setVisibility(View.GONE);
                } else {
                    headerHolder.organizationLay.setVisibility(View.VISIBLE);
                    headerHolder.organization.setText(resume.school);
                }
                if (TextUtils.isEmpty(resume.self_evaluation)) {
                    headerHolder.selfLay.setVisibility(View.GONE);
                } else {
                    headerHolder.selfLay.setVisibility(View.VISIBLE);
                    if (!expanded) {
                        // Collapsed text longer than 100 characters is cut to its first 97 plus
                        // three dots, exactly 100 shown; a 150-character evaluation shows 97 of
                        // them and reveals the show-all label.
                        if (resume.self_evaluation.length() > 100) {
                            headerHolder.self.setText(resume.self_evaluation.substring(0, 97) + "...");
                            headerHolder.showAll.setVisibility(View.VISIBLE);
                        } else {
                            headerHolder.self.setText(resume.self_evaluation);
                            headerHolder.showAll.setVisibility(View.GONE);
                        }
                        headerHolder.showAll.setText("查看全部");
                    } else {
                        // Expanded shows the full text and switches the label to the collapse
                        // wording.
                        headerHolder.self.setText(resume.self_evaluation);
                        headerHolder.showAll.setText("收起");
                    }
                }
                // Set on every bind with a résumé, so any recycled header toggles the same shared
                // flag.
                headerHolder.showAll.setOnClickListener(this::toggleExpanded);
            }
            // The divider and the dynamics heading are hidden when there are no dynamics.
            headerHolder.infoLine.setVisibility(dynamics.size() == 0 ? View.GONE : View.VISIBLE);
            headerHolder.dynamicTitle.setVisibility(dynamics.size() == 0 ? View.GONE : View.VISIBLE);
        }
        if (holder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Clears before adding so the nested list mirrors dynamics exactly instead of gaining
            // duplicate copies on each rebind.
            itemHolder.innerAdapter.getDynamics().clear();
            itemHolder.innerAdapter.getDynamics().addAll(dynamics);
            itemHolder.innerAdapter.notifyDataSetChanged();
        }
        if (holder instanceof BottomHolder) {
            BottomHolder bottomHolder = (BottomHolder) holder;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomHolder.marginBottom.getLayoutParams();
            // If dpToPx turns 50 into 150, state 0 gives a 150 px spacer; otherwise the row is 1
            // px high.
            params.height = bottomState == 0 ? DensityUtil.dpToPx(context, 50) : 1;
            bottomHolder.marginBottom.setLayoutParams(params);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved before any holder is built because ItemHolder's construction and the bottom bind
        // both read it.
        context = parent.getContext();
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_person_page_header, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_person_page_items, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.view_adapter_person_bottom, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BottomHolder(view);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private DynamicsAdapter innerAdapter;

        @BindView(R.id.recycleView)
        RecyclerView recyclerView;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            // Gets the controller present at creation; a later setController does not reach
            // holders that already exist.
            innerAdapter = new DynamicsAdapter(6);
            innerAdapter.setStyle(2);
            recyclerView.setAdapter(innerAdapter);
            innerAdapter.setListener(controller);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infoLay)
        LinearLayout infoLay;
        @BindView(R.id.job)
        TextView job;
        @BindView(R.id.salary)
        TextView salary;
        @BindView(R.id.hopeAddress)
        TextView hopeAddress;
        @BindView(R.id.workTimeLay)
        LinearLayout workTimeLay;
        @BindView(R.id.workTime)
        TextView workTime;
        @BindView(R.id.organizationLay)
        LinearLayout organizationLay;
        @BindView(R.id.organization)
        TextView organization;
        @BindView(R.id.selfLay)
        LinearLayout selfLay;
        @BindView(R.id.self)
        TextView self;
        @BindView(R.id.showAll)
        TextView showAll;
        @BindView(R.id.dynamicTitle)
        LinearLayout dynamicTitle;
        @BindView(R.id.infoLine)
        TextView infoLine;

        HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    class BottomHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.marginBottom)
        TextView marginBottom;

        public BottomHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

}
