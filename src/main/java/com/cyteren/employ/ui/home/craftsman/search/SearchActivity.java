/*
 * Runs the search screen: a text field, a city selector, one list of saved history plus hot
 * searches and one list of suggestion tags, with results shown in a SearchFragment placed in the
 * container. Empty input shows the history list, other input loads suggestion tags for the current
 * city, and pressing enter or picking an entry saves it to history, hides both lists and posts the
 * query as a MAN_SEARCH EventBus event. historyAdapter's groups hold saved history first and hot
 * searches after it, with historyGroupCount marking the split so the history part can be replaced
 * alone. A sticky CITY event updates the city, reloads hot searches and reruns a visible search.
 */
package com.cyteren.employ.ui.home.craftsman.search;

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
import com.cyteren.employ.ui.home.callback.SearchTagsCallback;
import com.cyteren.employ.ui.home.presenter.SearchPresenter;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.StatusBarUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.location)
    LinearLayout location;
    @BindView(R.id.locationCity)
    TextView locationCity;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.delete)
    LinearLayout delete;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.historySearch)
    RecyclerView historySearch;
    @BindView(R.id.aboutSearch)
    RecyclerView aboutSearch;
    private HotSearchAdapter historyAdapter;
    private SearchTagAdapter aboutAdapter;
    private SearchPresenter searchPresenter;

    /**
     * Set just before a programmatic setText so the resulting onTextChanged does not start a
     * suggestion lookup for the chosen entry; the next non-empty change resets it.
     */
    private boolean skipNextTextChange = false;
    /**
     * Number of saved-history entries at the front of historyAdapter's groups; the hot-search
     * entries follow them.
     */
    private int historyGroupCount = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
    input.setHint("搜索职位或求职者艺名");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_company;
    }

    @Override
    protected void initView() {
        searchPresenter = new SearchPresenter(new SearchDataCallback());
        location.setOnClickListener(view -> onLocationClick(view));
        input.setOnKeyListener(new SearchKeyListener());
        input.addTextChangedListener(new SearchTextWatcher());
        delete.setOnClickListener(view -> onClearClick(view));
        cancel.setOnClickListener(view -> onBackClick(view));
        // The city label and the first hot-search load both take the city currently held in
        // FilterOptions.
        locationCity.setText(FilterOptions.getInstance().getCityAddress().getCityName());
        searchPresenter.loadHotSearch(FilterOptions.getInstance().getCityAddress().getCityName(), true);
    }

    /**
     * Being sticky, the last CITY event posted before registration is delivered as soon as the
     * activity registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMessage(MessageEvent event) {
        if(event.id == MessageCode.CITY) {
            locationCity.setText(FilterOptions.getInstance().getCityAddress().getCityName());
            searchPresenter.loadHotSearch(FilterOptions.getInstance().getCityAddress().getCityName(),false);
            // Both lists hidden means results are on screen, since doSearch hides them, so the
            // current text is searched again for the new city.
            if(aboutSearch.getVisibility() == View.GONE && historySearch.getVisibility() == View.GONE) {
                doSearch(input.getText().toString());
            }
        }
    }
    @Override
    protected void initListeners() {
        historySearch.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HotSearchAdapter();
        historyAdapter.setOnHotSearchClickListener(new HistoryItemClickListener());
        historySearch.setAdapter(historyAdapter);
        aboutSearch.setLayoutManager(new LinearLayoutManager(this));
        aboutAdapter = new SearchTagAdapter();
        aboutAdapter.setOnTagClickListener(new AboutItemClickListener());
        aboutSearch.setAdapter(aboutAdapter);

        // The results area; doSearch hands queries over as MAN_SEARCH events rather than calling
        // this fragment directly.
        getSupportFragmentManager().beginTransaction().add(R.id.container,new SearchFragment()).commit();
        // Registration comes after the lists and adapters are set up, because a sticky CITY event
        // can be delivered immediately and getMessage touches them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering keeps EventBus from delivering to, and holding on to, a finished activity.
        EventBus.getDefault().unregister(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onClearClick(View view) {
        // Emptying the field makes onTextChanged switch back to the history list.
        input.setText("");
    }

    /**
     * 点击了热门搜索或联想词
     */
    private void doSearch(String key) {
        aboutSearch.setVisibility(View.GONE);
        historySearch.setVisibility(View.GONE);
        // Hiding both lists uncovers the results container behind them.
        EventBus.getDefault().post(new MessageEvent(MessageCode.MAN_SEARCH,key));
    }
    /**
     * 选择了定位
     */
    private void onLocationClick(View view) {
        startActivity(new Intent(this, LocationActivity.class));
    }

    /**
     * 联想搜索
     */
    private void searchAbout(String key) {
        aboutSearch.setVisibility(View.VISIBLE);
        historySearch.setVisibility(View.GONE);
        // The visible suggestion list shows the previous tags until onTagsLoaded replaces them.
        searchPresenter.loadTags(FilterOptions.getInstance().getCityAddress().getCityName(), key);
    }
    private void showHistory() {
        aboutSearch.setVisibility(View.GONE);
        historySearch.setVisibility(View.VISIBLE);
        // Replaces only the history prefix and keeps the hot entries behind it; e.g. 3 old history
        // plus 5 hot, with 4 saved now, becomes 4 history plus 5 hot and the count becomes 4.
        historyAdapter.getGroups().subList(0,historyGroupCount).clear();
        ArrayList<SearchHotListEntity> history=FilterOptions.getInstance().getCompanySearchHotList();
        historyGroupCount=history.size();
        historyAdapter.getGroups().addAll(0,history);
        historyAdapter.notifyDataSetChanged();
    }

    private class SearchKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the ACTION_DOWN of enter searches, so the key-up does not search again;
            // returning false lets the EditText handle the key as well.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Whitespace-only text counts as empty, but when searching the untrimmed text is
                // saved and sent.
                if (TextUtils.isEmpty(input.getText().toString().trim())) {
                    showToast("请输入搜索关键词");
                } else {
                    //执行搜索
                    hideKeyboard();//收起键盘
                    FilterOptions.getInstance().saveCompanySearchHistory(input.getText().toString());
                    doSearch(input.getText().toString());
                }
            }
            return false;
        }
    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text, whether typed away or cleared with the delete button, brings back the
            // history list.
            if (TextUtils.isEmpty(s)) {
                showHistory();
            } else {
                if (skipNextTextChange) {
                    skipNextTextChange = false;
                } else
                    searchAbout(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    /**
     * 点击热门搜索记录
     */
    private class HistoryItemClickListener implements TextReceiver {
        @Override
        public void onTextReceived(String value) {
            // Must come before setText, which calls onTextChanged synchronously.
            skipNextTextChange = true;
            input.setText(value);
            // Puts the cursor after the inserted text.
            input.setSelection(value.length());
            FilterOptions.getInstance().saveCompanySearchHistory(value);
            doSearch(value);
        }
    }

    /**
     * 点击热门搜索中的联想词
     */
    private class AboutItemClickListener implements ValueListener {
        @Override
        public void onValueChanged(String value) {
            // Same order as the history click: the flag first so the inserted tag text does not
            // trigger a new suggestion lookup.
            skipNextTextChange = true;
            input.setText(value);
            input.setSelection(value.length());
            FilterOptions.getInstance().saveCompanySearchHistory(value);
            doSearch(value);
        }
    }

    /**
     * 热门搜索和联想搜索数据获取成功的返回
     */
    private class SearchDataCallback implements SearchTagsCallback.Listener {
        @Override
        public void onHotSearchLoaded(ArrayList<SearchHotListEntity> hotList) {
            // Rebuilds the whole list: saved history read again from FilterOptions, its size
            // stored as the split, then the loaded hot list appended.
            historyAdapter.getGroups().clear();
            historyAdapter.getGroups().addAll(FilterOptions.getInstance().getCompanySearchHotList());
            historyGroupCount = historyAdapter.getGroups().size();
            historyAdapter.getGroups().addAll(hotList);
            historyAdapter.notifyDataSetChanged();
        }

        @Override
        public void onTagsLoaded(ArrayList<TagBean> tags) {
            // Each tag load replaces the previous suggestions rather than adding to them.
            aboutAdapter.getTags().clear();
            aboutAdapter.getTags().addAll(tags);
            aboutAdapter.notifyDataSetChanged();
        }
    }
}
