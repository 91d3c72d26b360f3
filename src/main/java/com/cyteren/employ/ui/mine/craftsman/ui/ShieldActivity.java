/*
 * Manages the user's list of hidden companies. ShieldPresenter loads the entries into
 * ShieldAdapter through ShieldDataCallback.onShieldsLoaded. Tapping delete on a row opens a
 * confirmation dialog whose listener calls presenter.updateShield, and the outcome comes back in
 * onPageChanged, which removes the reported row. The add button opens AddShieldActivity for a
 * result, and result code 1 triggers a full reload. The add button is hidden once 14 or more
 * entries are loaded.
 */
package com.cyteren.employ.ui.mine.craftsman.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.ShieldBean;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.popup.ShieldingPromptPopup;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.mine.craftsman.contract.ShieldListCallbacks;
import com.cyteren.employ.ui.mine.craftsman.adapter.ShieldAdapter;
import com.cyteren.employ.ui.mine.craftsman.presenter.ShieldPresenter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;

import java.util.List;

/**
 * 隐藏公司页面
 */
public class ShieldActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.help)
    ImageView help;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.addShield)
    TextView addShield;

    private ShieldAdapter adapter;
    private ShieldPresenter presenter;

    /**
     * Passes the current row count as the "size" extra; request code 0 is the one onActivityResult
     * checks.
     */
    private void onAddShieldClick(View view) {
        startActivityForResult(new Intent(ShieldActivity.this, AddShieldActivity.class)
                .putExtra("size", adapter.getItemCount()), 0);
    }

    private void onHelpClick(View view) {
        // Constructing the popup anchored to the help icon is the whole action; no reference to it
        // is kept.
        new ShieldingPromptPopup(this,help);
    }

    private void onBackClick(View view) {
        finish();
    }

    private class ShieldDataCallback implements ShieldListCallbacks.Listener {

        /**
         * Success means page is 0 and next is a valid row index, which is then removed. Example:
         * with 3 rows and next 1, row 1 is removed and the empty view stays hidden. With next 3
         * the index is out of range and the failure toast is shown. After a removal the add button
         * is always made visible again.
         */
        @Override
        public void onPageChanged(int page, int next) {
            if (page == 0 && next >= 0 && next < adapter.getShields().size()) {
                showToast("取消成功");
                addShield.setVisibility(View.VISIBLE);
                adapter.getShields().remove(next);
                adapter.notifyDataSetChanged();
                noResult.setVisibility(adapter.getShields().size() == 0 ?
                        View.VISIBLE : View.GONE);
            } else {
                showToast("取消失败");
            }
        }

        @Override
        public void onShieldsLoaded(List<ShieldBean> result, boolean refresh) {
            // The add button is hidden when refresh is false or when 14 or more entries are
            // present. Example: 13 entries with refresh true leave it visible; 14 hide it.
            addShield.setVisibility((!refresh || result.size() >= 14)
                    ? View.GONE : View.VISIBLE);
            noResult.setVisibility(result.size() == 0 ? View.VISIBLE : View.GONE);
            // Each load replaces the whole list rather than appending.
            adapter.getShields().clear();
            adapter.getShields().addAll(result);
            adapter.notifyDataSetChanged();
        }
    }

    private class ShieldItemListener implements ShieldAdapter.OnShieldDeleteListener {

        private void removeShield(int id, int pos) {
            // Sends the company id and the row position to the presenter; onPageChanged later
            // removes the row at the index it reports.
            presenter.updateShield(id, pos);
        }

        @Override
        public void onDelete(int pos, int id) {
            AlertHelper helper = new AlertHelper.AlertBuilder()
                    .setTitle("确认取消屏蔽此公司？")
                    .setPositiveText("确定")
                    .setNegativeText("取消")
                    .build(ShieldActivity.this);
            // The lambda captures this row's id and pos, so the later presenter call targets the
            // row that was tapped.
            helper.setListener(() -> removeShield(id, pos));
            helper.showSafely();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when AddShieldActivity returns result code 1 for request 0; any
        // other result leaves the list unchanged.
        if (requestCode == 0 && resultCode == 1) {
            presenter.loadShield();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        // Rows are laid out in a single vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShieldAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shielding_companies;
    }

    @Override
    protected void initView() {
        presenter = new ShieldPresenter(new ShieldDataCallback());
        back.setOnClickListener(view -> onBackClick(view));
        help.setOnClickListener(view -> onHelpClick(view));
        adapter.setOnDeleteListener(new ShieldItemListener());
        addShield.setOnClickListener(view -> onAddShieldClick(view));
    }

    @Override
    protected void initListeners() {
        presenter.loadShield();
    }
}
