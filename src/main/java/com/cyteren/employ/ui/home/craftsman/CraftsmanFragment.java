/*
 * Drives the craftsman home screen: a banner, a two-column grid of craftsmen, a four-tab filter
 * bar with drop-down panels, and a hint strip that prompts the user to authenticate or complete a
 * profile. Every filter choice writes into the one shared searchEntity, and each new query goes
 * through search(), which resets the page and marks the next result as a replacement. loadMore()
 * instead sets the offset from the current item count, so the result is appended. Presenters
 * report back through the inner callback classes, and a sticky city event resets every filter and
 * searches again.
 */
package com.cyteren.employ.ui.home.craftsman;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.AgeValueBean;
import com.cyteren.employ.bean.BannerBean;
import com.cyteren.employ.bean.CraftsManBean;
import com.cyteren.employ.bean.CraftsmanSearchEntity;
import com.cyteren.employ.bean.JobCateBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.MessageEvent;
import com.cyteren.employ.bean.SingleChoseEntity;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.home.BannerDetailActivity;
import com.cyteren.employ.ui.home.LocationActivity;
import com.cyteren.employ.ui.home.adapter.AreaAdapter;
import com.cyteren.employ.ui.home.adapter.CraftsmanJobAdapter;
import com.cyteren.employ.ui.home.adapter.PositionAdapter;
import com.cyteren.employ.ui.home.adapter.SearchAreaAdapter;
import com.cyteren.employ.ui.home.adapter2.JobCateListener;
import com.cyteren.employ.ui.home.adapter2.SingleChoiceListener;
import com.cyteren.employ.ui.home.callback.BalanceCallback;
import com.cyteren.employ.ui.home.callback.HomeDataCallback;
import com.cyteren.employ.ui.home.callback.JobCategoryCallback;
import com.cyteren.employ.ui.home.craftsman.search.SearchActivity;
import com.cyteren.employ.ui.home.presenter.BalanceRequest;
import com.cyteren.employ.ui.home.presenter.CraftsmanHomePresenter;
import com.cyteren.employ.ui.home.presenter.JobCatePresenter;
import com.cyteren.employ.ui.mine.craftsman.ui.resume.MyResumeActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.info.EnterpriseInfoActivity;
import com.cyteren.employ.ui.widget.BannerRatio;
import com.cyteren.employ.ui.widget.IBanner;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.ui.widget.IRangeBar;
import com.cyteren.employ.ui.widget.ISearchSortBar;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.util.UserPrefs;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 首页-匠人
 */
@SuppressLint({"InflateParams", "SetTextI18n"})
public class CraftsmanFragment extends BaseFragment {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.banner)
    IBanner banner;
    @BindView(R.id.infoHint)
    LinearLayout infoHint;
    @BindView(R.id.infoHintClose)
    LinearLayout infoHintClose;
    @BindView(R.id.infoHintContent)
    TextView infoHintContent;
    @BindView(R.id.infoHintGo)
    LinearLayout infoHintGo;
    @BindView(R.id.infoHintGoText)
    TextView infoHintGoText;
    @BindView(R.id.location)
    LinearLayout location;
    @BindView(R.id.locationCity)
    TextView locationCity;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.popContent)
    LinearLayout popContent;
    @BindView(R.id.popWindow)
    LinearLayout popWindow;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.searchBar)
    LinearLayout searchBar;
    @BindView(R.id.searchHint)
    TextView searchHint;
    @BindView(R.id.searchSortBar)
    ISearchSortBar searchSortBar;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.titleBar)
    LinearLayout titleBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    // Drop-down panels in tab order: recommend, job, age, salary. The index of each panel matches
    // the sort bar position that onItemChecked receives.
    private List<View> popViews = new ArrayList<>();

    private PositionAdapter recommendAdapter;
    private SearchAreaAdapter jobCateAdapter;
    private AreaAdapter subJobCateAdapter;
    private PositionAdapter ageAdapter;
    private CraftsmanJobAdapter craftsmanAdapter;
    // Tells onCraftsmenLoaded whether to replace the list (true) or append to it (false). search()
    // and loadMore() set it just before each request, so it always describes the latest request.
    private boolean refreshing = true;
    private CraftsmanHomePresenter searchPresenter;
    private BalanceRequest infoHintPresenter;
    private JobCatePresenter jobCatePresenter;
    // Filter state shared by all four tabs and by paging. The age and salary bounds start at -1
    // and are reset to -1 on a city change, while the negotiable salary option sets both salary
    // bounds to 0.
    private CraftsmanSearchEntity searchEntity = new CraftsmanSearchEntity();
    // Kept in the same order as the banner images, so a click position maps back to its BannerBean
    // and URL.
    private List<BannerBean> bannerList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_man;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        noResult.setScrollModel(true);
        searchHint.setText("搜索职位或求职者艺名");
        springView.setHeader(new SpringHeader(getContext()));
        springView.setFooter(new SpringFooter(getContext()));

        banner.setIndicatorStyle(1);
        // Banner height follows a 360:205 width-to-height ratio.
        banner.setBannerRatio(new BannerRatio(360, 205));
        banner.setOnBannerListener(new BannerClickListener());

        // A local default image fills the banner until onBannersLoaded supplies remote images.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.def_banner);
        banner.setImages(list);
        banner.start();


        // Tab order must match the popViews order and the index that each listener passes to
        // setItemText (0 recommend, 1 job, 2 age, 3 salary).
        List<String> sortTabs = new ArrayList<>();
        sortTabs.add("推荐");
        sortTabs.add("职位");
        sortTabs.add("年龄");
        sortTabs.add("薪资");
        searchSortBar.setList(sortTabs);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        craftsmanAdapter = new CraftsmanJobAdapter();
        recyclerView.setAdapter(craftsmanAdapter);
    }

    @Override
    protected void initData() {
        // The presenters are created before the SearchBarHolder below, because its constructor
        // calls jobCatePresenter.loadCates; reversing the order would hit a null presenter.
        infoHintPresenter = new BalanceRequest(new InfoStatusCallback());
        searchPresenter = new CraftsmanHomePresenter(new CraftsmanDataCallback());
        jobCatePresenter = new JobCatePresenter(new JobCateDataCallback());
        springView.setListener(new RefreshListener());


        // Constructing the holder builds the panels and the recommend, age and job adapters, which
        // getMessage and JobCateDataCallback use later.
        searchSortBar.setSearchListener(new SearchBarHolder(getContext()));
        location.setOnClickListener(this::openLocation);
        search.setOnClickListener(this::onSearchClick);
        searchBar.setOnClickListener(this::onSearchBarClick);

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener()); //设置监听

        infoHintClose.setOnClickListener(this::hideInfoHint);
    }

    // Needs initData to have run first, because it uses searchPresenter and infoHintPresenter.
    @Override
    protected void initListeners() {
        locationCity.setText(FilterOptions.getInstance().getCityAddress().getCityName());
        // The subscriber is sticky, so a CITY event posted earlier is delivered as soon as
        // registration happens. By then the panel adapters already exist.
        EventBus.getDefault().register(this);

        searchPresenter.loadHome();
        // Age and salary bounds are set to -1 before the first query.
        searchEntity.min_age = -1;
        searchEntity.max_age = -1;
        searchEntity.min_salary = -1;
        searchEntity.max_salary = -1;
        search(searchEntity, true);

        infoHintPresenter.fetchBalance();
    }

    // Runs on the main thread and handles only CITY events. It resets all filters and the tab
    // captions, then searches the new city.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMessage(MessageEvent event) {
        if (event.id == MessageCode.CITY) { //选择城市
            locationCity.setText(FilterOptions.getInstance().getCityAddress().getCityName());

            // Setting the list again restores the default tab titles that setItemText may have
            // replaced with chosen values.
            List<String> list = new ArrayList<>();
            list.add("推荐");
            list.add("职位");
            list.add("年龄");
            list.add("薪资");
            searchSortBar.setList(list);

            // Reloads the top-level categories. JobCateDataCallback then clears both category
            // selections and the sub-category list.
            jobCatePresenter.loadCates(false);
            recommendAdapter.setSelectedIndex(-1);
            recommendAdapter.notifyDataSetChanged();
            ageAdapter.setSelectedIndex(-1);
            ageAdapter.notifyDataSetChanged();

            // A city id of 0 sends a null city; any other id sends the city's name.
            searchEntity.city = (FilterOptions.getInstance().getCityAddress().getCityId() == 0) ? null : FilterOptions.getInstance().getCityAddress().getCityName();
            searchEntity.recommend = 0;
            searchEntity.hope_job = 0;
            searchEntity.min_age = -1;
            searchEntity.max_age = -1;
            searchEntity.min_salary = -1;
            searchEntity.max_salary = -1;

            // The only search started with animate set to false.
            search(searchEntity, false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initListeners.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The hint status is fetched again whenever the fragment is shown again, as well as in
        // onResume.
        if (!hidden) infoHintPresenter.fetchBalance();
    }

    @Override
    public void onResume() {
        super.onResume();
        infoHintPresenter.fetchBalance();
    }

    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Collapse fraction as toolbar opacity: an offset of -100 with a scroll range of 200
            // gives 0.5, so alpha is 127 on a dark grey background.
            float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            toolbar.setBackgroundColor(Color.argb((int) (alpha * 255), 32, 32, 32));

            // The compact search bar appears only when the app bar is fully collapsed.
            // Pull-to-refresh is enabled only while it is not fully collapsed.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                searchBar.setVisibility(View.VISIBLE);
                springView.setEnableHeader(false);
            } else {
                searchBar.setVisibility(View.INVISIBLE);
                springView.setEnableHeader(true);
            }
        }
    }

    private class InfoStatusCallback implements BalanceCallback.Listener {
        @Override
        public void onResult(int status) {
            updateInfoHint(status);
        }
    }

    // Status 0 or 2 hides the hint for user type 0 and asks other types to authenticate. Status 8
    // asks type 0 to complete the resume and other types to complete their profile. Any other
    // status hides the hint. The click target of infoHintGo is bound again on every call.
    private void updateInfoHint(int status) {
        int type = UserPrefs.getInstance().getType();
        switch (status) {
            case 0:
            case 2:
                infoHint.setVisibility(View.VISIBLE);
                if (type == 0) {
                    infoHint.setVisibility(View.GONE);
                } else {
                    infoHintContent.setText("完成认证即可联系匠人或企业");
                    infoHintGoText.setText("前往认证");
                    infoHintGo.setOnClickListener(this::openEnterpriseAuth);
                }
                break;
            case 8:
                infoHint.setVisibility(View.VISIBLE);
                if (type == 0) {
                    infoHintContent.setText("完善简历即可联系求职者或企业");
                    infoHintGoText.setText("完善简历");
                    infoHintGo.setOnClickListener(this::openMyResume);
                } else {
                    infoHintContent.setText("完善资料有利于求职者了解您");
                    infoHintGoText.setText("完善资料");
                    infoHintGo.setOnClickListener(this::openEnterpriseInfo);
                }
                break;
            default:
                infoHint.setVisibility(View.GONE);
                break;
        }
    }

    private class CraftsmanDataCallback implements HomeDataCallback.Listener {
        @Override
        public void onStatus(int status) {

        }

        @Override
        public void onBannersLoaded(ArrayList<BannerBean> banners) {
            bannerList.clear();
            bannerList.addAll(banners);
            List<String> list = new ArrayList<>();
            for (BannerBean item : bannerList) {
                list.add(item.pic);
            }
            if (list.size() > 0) banner.update(list);
        }

        @Override
        public void onCraftsmenLoaded(ArrayList<CraftsManBean> craftsmen) {
            // Ends both the refresh and the load-more spinners, whichever one started the request.
            if (springView != null) springView.finishRefreshAndLoadMore();

            // On a refresh the list is cleared and the no-result view shows when nothing came
            // back. On load more, an empty result shows a "reached the end" toast and leaves the
            // list unchanged. For example, 20 items plus an empty page keeps the 20.
            if (refreshing) {
                if (noResult != null) noResult.setVisibility(craftsmen.size() == 0 ? View.VISIBLE : View.GONE);
                craftsmanAdapter.getItems().clear();
            } else if (craftsmen.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            craftsmanAdapter.getItems().addAll(craftsmen);
            craftsmanAdapter.notifyDataSetChanged();
        }
    }

    private class RefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            // Pull-down reloads the banners and restarts the search from the first page with the
            // current filters.
            searchPresenter.loadHome();
            search(searchEntity, true);
        }

        @Override
        public void onLoadMore() {
            loadMore();
        }
    }

    private void openLocation(View view) {
        startActivity(new Intent(getContext(), LocationActivity.class));
    }

    private void onSearchClick(View view) {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    private void onSearchBarClick(View view) {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    // Builds the four filter panels once and answers sort-bar tab changes by showing the matching
    // panel.
    private class SearchBarHolder implements ISearchSortBar.SearchSortBarListener {
        private Context context;

        SearchBarHolder(Context context) {
            this.context = context;
            bindPopTouch();
            initPopViews();
            jobCatePresenter.loadCates(true);
        }

        @SuppressLint("ClickableViewAccessibility")
        private void bindPopTouch() {
            // Consumes every touch on the overlay, so taps outside the panel do not reach the list
            // beneath.
            popWindow.setOnTouchListener((v, event) -> true);
        }

        /**
         * A position of -1 closes the overlay. Otherwise the overlay opens and slides its panel
         * in, and the loop below shows only the panel whose index equals pos.
         */
        @Override
        public void onItemChecked(int pos) {
            if (pos != -1) {
                popWindow.setVisibility(View.VISIBLE);
                animatePopContent(pos);
            } else {
                popWindow.setVisibility(View.GONE);
            }

            for (int i = 0; i < popViews.size(); i++) {
                if (i == pos) {
                    popViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    popViews.get(i).setVisibility(View.GONE);
                }
            }
        }

        /**
         * Slides the panel down into place over 500 ms, starting from a per-panel dp offset above
         * its final position.
         */
        private void animatePopContent(int pos) {
            ObjectAnimator animator;
            switch (pos) {
                case 0:
                    animator = ObjectAnimator.ofFloat(popContent, "translationY", DensityUtil.dpToPx(context, -200.0F), 0.0F);
                    break;
                case 1:
                    animator = ObjectAnimator.ofFloat(popContent, "translationY", DensityUtil.dpToPx(context, -450.0F), 0.0F);
                    break;
                case 2:
                    animator = ObjectAnimator.ofFloat(popContent, "translationY", DensityUtil.dpToPx(context, -450.0F), 0.0F);
                    break;
                case 3:
                    animator = ObjectAnimator.ofFloat(popContent, "translationY", DensityUtil.dpToPx(context, -201.0F), 0.0F);
                    break;
                default:
                    return;
            }
            animator.setDuration(500);
            animator.start();
        }

        private void initPopViews() {
            // This guard keeps the panels from being added to popContent twice.
            if (popViews.size() == 0) {
                //推荐
                View recommendView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_recommend, null);
                recommendView.setVisibility(View.GONE);
                popContent.addView(recommendView);
                popViews.add(recommendView);
                RecyclerView recyclerView = recommendView.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recommendAdapter = new PositionAdapter();
                recommendAdapter.setOnChoiceListener(new RecommendSelectListener());
                recommendAdapter.setItems(FilterOptions.getInstance().getSortOptions());
                recyclerView.setAdapter(recommendAdapter);
                //职位
                View jobView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_job, null);
                jobView.setVisibility(View.GONE);
                popContent.addView(jobView);
                popViews.add(jobView);
                RecyclerView oneRecycleView = jobView.findViewById(R.id.oneRecycle);
                oneRecycleView.setLayoutManager(new LinearLayoutManager(context));
                jobCateAdapter = new SearchAreaAdapter();
                // One listener type serves both category levels: the top level requests
                // sub-categories and the second level applies the filter.
                jobCateAdapter.setListener(new JobCateListenerImpl());
                oneRecycleView.setAdapter(jobCateAdapter);
                RecyclerView twoRecycleView = jobView.findViewById(R.id.twoRecycle);
                twoRecycleView.setLayoutManager(new LinearLayoutManager(context));
                subJobCateAdapter = new AreaAdapter();
                subJobCateAdapter.setOnAreaSelectListener(new JobCateListenerImpl());
                twoRecycleView.setAdapter(subJobCateAdapter);

                //年龄
                View ageView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_age, null);
                ageView.setVisibility(View.GONE);
                popContent.addView(ageView);
                popViews.add(ageView);
                RecyclerView recyclerViewAge = ageView.findViewById(R.id.recyclerView);
                recyclerViewAge.setLayoutManager(new LinearLayoutManager(context));
                ageAdapter = new PositionAdapter();
                ageAdapter.setOnChoiceListener(new AgeSelectListener());
                ageAdapter.setItems(FilterOptions.getInstance().getAgeOptions());
                recyclerViewAge.setAdapter(ageAdapter);

                //薪资
                View salaryView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_salary, null);
                IRangeBar iRangeBar = salaryView.findViewById(R.id.iRangeBar);
                TextView minSalary = salaryView.findViewById(R.id.minSalary);
                TextView maxSalary = salaryView.findViewById(R.id.maxSalary);
                TextView salaryOK = salaryView.findViewById(R.id.salaryOK);
                TextView salaryFace = salaryView.findViewById(R.id.salaryFace);
                // The labels follow the range bar as it moves, and onSalaryOkClick later parses
                // them back into numbers.
                iRangeBar.setOnRangeChangedListener((min, max) -> setSalaryText(minSalary, maxSalary, min, max));
                salaryOK.setOnClickListener(view -> onSalaryOkClick(minSalary, maxSalary, view));
                salaryFace.setOnClickListener(view -> onNegotiableClick(view));

                salaryView.setVisibility(View.GONE);
                popContent.addView(salaryView);
                popViews.add(salaryView);
            }
        }

        @SuppressLint("SetTextI18n")
        private void setSalaryText(TextView minSalary, TextView maxSalary, int min, int max) {
            minSalary.setText(min + "K");
            maxSalary.setText(max + "K");
        }

        /**
         * Removes the "K" suffix from each label and parses the rest, so "3K" becomes 3. It then
         * closes the panel, shows the range on tab 3 and searches.
         */
        private void onSalaryOkClick(TextView minSalary, TextView maxSalary, View view) {
            searchSortBar.setItemText(minSalary.getText() + "-" + maxSalary.getText(), 3);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);

            searchEntity.min_salary = Integer.parseInt(minSalary.getText().toString().replace("K", ""));
            searchEntity.max_salary = Integer.parseInt(maxSalary.getText().toString().replace("K", ""));
            search(searchEntity, true);
        }

        /**
         * Negotiable salary is sent as 0 for both bounds, which differs from the -1 that the other
         * paths set.
         */
        private void onNegotiableClick(View view) {
            searchSortBar.setItemText("面议", 3);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);

            searchEntity.min_salary = 0;
            searchEntity.max_salary = 0;
            search(searchEntity, true);
        }
    }


    private class RecommendSelectListener implements SingleChoiceListener {
        @Override
        public void onChoiceSelected(SingleChoseEntity choose) {
            searchSortBar.setItemText(choose.text, 0);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);

            // The chosen option's id becomes the recommend filter.
            searchEntity.recommend = choose.id;
            search(searchEntity, true);
        }
    }

    private class JobCateListenerImpl implements JobCateListener {
        @Override
        public void onCateSelected(JobCateBean cate) {
            // Selecting a top-level category only requests its sub-categories. The reply comes
            // back through onJobCategorySelected.
            jobCatePresenter.loadSubCates(cate);
        }

        @Override
        public void onSubCateSelected(JobCateBean cate) {
            searchSortBar.setItemText(cate.names, 1);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);

            // The chosen sub-category's id becomes the hope_job filter.
            searchEntity.hope_job = cate.id;
            search(searchEntity, true);

        }
    }

    private class JobCateDataCallback implements JobCategoryCallback.Listener {
        @Override
        public void onJobCategoriesLoaded(ArrayList<JobCateBean> jobCates) {
            // A new category load clears any previous selection and empties the sub-category list.
            jobCateAdapter.setAreas(jobCates);
            jobCateAdapter.setSelectedPosition(-1);
            subJobCateAdapter.setAreas(new ArrayList<>());
            subJobCateAdapter.setSelectedIndex(-1);

            jobCateAdapter.notifyDataSetChanged();
            subJobCateAdapter.notifyDataSetChanged();
        }

        @Override
        public void onJobCategorySelected(ArrayList<JobCateBean> subCates, JobCateBean cate) {

            // If sub-categories came back and the category id is not -1, they are listed for a
            // second choice. Otherwise the top-level category itself is applied as the filter. For
            // example, a category with id -1 is applied at once even when it has sub-categories.
            if (subCates.size() > 0 && cate.id != -1) {
                subJobCateAdapter.setAreas(subCates);
                subJobCateAdapter.setSelectedIndex(-1);
                subJobCateAdapter.notifyDataSetChanged();
            } else {
                searchSortBar.setItemText(cate.names, 1);
                popWindow.setVisibility(View.GONE);
                searchSortBar.setOnItemCheck(-1);
                subJobCateAdapter.setAreas(new ArrayList<>());
                subJobCateAdapter.setSelectedIndex(-1);
                subJobCateAdapter.notifyDataSetChanged();

                searchEntity.hope_job = cate.id;
                search(searchEntity, true);
            }
        }
    }

    /**
     * 年龄选择
     */
    private class AgeSelectListener implements SingleChoiceListener {
        @Override
        public void onChoiceSelected(SingleChoseEntity choose) {
            searchSortBar.setItemText(choose.text, 2);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);

            // FilterOptions maps the chosen option's id to a min/max age pair that is copied into
            // the filter.
            AgeValueBean valueBean = FilterOptions.getInstance().getAgeRange(choose.id);
            searchEntity.min_age = valueBean.min;
            searchEntity.max_age = valueBean.max;
            search(searchEntity, true);
        }
    }

    // Every new filter query starts here. It sets page to 0 and marks the result to replace the
    // list.
    private void search(CraftsmanSearchEntity entity, boolean animate) {
        refreshing = true;
        entity.page = 0;
        searchPresenter.searchCraftsmen(entity, animate);
    }

    private void openMyResume(View view) {
        startActivity(new Intent(getActivity(), MyResumeActivity.class));
    }

    private void openEnterpriseAuth(View view) {
        startActivity(new Intent(getActivity(), EnterpriseAuthActivity.class));
    }

    private void openEnterpriseInfo(View view) {
        startActivity(new Intent(getActivity(), EnterpriseInfoActivity.class));
    }

    // page carries an item offset rather than a page number: with 20 items shown, the next request
    // asks from 20. The result is appended.
    private void loadMore() {
        refreshing = false;
        searchEntity.page = craftsmanAdapter.getItemCount();
        searchPresenter.searchCraftsmen(searchEntity, true);
    }

    private void hideInfoHint(View view) {
        infoHint.setVisibility(View.GONE);
    }

    private class BannerClickListener implements OnBannerListener {
        @Override
        public void OnBannerClick(int position) {
            // The size check keeps a click on the default image, or any index beyond the loaded
            // banners, from indexing past the list. Banners with an empty URL do not open
            // anything.
            if (bannerList.size() > position) {
                BannerBean bannerBean = bannerList.get(position);
                if (!TextUtils.isEmpty(bannerBean.url))
                    startActivity(new Intent(getContext(),
                            BannerDetailActivity.class).putExtra("url", bannerBean.url));
            }
        }
    }
}
