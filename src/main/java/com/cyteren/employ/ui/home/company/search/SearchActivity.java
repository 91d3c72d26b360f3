/*
 * Runs the search screen: while the input is empty it shows local history and hot searches, while
 * text is typed it shows related tags, and a confirmed keyword is saved to history and posted on
 * EventBus as COMPANY_SEARCH for PositionFragment. History, hot searches and tags come back
 * through SearchDataCallback from SearchHotPresenter, always for the current city from
 * FilterOptions. A CITY event updates the city label, reloads hot searches and, when results are
 * showing, repeats the search. The skipTextChange flag keeps text set by a tap from starting a tag
 * lookup.
 */
package com.cyteren.employ.ui.home.company.search;

import android.content.Intent;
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
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.MessageEvent;
import com.cyteren.employ.bean.SearchHotListEntity;
import com.cyteren.employ.bean.TagBean;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.home.LocationActivity;
import com.cyteren.employ.ui.home.adapter.HotSearchAdapter;
import com.cyteren.employ.ui.home.adapter.SearchTagAdapter;
import com.cyteren.employ.ui.home.adapter2.TextReceiver;
import com.cyteren.employ.ui.home.adapter2.ValueListener;
import com.cyteren.employ.ui.home.callback.HotSearchCallback;
import com.cyteren.employ.ui.home.presenter.SearchHotPresenter;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.StatusBarUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.aboutSearch)
    RecyclerView aboutSearch;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.delete)
    LinearLayout delete;
    @BindView(R.id.location)
    LinearLayout location;
    @BindView(R.id.historySearch)
    RecyclerView historySearch;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.locationCity)
    TextView locationCity;

    private HotSearchAdapter historyAdapter;
    private SearchTagAdapter aboutAdapter;

    private SearchHotPresenter searchPresenter;

    /**
     * Set just before the input is filled from a tapped tag or history item, so the next non-empty
     * text change skips the tag request; that change consumes the flag.
     */
    private boolean skipTextChange = false;

    /** Number of local history groups currently at the front of the history adapter. */
    private int historyGroupCount = 0;

    
    private void onCancel(View view) {
        finish();
    }

    
    private void onClearClick(View view) {
        input.setText("");
    }

    
    private void onLocationClick(View v) {
        startActivity(new Intent(this, LocationActivity.class));
    }

    
    /**
     * Switches to the related-tag list and asks for tags matching text in the current city; the
     * tags arrive in onTagsLoaded.
     */
    private void loadAboutSearch(String text) {
        aboutSearch.setVisibility(View.VISIBLE);
        historySearch.setVisibility(View.GONE);
        searchPresenter.loadTags(FilterOptions.getInstance().getCityAddress().getCityName(), text);
    }

    
    private void showHistory() {
        aboutSearch.setVisibility(View.GONE);
        historySearch.setVisibility(View.VISIBLE);
        // The local history groups sit at the front, as onHotSearchLoaded arranges. They are
        // swapped for a fresh copy and the hot-search groups after them are kept.
        historyAdapter.getGroups().subList(0, historyGroupCount).clear();
        // Example: with 2 local groups and 3 hot groups, 2 are removed, sizeBefore is 3, a fresh
        // copy of 4 is inserted and historyGroupCount becomes 4.
        int sizeBefore = historyAdapter.getGroups().size();
        historyAdapter.getGroups().addAll(0, FilterOptions.getInstance().getManSearchHotList());
        historyGroupCount = historyAdapter.getGroups().size() - sizeBefore;
        historyAdapter.notifyDataSetChanged();
    }

    
    private void doSearch(String text) {
        aboutSearch.setVisibility(View.GONE);
        // Hiding both lists marks the results state that the CITY handler checks before searching
        // again.
        historySearch.setVisibility(View.GONE);
        // PositionFragment.getMessage receives this event, resets its filters and searches with
        // text as the keyword.
        EventBus.getDefault().post(new MessageEvent(MessageCode.COMPANY_SEARCH, text));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        input.setHint("搜索职位或企业");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black),0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_man;
    }

    @Override
    protected void initView() {
        location.setOnClickListener(view -> onLocationClick(view));

        input.setOnKeyListener(new EnterKeyListener());
        input.addTextChangedListener(new SearchTextWatcher());

        delete.setOnClickListener(view -> onClearClick(view));

        cancel.setOnClickListener(view -> onCancel(view));

        // The presenter is created here, and initListeners and the CITY handler call it
        // afterwards.
        searchPresenter = new SearchHotPresenter(new SearchDataCallback());

        locationCity.setText(FilterOptions.getInstance().getCityAddress().getCityName());
    }

    /**
     * 接收eventbus消息，取得选定的城市
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMessage(MessageEvent event) {
        if (event.id == MessageCode.CITY) {
            locationCity.setText(FilterOptions.getInstance().getCityAddress().getCityName());
            searchPresenter.loadHotSearches(FilterOptions.getInstance().getCityAddress().getCityName(), false);
            // Both lists are hidden only after doSearch, so a city change while results are
            // showing repeats the current keyword for the new city.
            if (aboutSearch.getVisibility() == View.GONE && historySearch.getVisibility() == View.GONE) {
                doSearch(input.getText().toString());
            }
        }
    }

    @Override
    protected void initListeners() {
        locationCity.setText(FilterOptions.getInstance().getCityAddress().getCityName());
        historySearch.setLayoutManager(new LinearLayoutManager(this));
        // historyAdapter is created here; showHistory and onHotSearchLoaded depend on it.
        historyAdapter = new HotSearchAdapter();
        historyAdapter.setOnHotSearchClickListener(new HistoryItemListener());
        historySearch.setAdapter(historyAdapter);

        aboutSearch.setLayoutManager(new LinearLayoutManager(this));
        aboutAdapter = new SearchTagAdapter();
        aboutAdapter.setOnTagClickListener(new AboutItemListener());
        aboutSearch.setAdapter(aboutAdapter);

        getSupportFragmentManager().beginTransaction().add(R.id.container, new SearchFragment()).commit();


        EventBus.getDefault().register(this);
        // The first hot-search load shows an indicator; the CITY handler reloads without one.
        searchPresenter.loadHotSearches(FilterOptions.getInstance().getCityAddress().getCityName(), true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Listens to loaded search data.
     */
    private class SearchDataCallback implements HotSearchCallback.Listener {
        /**
         * Callback invoked when hot searches loaded.
         *
         * @param items loaded hot searches.
         */
        @Override
        public void onHotSearchLoaded(ArrayList<SearchHotListEntity> items) {
            historyAdapter.getGroups().clear();
            // Local history goes first and its count is recorded, then the hot groups follow;
            // showHistory depends on this layout.
            historyAdapter.getGroups().addAll(FilterOptions.getInstance().getManSearchHotList());
            historyGroupCount = historyAdapter.getGroups().size();
            historyAdapter.getGroups().addAll(items);
            historyAdapter.notifyDataSetChanged();
        }

        /**
         * Callback invoked when related tags loaded.
         *
         * @param items loaded related tags
         */
        @Override
        public void onTagsLoaded(ArrayList<TagBean> items) {
            aboutAdapter.getTags().clear();
            aboutAdapter.getTags().addAll(items);
            aboutAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An inner class to listen data change.
     */
    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence text, int i, int i1, int i2) {
            // Empty text returns to the history view, refreshed by showHistory.
            if (TextUtils.isEmpty(text)) {
                showHistory();
            } else {
                // Text just set by a tapped item is skipped once; only later typing triggers a tag
                // lookup.
                if (skipTextChange) {
                    skipTextChange = false;
                } else {
                    loadAboutSearch(text.toString());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * An inner listener to watch enter event
     */
    private class EnterKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acting only on ACTION_DOWN runs one search per Enter press; returning false leaves
            // the key event unconsumed for the EditText.
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                hideKeyboard();

                // The keyword is saved to history before it is posted, so the next showHistory
                // includes it.
                FilterOptions.getInstance().saveManSearchHistory(input.getText().toString());
                doSearch(input.getText().toString());
            }
            return false;
        }
    }

    /**
     * Listens to tag clicks.
     */
    private class AboutItemListener implements ValueListener {
        @Override
        public void onValueChanged(String text) {
            // The flag must be set before setText, because setText fires onTextChanged at once.
            skipTextChange = true;
            input.setText(text);
            input.setSelection(text.length());

            FilterOptions.getInstance().saveManSearchHistory(text);
            doSearch(text);
        }
    }

    /**
     * Listens to history clicks.
     */
    private class HistoryItemListener implements TextReceiver {
        @Override
        public void onTextReceived(String keyword) {
            skipTextChange = true;
            input.setText(keyword);
            input.setSelection(keyword.length());

            FilterOptions.getInstance().saveManSearchHistory(keyword);
            doSearch(keyword);
        }
    }
}
