/*
 * Presents a pull-to-refresh list of positions in a centered, dimming popup so the user can pick
 * one position and an interview time for it. Pages are fetched through JobListPresenter. Refresh
 * and requestFirstPage ask from offset 0 and replace the list, load-more asks from the current
 * item count and appends, and PositionLoadResultHandler applies each result according to the
 * shared isRefreshing flag. The selected row index and the picked time live on the popup, the
 * adapter reads them on every bind, and each change is followed by notifyDataSetChanged. Confirm
 * passes the selected position and time to the FaceInterviewListener but leaves the popup open;
 * dismissPopup closes it.
 */
package com.cyteren.employ.popup;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.PositionBean;
import com.cyteren.employ.dialog.DateUtils;
import com.cyteren.employ.ui.home.callback.PositionListCallback;
import com.cyteren.employ.ui.home.presenter.JobListPresenter;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.TextFormatter;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class FaceInterviewPopup extends PopupWindow {

    private AppCompatActivity activity;
    private PopupWindow popupWindow;
    private FaceInterviewListener listener;
    private View contentView;
    private RecyclerView recyclerView;
    private TextView okButton;
    private FaceTimeAdapter adapter;
    private SpringView springView;
    private View anchorView;
    private JobListPresenter presenter;
    // Defaults to the first row, so a freshly loaded list already has a selection without a tap.
    private int selectedIndex = 0;
    // Tells the result handler whether the next page replaces the list (true) or is appended
    // (false).
    private boolean isRefreshing = true;
    // Set only by requestFirstPage and cleared by the next refresh result, so onListLoaded fires
    // once per explicit request and not on pull-to-refresh.
    private boolean submitted = false;
    // Milliseconds from the date picker; 0 means no time is chosen, and it is reset to 0 whenever
    // another row is selected.
    private long interviewTime = 0;

    public FaceInterviewPopup(AppCompatActivity activity, View anchorView) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;
        initViews();
        initPopup();
        bindListeners();
    }

    private void onRootClick(View view) {
        popupWindow.dismiss();
    }

    private void onConfirmClick(View view) {
        // Nothing happens without a listener or when the list is too short to hold the selected
        // index, e.g. an empty list. Without a chosen time, a toast asks for one instead of
        // calling the listener.
        if (listener != null && adapter.getItems().size() > selectedIndex) {
            if (interviewTime == 0) {
                ToastUtils.showToastIfEnabled("请选择面试时间");
            } else {
                listener.onInterviewTimeSelected(adapter.getItems().get(selectedIndex), interviewTime);
            }

        }
    }

    private void bindListeners() {
        okButton.setOnClickListener(view -> onConfirmClick(view));
    }

    private void initViews() {
        // The presenter gets the result handler before the views exist; the handler touches
        // springView and adapter only when a result arrives.
        presenter = new JobListPresenter(new PositionLoadResultHandler());
        contentView = ((LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_pupopwindow_send_face, null);

        springView = (SpringView) contentView.findViewById(R.id.spring);
        springView.setHeader(new SpringHeader(activity));
        springView.setFooter(new SpringFooter(activity));

        okButton = (TextView) contentView.findViewById(R.id.ok);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new FaceTimeAdapter();
        recyclerView.setAdapter(adapter);

        springView.setListener(new SpringRefreshListener());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initPopup() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        // Taps on the root that no row or button consumes dismiss the popup.
        contentView.setOnClickListener((view) -> onRootClick(view));
    }


    public void showPopup() {
        if (null != popupWindow && !popupWindow.isShowing()) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.6f;
            activity.getWindow().setAttributes(lp);
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            // Rebinding on each show makes the rows reflect the current selection and time.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setListener(FaceInterviewListener listener) {
        this.listener = listener;
    }

    public void dismissPopup() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // Marks the request so its result is reported through onListLoaded, and forces replace mode
    // before loading from offset 0; onRequested fires right after the load is started.
    public void requestFirstPage() {
        submitted = true;
        isRefreshing = true;
        presenter.loadJobs(0);
        if (listener != null) {
            listener.onRequested();
        }
    }

    public interface FaceInterviewListener {
        void onRequested();

        void onListLoaded(int size);

        void onInterviewTimeSelected(PositionBean position, long time);
    }


    private class FaceTimeAdapter extends RecyclerView.Adapter {

        private ArrayList<PositionBean> items = new ArrayList<>();

        class FaceTimeViewHolder extends RecyclerView.ViewHolder {
            private TextView divider;
            private ImageView selectIcon;
            private TextView positionText;
            private TextView experienceText;
            private TextView addressText;
            private TextView dateText;
            private TextView salaryText;
            private LinearLayout faceTimeLayout;
            private TextView faceTimeText;

            public FaceTimeViewHolder(View itemView) {
                super(itemView);
                divider = (TextView) itemView.findViewById(R.id.marginBottom);
                selectIcon = (ImageView) itemView.findViewById(R.id.selectIcon);
                positionText = itemView.findViewById(R.id.position);
                experienceText = itemView.findViewById(R.id.experience);
                addressText = itemView.findViewById(R.id.address);
                dateText = itemView.findViewById(R.id.tv_date);
                salaryText = itemView.findViewById(R.id.salary);
                faceTimeLayout = itemView.findViewById(R.id.faceTimeLay);
                faceTimeText = itemView.findViewById(R.id.faceTime);
            }
        }

        /**
         * Clearing the time keeps a time picked for one row from being submitted with another.
         */
        private void onItemClick(int position, View view) {
            interviewTime = 0;
            selectedIndex = position;
            notifyDataSetChanged();
        }

        /**
         * The picked time comes back through InterviewTimePickListener, which stores it and
         * redraws the list.
         */
        private void onAddTimeClick(View view) {
            DateUtils.createPicker(new InterviewTimePickListener()).
                    show(activity.getSupportFragmentManager(), "");
        }

        public FaceTimeAdapter.FaceTimeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adpter_face, null);
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FaceTimeViewHolder(convertView);
        }

        public ArrayList<PositionBean> getItems() {
            return items;
        }

        public void bindItem(FaceTimeAdapter.FaceTimeViewHolder holder, int position) {
            // The divider below a row is shown only on the last row.
            holder.divider.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
            PositionBean item = items.get(position);
            holder.positionText.setText(item.names);
            holder.experienceText.setText(FilterOptions.getInstance().getExperienceName(item.experience_id));
            holder.addressText.setText(item.address);
            holder.dateText.setText(TextFormatter.formatRelativeTime("" + item.begin_time));
            // When both bounds are 0 the negotiable label is shown; otherwise e.g. 8 and 12 render
            // as 8—12K/月.
            if (item.min_salary == 0 && item.max_salary == 0) {
                holder.salaryText.setText("面议");
            } else {
                holder.salaryText.setText(item.min_salary + "—" + item.max_salary + "K/月");
            }
            holder.selectIcon.setSelected(selectedIndex == position);
            // Only the selected row shows its time line, so the time shown always belongs to
            // selectedIndex.
            holder.faceTimeLayout.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
            // The position is captured at bind time; the full redraw after each click rebinds all
            // visible rows with current positions.
            holder.itemView.setOnClickListener((view) -> onItemClick(position, view));
            holder.faceTimeText.setText(interviewTime == 0 ? "面试时间: 请选择" : "面试时间: " + DateUtils.formatDate(interviewTime));
            holder.faceTimeLayout.setOnClickListener((view) -> onAddTimeClick(view));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((FaceTimeAdapter.FaceTimeViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }
    }

    private class PositionLoadResultHandler implements PositionListCallback.Listener {


        @Override
        public void onPositionsLoaded(ArrayList<PositionBean> items) {
            // Ends the spring header or footer animation first, including when a load-more page
            // comes back empty.
            springView.finishRefreshAndLoadMore();
            if (isRefreshing) {
                // Reports the size of the fetched page, not of the whole list.
                if (submitted && listener != null) {
                    listener.onListLoaded(items.size());
                }
                submitted = false;
                // A refresh clears the old rows before the new page is added, even when the page
                // is empty.
                adapter.getItems().clear();
            } else {
                // An empty load-more page shows an end-of-list toast and leaves the rows
                // untouched.
                if (items.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            adapter.getItems().addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    private class InterviewTimePickListener implements com.jzxiang.pickerview.listener.OnDateSetListener {
        @Override
        public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millseconds) {
            interviewTime = millseconds;
            adapter.notifyDataSetChanged();
        }
    }

    private class SpringRefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            isRefreshing = true;
            // Refresh restarts from offset 0.
            presenter.loadJobs(0);
        }

        @Override
        public void onLoadMore() {
            isRefreshing = false;
            // The current row count is the starting offset, so with 20 rows loaded the next
            // request begins at 20.
            presenter.loadJobs(adapter.getItemCount());
        }
    }
}
