/*
 * Runs a home screen with a banner, a status-driven hint bar, a four-tab filter bar with drop-down
 * panels and a two-column job list with pull-to-refresh and load-more. Every filter panel writes
 * into the shared searchEntity and calls searchJobs, which resets paging and asks
 * EnterpriseHomePresenter for results. HomeDataReceiver then replaces or appends adapter rows
 * depending on the refreshing flag that searchJobs and loadMore set. BalanceRequest supplies the
 * status that drives the hint bar, and JobCatePresenter feeds the two-level category lists.
 * initData must run before initListeners, because the latter and the sticky city handler use
 * presenters and adapters the former creates.
 */
package com.cyteren.employ.ui.home.company;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.cyteren.employ.bean.BannerBean;
import com.cyteren.employ.bean.EnterpriseJobBean;
import com.cyteren.employ.bean.EnterpriseSearchEntity;
import com.cyteren.employ.bean.JobCateBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.MessageEvent;
import com.cyteren.employ.bean.SingleChoseEntity;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.home.BannerDetailActivity;
import com.cyteren.employ.ui.home.LocationActivity;
import com.cyteren.employ.ui.home.adapter.AreaAdapter;
import com.cyteren.employ.ui.home.adapter.EnterpriseJobAdapter;
import com.cyteren.employ.ui.home.adapter.PositionAdapter;
import com.cyteren.employ.ui.home.adapter.SearchAreaAdapter;
import com.cyteren.employ.ui.home.adapter2.JobCateListener;
import com.cyteren.employ.ui.home.adapter2.SingleChoiceListener;
import com.cyteren.employ.ui.home.callback.BalanceCallback;
import com.cyteren.employ.ui.home.callback.EnterpriseHomeCallback;
import com.cyteren.employ.ui.home.callback.JobCategoryCallback;
import com.cyteren.employ.ui.home.company.search.SearchActivity;
import com.cyteren.employ.ui.home.presenter.BalanceRequest;
import com.cyteren.employ.ui.home.presenter.EnterpriseHomePresenter;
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

/**
 * The nested listener classes receive every presenter result and UI event, and each of them reads
 * and writes the fragment's fields directly.
 */
@SuppressLint({"InflateParams", "SetTextI18n"})
public class EnterpriseFragment extends BaseFragment {

    @BindView(R.id.banner)
    IBanner                   banner;
    @BindView(R.id.infoHint)
    LinearLayout              infoHint;
    @BindView(R.id.infoHintContent)
    TextView                  infoHintContent;
    @BindView(R.id.infoHintGo)
    LinearLayout              infoHintGo;
    @BindView(R.id.infoHintClose)
    LinearLayout              infoHintClose;
    @BindView(R.id.infoHintGoText)
    TextView                  infoHintGoText;
    @BindView(R.id.searchHint)
    TextView                  searchHint;
    @BindView(R.id.spring)
    SpringView                springView;
    @BindView(R.id.recycleView)
    RecyclerView              recyclerView;
    @BindView(R.id.noResult)
    INoResult                 noResult;
    @BindView(R.id.searchSortBar)
    ISearchSortBar            searchSortBar;
    // Overlay holding popContent; it is shown while a sort-bar tab is checked, hidden whenever a
    // choice is applied, and it swallows touches through consumeTouch.
    @BindView(R.id.popWindow)
    LinearLayout              popWindow;
    @BindView(R.id.popContent)
    LinearLayout              popContent;
    @BindView(R.id.location)
    LinearLayout              location;
    @BindView(R.id.locationCity)
    TextView                  locationCity;
    @BindView(R.id.appBarLayout)
    AppBarLayout              appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar                   toolbar;
    @BindView(R.id.search)
    LinearLayout              search;
    @BindView(R.id.searchBar)
    LinearLayout              searchBar;
    @BindView(R.id.titleBar)
    LinearLayout              titleBar;
    // First-level job categories; selecting one asks JobCatePresenter for its children, which are
    // shown in subCateAdapter.
    private SearchAreaAdapter jobCateAdapter;
    private AreaAdapter       subCateAdapter;
    private JobCatePresenter  jobCatePresenter;
    // Built once by createPopViews; onItemChecked shows only the panel whose position equals the
    // checked tab index.
    private List<View>        popViews      = new ArrayList<>();
    private BalanceRequest    sortPresenter;
    private EnterpriseHomePresenter    jobListPresenter;
    private EnterpriseJobAdapter       jobAdapter;
    private PositionAdapter   experienceAdapter;
    private PositionAdapter   recommendAdapter;
    // Tells onJobsLoaded whether to replace the list or append to it; searchJobs sets it and
    // loadMore clears it. It starts true so the first response replaces the empty list.
    private boolean           refreshing    = true;
    // Single filter object shared by every panel listener; each choice changes one field and
    // re-runs the search, so earlier choices stay in effect until a city change resets them.
    private EnterpriseSearchEntity searchEntity  = new EnterpriseSearchEntity();
    // Copy of the last loaded banners, kept so BannerClickListener can map a clicked position back
    // to its url.
    private List<BannerBean>  bannerList    = new ArrayList<>();


    // Shows the hint bar for the given status: 0/2 ask for verification, 8 asks to complete the profile
    private void updateInfoHint(int authStatus) {
        // The hint depends on both the status and the user type: for statuses 0 and 2, type 0
        // never sees the hint, and for status 8 type 0 gets its own text and target.
        int type = UserPrefs.getInstance().getType();
        switch (authStatus) {
            case 2:
            case 0:
                infoHint.setVisibility(View.VISIBLE);
                if (type == 0) {
                    infoHint.setVisibility(View.GONE);
                } else {
                    infoHintContent.setText("完成认证即可联系匠人或企业");
                    infoHintGoText.setText("前往认证");
                    // The click target is rebound on every call, so the most recent status decides
                    // which screen the button opens.
                    infoHintGo.setOnClickListener(this::gotoAuth);
                }
                break;
            case 8:
                infoHint.setVisibility(View.VISIBLE);
                if (type == 0) {
                    infoHintContent.setText("完善简历即可联系求职者或企业");
                    infoHintGoText.setText("完善简历");
                    infoHintGo.setOnClickListener(this::gotoResume);
                } else {
                    infoHintContent.setText("完善资料有利于求职者了解您");
                    infoHintGoText.setText("完善资料");
                    infoHintGo.setOnClickListener(this::gotoEnterpriseInfo);
                }
                break;
            default:
                infoHint.setVisibility(View.GONE);
                break;
        }
    }

    private void gotoEnterpriseInfo(View view) {
        startActivity(new Intent(getActivity(), EnterpriseInfoActivity.class));
    }

    // Starts a fresh search: page goes back to 0 and refreshing is set so onJobsLoaded clears the
    // old rows before adding new ones. The counts flag is passed through unchanged; the city
    // handler passes false, every other caller passes true.
    private void searchJobs(EnterpriseSearchEntity entity, boolean counts) {
        refreshing = true;
        entity.page = 0;
        jobListPresenter.searchEnterprises(entity, counts);
    }


    // Pull-down reloads the home data and restarts the job search with the current filters;
    // pull-up appends the next batch.
    private class SpringRefreshListener implements SpringView.SpringListener {

        @Override
        public void onRefresh() {
            jobListPresenter.loadHome();
            searchJobs(searchEntity, true);
        }

        @Override
        public void onLoadMore() {
            loadMore();
        }
    }

    private void gotoResume(View view) {
        startActivity(new Intent(getActivity(), MyResumeActivity.class));
    }

    private void gotoAuth(View view) {
        startActivity(new Intent(getActivity(), EnterpriseAuthActivity.class));
    }

    private class BannerClickListener implements OnBannerListener {

        @Override
        public void OnBannerClick(int position) {
            // The bounds check covers clicks on the placeholder image shown before banners arrive:
            // bannerList is still empty then, so position 0 does nothing.
            if (bannerList.size() > position) {
                BannerBean bannerBean = bannerList.get(position);
                // Banners without a url do not open anything.
                if (!TextUtils.isEmpty(bannerBean.url)) {
                    startActivity(new Intent(getContext(), BannerDetailActivity.class).putExtra("url", bannerBean.url));
                }
            }
        }
    }

    private class HomeDataReceiver implements EnterpriseHomeCallback.Listener {

        /**
         * The status from this callback is ignored; the hint bar is driven by PopPositionListener
         * instead.
         */
        @Override
        public void onStatus(int authStatus) {

        }

        @Override
        public void onBannersLoaded(ArrayList<BannerBean> bannerList) {
            EnterpriseFragment.this.bannerList.clear();
            EnterpriseFragment.this.bannerList.addAll(bannerList);
            List<String> images = new ArrayList<>();
            for (BannerBean bannerBean : EnterpriseFragment.this.bannerList) {
                images.add(bannerBean.pic);
            }
            // An empty result keeps the images the banner already shows, such as the placeholder
            // set in initView.
            if (images.size() > 0) {
                banner.update(images);
            }
        }

        @Override
        public void onJobsLoaded(ArrayList<EnterpriseJobBean> jobList) {
            // Both spinners are stopped first, so a refresh or load-more ends even when the result
            // is empty.
            if (springView != null) {
                springView.finishRefreshAndLoadMore();
            }
            // On a refresh the rows are replaced and the empty view follows the new count; on
            // load-more an empty batch shows a toast and leaves the existing rows untouched.
            if (refreshing) {
                if (noResult != null)
                    noResult.setVisibility(jobList.size() == 0 ? View.VISIBLE : View.GONE);
                jobAdapter.getItems().clear();
            } else {
                if (jobList.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            jobAdapter.getItems().addAll(jobList);
            jobAdapter.notifyDataSetChanged();

        }
    }

    private class SortBarListener implements ISearchSortBar.SearchSortBarListener {

        private Context context;

        /**
         * Builds the panels and starts the first category load; jobCatePresenter must already
         * exist, which initData ensures by creating it before this listener.
         */
        SortBarListener(Context context) {
            this.context = context;
            initPopWindow();
            createPopViews();
            jobCatePresenter.loadCates(true);
        }

        @SuppressLint("ClickableViewAccessibility")
        private void initPopWindow() {
            popWindow.setOnTouchListener((view, event) -> consumeTouch(view, event));
        }

        /**
         * Sets both salary bounds to 0 and writes its fixed label into tab 2; these differ from
         * the -1 bounds that initListeners and a city change set.
         */
        private void onNegotiableClick(View view) {
            searchSortBar.setItemText("面议", 2);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            searchEntity.min_salary = 0;
            searchEntity.max_salary = 0;
            searchJobs(searchEntity, true);
        }

        /**
         * Mirrors the range bar as it moves; the trailing K written here is what
         * onSalaryConfirmClick strips before parsing.
         */
        private void showSalaryRange(TextView textMin, TextView textMax, int range_min, int
                range_max) {
            textMin.setText(range_min + "K");
            textMax.setText(range_max + "K");
        }

        /**
         * Reads the bounds back from the two labels: for example 8K and 15K give the tab text
         * 8K-15K and bounds 8 and 15. The labels must hold a number followed by K for parseInt to
         * succeed.
         */
        private void onSalaryConfirmClick(TextView minSalary, TextView maxSalary, View view) {
            searchSortBar.setItemText(minSalary.getText() + "-" + maxSalary.getText(), 2);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            searchEntity.min_salary = Integer.parseInt(minSalary.getText().toString().replace("K", ""));
            searchEntity.max_salary = Integer.parseInt(maxSalary.getText().toString().replace("K", ""));
            searchJobs(searchEntity, true);
        }

        // Swallows touches so the content below the popup does not react
        private boolean consumeTouch(View view, MotionEvent motionEvent) {
            return true;
        }

        /**
         * Panels are added in tab order: recommend 0, job 1, salary 2, experience 3. onItemChecked
         * and the setItemText indices rely on this order. The size check keeps a second call from
         * adding duplicates.
         */
        private void createPopViews() {
            if (popViews.size() == 0) {
                View recommendView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_recommend, null);
                recommendView.setVisibility(View.GONE);
                popContent.addView(recommendView);
                popViews.add(recommendView);
                // This local recyclerView shadows the fragment's job list field and belongs to the
                // recommend panel only.
                RecyclerView recyclerView = recommendView.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recommendAdapter = new PositionAdapter();
                recommendAdapter.setOnChoiceListener(new RecommendSelectListener());
                recommendAdapter.setItems(FilterOptions.getInstance().getSortOptions());
                recyclerView.setAdapter(recommendAdapter);

                View jobView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_job, null);
                jobView.setVisibility(View.GONE);
                popContent.addView(jobView);
                popViews.add(jobView);
                RecyclerView oneRecycle = jobView.findViewById(R.id.oneRecycle);
                oneRecycle.setLayoutManager(new LinearLayoutManager(context));
                jobCateAdapter = new SearchAreaAdapter();
                // Each category adapter gets its own JobCateClickListener; the listener holds no
                // state, so both instances behave the same.
                jobCateAdapter.setListener(new JobCateClickListener());

                oneRecycle.setAdapter(jobCateAdapter);
                RecyclerView twoRecycle = jobView.findViewById(R.id.twoRecycle);
                twoRecycle.setLayoutManager(new LinearLayoutManager(context));
                subCateAdapter = new AreaAdapter();
                subCateAdapter.setOnAreaSelectListener(new JobCateClickListener());
                twoRecycle.setAdapter(subCateAdapter);

                View salaryView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_salary,
                        null);
                IRangeBar iRangeBar = salaryView.findViewById(R.id.iRangeBar);
                TextView textMin = salaryView.findViewById(R.id.minSalary);
                TextView textMax = salaryView.findViewById(R.id.maxSalary);
                TextView salaryConfirm = salaryView.findViewById(R.id.salaryOK);
                TextView salaryFace = salaryView.findViewById(R.id.salaryFace);
                // Moving the range bar only updates the labels; no search runs until the confirm
                // button is pressed.
                iRangeBar.setOnRangeChangedListener((range_min,range_max) -> showSalaryRange
                        (textMin, textMax, range_min, range_max));
                salaryConfirm.setOnClickListener(v -> onSalaryConfirmClick(textMin, textMax, v));
                salaryFace.setOnClickListener(v -> onNegotiableClick(v));
                salaryView.setVisibility(View.GONE);
                popContent.addView(salaryView);
                popViews.add(salaryView);

                View experienceView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_experience,
                        null);
                experienceView.setVisibility(View.GONE);
                popContent.addView(experienceView);
                popViews.add(experienceView);
                RecyclerView experienceRecycle = experienceView.findViewById(R.id.recyclerView);
                experienceRecycle.setLayoutManager(new LinearLayoutManager(context));
                experienceAdapter = new PositionAdapter();
                experienceAdapter.setOnChoiceListener(new ExperienceSelectListener());
                experienceAdapter.setItems(FilterOptions.getInstance().getExperienceOptions());
                experienceRecycle.setAdapter(experienceAdapter);
            }
        }

        /**
         * Slides popContent into place: it starts above its resting spot by a per-panel distance
         * and animates to 0 over 500 ms. For index 1 the start is -450 dp converted to pixels. Any
         * other index, including -1, returns without animating.
         */
        private void animatePopContent(int index) {
            ObjectAnimator animator;
            switch (index) {
                case 0:
                    animator = ObjectAnimator.ofFloat(popContent, "translationY", DensityUtil.dpToPx
                            (context, -200.0F), 0.0F);
                    break;
                case 1:
                    animator = ObjectAnimator.ofFloat(popContent, "translationY", DensityUtil.dpToPx
                            (context, -450.0F), 0.0F);
                    break;
                case 2:
                    animator = ObjectAnimator.ofFloat(popContent, "translationY", DensityUtil.dpToPx
                            (context, -201.0F), 0.0F);
                    break;
                case 3:
                    animator = ObjectAnimator.ofFloat(popContent, "translationY", DensityUtil.dpToPx
                            (context, -450.0F), 0.0F);
                    break;
                default:
                    return;
            }
            animator.setDuration(500);
            animator.start();
        }

        @Override
        public void onItemChecked(int index) {
            // Index -1 means no tab is checked, so the overlay closes; the loop then hides every
            // panel too, because no position equals -1.
            if (index != -1) {
                popWindow.setVisibility(View.VISIBLE);
                animatePopContent(index);
            } else {
                popWindow.setVisibility(View.GONE);
            }
            // For index 2 only the salary panel becomes visible and the other three are hidden.
            for (int i = 0; i < popViews.size(); i++) {
                if (i == index) {
                    popViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    popViews.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    // An experience choice writes tab 3 and searchEntity.exper, hides the overlay, clears the
    // checked tab and restarts the search.
    private class ExperienceSelectListener implements SingleChoiceListener {

        @Override
        public void onChoiceSelected(SingleChoseEntity choseEntity) {
            searchSortBar.setItemText(choseEntity.text, 3);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            searchEntity.exper = choseEntity.id;
            searchJobs(searchEntity, true);
        }
    }

    // Same flow as ExperienceSelectListener, writing tab 0 and searchEntity.recommend.
    private class RecommendSelectListener implements SingleChoiceListener {


        @Override
        public void onChoiceSelected(SingleChoseEntity choseEntity) {
            searchSortBar.setItemText(choseEntity.text, 0);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            searchEntity.recommend = choseEntity.id;
            searchJobs(searchEntity,true);
        }
    }

    // Receives the status from BalanceRequest.fetchBalance and hands it to the hint bar;
    // fetchBalance runs at start, on every resume and whenever the fragment is shown again.
    private class PopPositionListener implements BalanceCallback.Listener {

        @Override
        public void onResult(int authStatus) {
            updateInfoHint(authStatus);
        }
    }

    // Continues the current search instead of restarting it: refreshing is cleared so results are
    // appended, and page is set to the number of rows already in the adapter, e.g. 20 after one
    // batch of 20.
    private void loadMore() {
        refreshing = false;
        searchEntity.page = jobAdapter.getItemCount();
        jobListPresenter.searchEnterprises(searchEntity, true);
    }


    private class JobCateDataListener implements JobCategoryCallback.Listener {

        @Override
        public void onJobCategoriesLoaded(ArrayList<JobCateBean> list) {
            // A fresh category list clears both selections and empties the second level, so
            // children of an old selection do not stay visible, e.g. after a city change reloads
            // categories.
            jobCateAdapter.setAreas(list);
            jobCateAdapter.setSelectedPosition(-1);
            subCateAdapter.setAreas(new ArrayList<>());
            subCateAdapter.setSelectedIndex(-1);
            jobCateAdapter.notifyDataSetChanged();
            subCateAdapter.notifyDataSetChanged();
        }

        @Override
        public void onJobCategorySelected(ArrayList<JobCateBean> parentCategory, JobCateBean
                selectedCategory) {
            // A non-empty child list with an id other than -1 opens the second level; otherwise
            // the chosen category is final and becomes the job filter at once. An id of -1 is
            // applied directly even when children are present.
            if (parentCategory.size() > 0 && selectedCategory.id != -1) {
                subCateAdapter.setAreas(parentCategory);
                subCateAdapter.setSelectedIndex(-1);
                subCateAdapter.notifyDataSetChanged();
            } else {
                searchSortBar.setItemText(selectedCategory.names, 1);
                popWindow.setVisibility(View.GONE);
                searchSortBar.setOnItemCheck(-1);
                subCateAdapter.setAreas(new ArrayList<>());
                subCateAdapter.setSelectedIndex(-1);
                subCateAdapter.notifyDataSetChanged();
                searchEntity.hope_job = selectedCategory.id;
                searchJobs(searchEntity, true);
            }
        }
    }

    private class JobCateClickListener implements JobCateListener {

        @Override
        public void onCateSelected(JobCateBean jobCateBean) {
            jobCatePresenter.loadSubCates(jobCateBean);
        }

        @Override
        public void onSubCateSelected(JobCateBean jobCateBean) {
            searchSortBar.setItemText(jobCateBean.names, 1);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            searchEntity.hope_job = jobCateBean.id;
            searchJobs(searchEntity, true);
        }
    }

    // Fades the toolbar in as the app bar collapses and shows searchBar only once it is fully
    // collapsed.
    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // alpha is the collapsed fraction: an offset of -150 with a scroll range of 300 gives
            // 0.5, and the background alpha becomes 127.
            float alpha = (Math.abs(verticalOffset * 1.0f)) / (appBarLayout.getTotalScrollRange());
            toolbar.setBackgroundColor(Color.argb((int) (255 * alpha), 32, 32, 32));
            // The pull-to-refresh header is disabled while fully collapsed and enabled again as
            // soon as the app bar expands.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                searchBar.setVisibility(View.VISIBLE);
                springView.setEnableHeader(false);
            } else {
                searchBar.setVisibility(View.INVISIBLE);
                springView.setEnableHeader(true);
            }
        }
    }

    private void onLocationClick(View view) {
        startActivity(new Intent(getContext(), LocationActivity.class));
    }

    // Both the search entry and the collapsed searchBar open the same SearchActivity.
    private void onSearchClick(View view) {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    private void onSearchBarClick(View view) {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    // Closes the hint only until the next status arrives; fetchBalance on resume or on being shown
    // can display it again.
    private void hideInfoHint(View view) {
        infoHint.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_company;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The placeholder image fills the banner until onBannersLoaded supplies real images.
        searchHint.setText("搜索职位或企业");
        springView.setHeader(new SpringHeader(getContext()));
        springView.setFooter(new SpringFooter(getContext()));
        banner.setIndicatorStyle(1);
        banner.setBannerRatio(new BannerRatio(360, 205));
        banner.setOnBannerListener(new BannerClickListener());
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.def_banner);
        banner.setImages(list);
        banner.start();
        // Title order must match the panel order in createPopViews and the tab indices 0 to 3 used
        // by the choice listeners.
        List<String> titles = new ArrayList<>();
        titles.add("推荐");
        titles.add("职位");
        titles.add("薪资");
        titles.add("工作经验");
        searchSortBar.setList(titles);
        // Jobs are shown two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        jobAdapter = new EnterpriseJobAdapter();
        recyclerView.setAdapter(jobAdapter);
    }

    @Override
    protected void initData() {
        // Presenters are created before SortBarListener, whose constructor calls
        // jobCatePresenter.loadCates.
        sortPresenter = new BalanceRequest(new PopPositionListener());
        jobListPresenter = new EnterpriseHomePresenter(new HomeDataReceiver());
        jobCatePresenter = new JobCatePresenter(new JobCateDataListener());
        springView.setListener(new SpringRefreshListener());
        searchSortBar.setSearchListener(new SortBarListener(getContext()));

        location.setOnClickListener(this::onLocationClick);
        search.setOnClickListener(this::onSearchClick);
        searchBar.setOnClickListener(this::onSearchBarClick);
        infoHintClose.setOnClickListener(this::hideInfoHint);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());

    }

    @Override
    protected void initListeners() {
        locationCity.setText(FilterOptions.getInstance().getCityAddress().getCityName());
        // A sticky event can be delivered during register, so getMessage may run here; it relies
        // on the presenters and adapters that initData has already created.
        EventBus.getDefault().register(this);
        jobListPresenter.loadHome();
        // Salary bounds start at -1, the same values a city change restores; choosing a salary
        // later replaces them.
        searchEntity.min_salary = -1;
        searchEntity.max_salary = -1;
        searchJobs(searchEntity, true);
        sortPresenter.fetchBalance();
    }

    // Sticky, so a city event posted before this fragment registered is still applied when it
    // registers.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMessage(MessageEvent event) {
        if (event.id == MessageCode.CITY) {
            locationCity.setText(FilterOptions.getInstance().getCityAddress().getCityName());
            List<String> titles = new ArrayList<>();
            titles.add("推荐");
            titles.add("职位");
            titles.add("薪资");
            titles.add("工作经验");
            searchSortBar.setList(titles);

            // A city change reloads categories and clears every panel's selection, then restarts
            // the search with the new city as the only filter.
            jobCatePresenter.loadCates(false);
            recommendAdapter.setSelectedIndex(-1);
            recommendAdapter.notifyDataSetChanged();
            experienceAdapter.setSelectedIndex(-1);
            experienceAdapter.notifyDataSetChanged();
            // City id 0 sends a null city; any other id filters by the city name.
            searchEntity.city = FilterOptions.getInstance().getCityAddress().getCityId() == 0 ? null :
                    FilterOptions.getInstance().getCityAddress().getCityName();
            searchEntity.recommend = 0;
            searchEntity.hope_job = 0;
            searchEntity.exper = 0;
            searchEntity.min_salary = -1;
            searchEntity.max_salary = -1;
            searchJobs(searchEntity, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListeners, so no events reach this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status is fetched again each time the fragment becomes visible, so the hint bar
        // follows the latest value.
        if (!hidden) {
            sortPresenter.fetchBalance();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sortPresenter.fetchBalance();
    }
}
