/*
 * Lets the user search for companies and check some of them to shield, with a cap on how many may
 * be added. Typing in the input asks the presenter for title suggestions, which are shown in
 * aboutSearch. Pressing Enter or tapping a suggestion hides the suggestions and runs a paged
 * company query whose results fill the checkable list. Refresh reloads from offset 0 and load-more
 * fetches from the current row count, and isRefreshing tells ShieldCallback whether to replace or
 * append the rows. Checked rows sit in the adapter's checked map, keyed by position. The select
 * button sends their account ids to the presenter, and a reply count of zero closes the screen
 * with a result.
 */
package com.cyteren.employ.ui.mine.craftsman.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.ShieldBean;
import com.cyteren.employ.bean.TagBean;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.home.adapter.SearchTagAdapter;
import com.cyteren.employ.ui.home.adapter2.ValueListener;
import com.cyteren.employ.ui.mine.craftsman.adapter.AddShieldAdapter;
import com.cyteren.employ.ui.mine.craftsman.contract.ShieldTagCallbacks;
import com.cyteren.employ.ui.mine.craftsman.presenter.CraftsmanListPresenter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.Collection;
import java.util.List;

public class AddShieldActivity extends BaseActivity {
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.aboutSearch)
    RecyclerView aboutSearch;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.noResult)
    INoResult noResult;

    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.selectAll)
    TextView selectAll;
    @BindView(R.id.delete)
    LinearLayout delete;
    @BindView(R.id.cancel)
    TextView cancel;

    // Set when the input is filled from a tag, so the text watcher skips the next suggestion lookup
    private boolean suppressSearch = false;

    private SearchTagAdapter tagAdapter;
    private AddShieldAdapter shieldAdapter;
    private CraftsmanListPresenter presenter;

    /**
     * Tells onShieldsLoaded whether the next reply replaces the rows and clears the checks (true)
     * or is appended after a load-more (false).
     */
    private boolean isRefreshing = true;
    /**
     * How many more rows may be checked. For example, a size extra of 5 gives 9. A size above 14
     * makes it negative, so every check is refused.
     */
    private int maxCount;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // At most 14 in total; "size" is the number already shielded
        maxCount = 14 - getIntent().getIntExtra("size", 0);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        aboutSearch.setLayoutManager(new LinearLayoutManager(this));
        tagAdapter = new SearchTagAdapter();
        aboutSearch.setAdapter(tagAdapter);

        springView.setHeader(new SpringHeader(this));
        springView.setFooter(new SpringFooter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shieldAdapter = new AddShieldAdapter();
        recyclerView.setAdapter(shieldAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_shielding_companies;
    }

    @Override
    protected void initView() {
        // Presenter replies arrive through ShieldCallback. This method needs initData to have run
        // first, because the lines below use both adapters created there.
        presenter = new CraftsmanListPresenter(new ShieldCallback());
        input.setOnKeyListener(new SearchKeyListener());
        input.addTextChangedListener(new SearchTextWatcher());
        delete.setOnClickListener(v -> onClearClick(v));
        cancel.setOnClickListener(v -> onBackClick(v));
        tagAdapter.setOnTagClickListener(new TagSelectListener());
        springView.setListener(new SpringListener());
        selectAll.setOnClickListener(v -> onSelectAllClick(v));
        select.setOnClickListener(v -> onSelectClick(v));
        shieldAdapter.setOnCheckListener((position, moel) -> toggleShieldSelection(position, moel));
    }

    private void onSelectClick(View v) {
        submitShield();
    }

    private void onSelectAllClick(View v) {
        toggleSelectAll();
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Starts a fresh result query: it hides the suggestions and sets isRefreshing so the reply
     * replaces the rows instead of being appended. Offset 0 asks for the first page.
     */
    private void search(String keyword) {
        aboutSearch.setVisibility(View.GONE);
        isRefreshing = true;
        presenter.queryCraftsmen(keyword, 0);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Runs on each non-empty edit not caused by a tag tap. The presenter's answer comes back
     * through onTagsLoaded.
     */
    private void showSearchResults(String text) {
        aboutSearch.setVisibility(View.VISIBLE);
        presenter.searchByTitle(text);
    }

    private void onClearClick(View v) {
        input.setText("");
    }

    /**
     * Toggles one row's check, keyed by adapter position. Unchecking is always allowed. Checking
     * is refused with a toast once the map holds maxCount entries: with maxCount 3 and three rows
     * checked, a fourth tap leaves the map unchanged and skips the redraw.
     */
    private void toggleShieldSelection(int group, ShieldBean moel) {
        if (shieldAdapter.getCheckedMap().containsKey(group)) {
            shieldAdapter.getCheckedMap().remove(group);
        } else {
            if (shieldAdapter.getCheckedMap().size() >= maxCount) {
                showToast("超过可添加数");
                return;
            }
            shieldAdapter.getCheckedMap().put(group, moel);
        }
        shieldAdapter.notifyDataSetChanged();
        updateSelectLabel();
    }

    /**
     * Acts on the current label of selectAll. When it reads 全选, every loaded row is checked by
     * position, but only if the loaded count fits within maxCount; for example, 12 rows against a
     * limit of 9 checks nothing. Any other label clears all checks.
     */
    private void toggleSelectAll() {
        if (selectAll.getText().equals("全选")) {
            int size = shieldAdapter.getItemCount();
            if (size > maxCount) {
                showToast("超过可添加数");
            } else {
                for (int index = 0; index < size; index++) {
                    shieldAdapter.getCheckedMap().put(index, shieldAdapter.getShieldList().get(index));
                    shieldAdapter.notifyDataSetChanged();
                }
            }
        } else {
            shieldAdapter.getCheckedMap().clear();
            shieldAdapter.notifyDataSetChanged();
        }
        updateSelectLabel();
    }

    /**
     * Joins the account_id of every checked row with commas, in the order the map yields its
     * values, and passes the string to the presenter. For example, ids 3 and 7 become "3,7". The
     * empty-map guard ensures at least one trailing comma exists to delete.
     */
    private void submitShield() {
        if (shieldAdapter.getCheckedMap().size() == 0) {
            showToast("请勾选公司");
        } else {
            StringBuilder builder = new StringBuilder();
            Collection<ShieldBean> values = shieldAdapter.getCheckedMap().values();
            for (ShieldBean moel : values) {
                builder.append(moel.account_id).append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            presenter.bindCompany(builder.toString());
        }
    }

    /**
     * Shows the checked count on the button, e.g. 屏蔽选中(3) for three rows, and the bare label when
     * none are checked.
     */
    private void updateSelectLabel() {
        String label = shieldAdapter.getCheckedMap().size() == 0 ? "屏蔽选中" : "屏蔽选中(" + shieldAdapter.getCheckedMap().size() + ")";
        select.setText(label);
    }

    /**
     * Runs when the input becomes empty: it hides and empties the suggestions and removes every
     * loaded company row.
     */
    private void resetSearch() {
        aboutSearch.setVisibility(View.GONE);
        tagAdapter.getTags().clear();
        tagAdapter.notifyDataSetChanged();
        shieldAdapter.getShieldList().clear();
        shieldAdapter.notifyDataSetChanged();
    }

    /**
     * Reacts only to the Enter key's down event, so one press starts one search. Blank or
     * whitespace-only input gets a toast instead of a query.
     */
    private class SearchKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (TextUtils.isEmpty(input.getText().toString().trim())) {
                    showToast("请输入搜索关键词");
                } else {
                    hideKeyboard();
                    search(input.getText().toString());
                }
            }
            // Returning false lets the EditText still apply its own handling of the key.
            return false;
        }
    }

    private class TagSelectListener implements ValueListener {
        @Override
        public void onValueChanged(String value) {
            // The flag must be set before setText, because setText fires onTextChanged at once and
            // would otherwise reopen the suggestion list over the results.
            suppressSearch = true;
            input.setText(value);
            // Puts the cursor after the filled-in tag text.
            input.setSelection(value.length());
            search(value);
        }
    }

    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty input resets both lists. Otherwise the handler either consumes a pending
            // suppression left by a tag tap or requests suggestions for the new text.
            if (TextUtils.isEmpty(s)) {
                resetSearch();
            } else {
                if (suppressSearch) {
                    suppressSearch = false;
                } else {
                    showSearchResults(s.toString());
                }
            }
        }
    }

    private class SpringListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            isRefreshing = true;
            // A refresh reuses the current input text as the keyword and starts again from offset
            // 0.
            presenter.queryCraftsmen(input.getText().toString(), 0);
        }

        @Override
        public void onLoadMore() {
            isRefreshing = false;
            // The offset is the number of rows already shown, so 20 loaded rows ask for records
            // starting at 20.
            presenter.queryCraftsmen(input.getText().toString(), shieldAdapter.getItemCount());
        }
    }

    private class ShieldCallback implements ShieldTagCallbacks.Callback {
        @Override
        public void onCountChanged(int count) {
            // A count of zero is taken as success: the caller receives RESULT_FIRST_USER and the
            // screen closes. Any other count shows a failure toast and keeps the checks.
            if (count == 0) {
                showToast("已屏蔽");
                setResult(RESULT_FIRST_USER);
                finish();
            } else {
                showToast("屏蔽失败");
            }
        }

        @Override
        public void onTagsLoaded(List<TagBean> tags) {
            tagAdapter.getTags().clear();
            tagAdapter.getTags().addAll(tags);
            tagAdapter.notifyDataSetChanged();
        }

        @Override
        public void onShieldsLoaded(List<ShieldBean> shieldList) {
            // The null checks cover a reply that arrives after unbind has nulled the bound views.
            if (springView != null) {
                springView.finishRefreshAndLoadMore();
            }
            if (isRefreshing) {
                if (noResult != null) {
                    noResult.setVisibility(shieldList.size() == 0 ? View.VISIBLE : View.GONE);
                }
                shieldAdapter.getShieldList().clear();
                shieldAdapter.getShieldList().addAll(shieldList);
                // Checks are keyed by position, so they are dropped whenever the rows are
                // replaced.
                shieldAdapter.getCheckedMap().clear();
            } else {
                // An empty page during load-more means no more data: a toast is shown and the list
                // is not redrawn.
                if (shieldList.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
                shieldAdapter.getShieldList().addAll(shieldList);
            }
            shieldAdapter.notifyDataSetChanged();
        }
    }
}
