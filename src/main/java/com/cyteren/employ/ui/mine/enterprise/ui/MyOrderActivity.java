/*
 * Shows the user's orders in a pull-to-refresh list, with a floating title bar whose text follows
 * the time of the topmost visible order. A refresh or a newly picked month asks the presenter for
 * offset 0, and load-more asks from the adapter's content count. The shared refreshing flag is set
 * just before each request and tells OrderListCallback whether to replace the list or append to
 * it. The parsed month is kept in date and sent with every later request, so paging stays within
 * the same filter.
 */
package com.cyteren.employ.ui.mine.enterprise.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.OrderBean;
import com.cyteren.employ.popup.DateWheelPopup;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.mine.enterprise.adapter.MyOrderAdapter;
import com.cyteren.employ.ui.mine.enterprise.model.OrderListCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.OrderListPresenter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.DateUtils;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.List;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.titleLay)
    RelativeLayout titleLay;
    @BindView(R.id.titleTime)
    TextView titleTime;
    @BindView(R.id.datePicker)
    LinearLayout datePicker;

    private LinearLayoutManager layoutManager;
    private MyOrderAdapter adapter;
    private OrderListPresenter presenter;
    /**
     * Starts true so the first load, which no gesture triggers, replaces the list instead of
     * appending to it.
     */
    private boolean refreshing = true;
    /**
     * Year-month filter produced by DateUtils.parseYearMonth; it stays null until a date is picked
     * and is passed unchanged with every load.
     */
    private String date;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        // The presenter must exist before initListeners issues the first load.
        presenter = new OrderListPresenter(new OrderListCallback());
        back.setOnClickListener(this::onBackClicked);
        springView.setListener(new RefreshListener());
        recyclerView.addOnScrollListener(new OrderScrollListener());
        // Needs the adapter created in initData; a date tap inside the list opens the same popup
        // as the datePicker header.
        adapter.setOnDatePickListener(new DatePickerClickListener());
        datePicker.setOnClickListener(this::onDatePickerClicked);
    }

    @Override
    protected void initListeners() {
        // First load at offset 0 with the still-null date, handled as a refresh because refreshing
        // starts true.
        presenter.loadOrders(0, date, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        springView.setHeader(new SpringHeader(this));
        springView.setFooter(new SpringFooter(this));
        // Kept in a field because the scroll listener asks it for the first visible position and
        // its view.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyOrderAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void showDatePicker() {
        // The popup is anchored on datePicker and passes the picked string to onDateSelected.
        new DateWheelPopup(this, datePicker, 2)
                .setListener(this::onDateSelected);
    }

    private class DatePickerClickListener implements MyOrderAdapter.OnDatePickListener {

        @Override
        public void onDatePick() {
            showDatePicker();
        }

    }

    private void onDatePickerClicked(View view) {
        showDatePicker();
    }

    private void onDateSelected(String date) {
        // The title shows the picked string as given, while requests use its parsed form.
        titleTime.setText(date);
        this.date = DateUtils.parseYearMonth(date);
        // Setting refreshing before the request makes the callback drop the old month's orders
        // instead of appending the new ones after them.
        refreshing = true;
        presenter.loadOrders(0, this.date, true);
    }

    private class OrderScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // With no items there is no order to take the title text from.
            if (adapter.getItemCount() == 0) return;
            int height = titleLay.getHeight();
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            View firstView = layoutManager.findViewByPosition(firstItem);
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION when nothing is laid
            // out, and findViewByPosition then yields null, so this guard covers both cases.
            if (firstView == null) return;
            OrderBean order = adapter.getOrders().get(firstItem);
            titleTime.setText(order.time);
            // title move
            boolean needMove = true;
            // Scrolling down (dy >= 0) moves the bar only when the top row has type 1; scrolling
            // up also requires that row to be past position 0, so the first row never moves it.
            if (dy >= 0) {
                needMove = order.type == 1;
            } else {
                if (order.type != 1 || firstItem <= 0) {
                    needMove = false;
                }
            }
            if (needMove) {
                // With a bar height of 100 and the row's top at -30, the bar sits at y = -(100 -
                // 30) = -70; a row top of 0 lifts it fully to -100, and a row top of -100 puts it
                // back at 0.
                titleLay.setY(-(height + firstView.getTop()));
            } else {
                titleLay.setY(0);
            }
        }

    }

    private class OrderListCallback implements OrderListCallbacks.OrderListListener {

        @Override
        public void onOrdersLoaded(List<OrderBean> orders, List<Integer> positions) {
            // Bound views are nulled on unbind, so a result that arrives after teardown is dropped
            // here.
            if (springView == null) {
                return;
            }
            // Stops both the header and the footer animation, whichever one started the request.
            springView.finishRefreshAndLoadMore();
            if (refreshing) {
                // On refresh, an empty result shows the no-result view and hides the floating bar;
                // a non-empty one does the reverse.
                noResult.setVisibility(orders.size() == 0 ? View.VISIBLE : View.GONE);
                titleLay.setVisibility(orders.size() != 0 ? View.VISIBLE : View.GONE);
                adapter.getOrders().clear();
                adapter.getOrders().addAll(orders);
                // Title positions are cleared only on refresh; on load-more the new page's
                // positions are appended after the existing ones.
                adapter.getTitlePositions().clear();
            } else {
                if (orders.size() == 0) {
                    // An empty load-more page only shows a toast and returns, leaving orders and
                    // title positions untouched.
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
                adapter.getOrders().addAll(orders);
            }
            adapter.getTitlePositions().addAll(positions);
            adapter.notifyDataSetChanged();
        }

    }

    private class RefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            refreshing = true;
            presenter.loadOrders(0, date, true);
        }

        @Override
        public void onLoadMore() {
            refreshing = false;
            // Clearing refreshing first makes the callback append. The offset is the adapter's
            // content count rather than its item count.
            presenter.loadOrders(adapter.getContentCount(), date, false);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

}
