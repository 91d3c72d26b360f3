/*
 * Shows a two-column grid of craftsman search results under a four-tab filter bar whose tabs open
 * drop-down panels for recommend, job, age and salary. Every filter pick, pull-to-refresh and
 * incoming MAN_SEARCH event edits the one shared searchEntity and calls search, which restarts
 * paging. Pull-up calls loadMore, which pages by the current item count. Both paths go through
 * craftsmanLoader, whose results reach CraftsmanResultListener, and that listener replaces or
 * appends cards according to isNewSearch. Job categories load through jobCateLoader into the
 * two-column job panel, and the filter adapters exist only after SearchBarListener's constructor
 * has run in initData.
 */
package com.cyteren.employ.ui.home.craftsman.search;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.AgeValueBean;
import com.cyteren.employ.bean.CraftsManBean;
import com.cyteren.employ.bean.CraftsmanSearchEntity;
import com.cyteren.employ.bean.JobCateBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.MessageEvent;
import com.cyteren.employ.bean.SingleChoseEntity;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.home.adapter2.JobCateListener;
import com.cyteren.employ.ui.home.adapter2.SingleChoiceListener;
import com.cyteren.employ.ui.home.adapter.CraftsmanJobAdapter;
import com.cyteren.employ.ui.home.adapter.PositionAdapter;
import com.cyteren.employ.ui.home.adapter.SearchAreaAdapter;
import com.cyteren.employ.ui.home.adapter.AreaAdapter;
import com.cyteren.employ.ui.home.callback.CraftsmanListCallback;
import com.cyteren.employ.ui.home.callback.JobCategoryCallback;
import com.cyteren.employ.ui.home.presenter.CraftsmanSearchPresenter;
import com.cyteren.employ.ui.home.presenter.JobCatePresenter;
import com.cyteren.employ.ui.widget.IRangeBar;
import com.cyteren.employ.ui.widget.ISearchSortBar;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.container.SpringFooter;
import com.cyteren.employ.view.springview.container.SpringHeader;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class SearchFragment extends BaseFragment {
    @BindView(R.id.noResult)
    LinearLayout noResult;
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.searchSortBar)
    ISearchSortBar searchSortBar;
    @BindView(R.id.popWindow)
    LinearLayout popWindow;
    @BindView(R.id.popContent)
    LinearLayout popContent;
    // Panels inflated in initPopViews, indexed by tab position 0–3; onItemChecked shows the entry
    // matching the checked tab.
    private List<View> popViews = new ArrayList<>();

    //推荐
    private PositionAdapter recommendAdapter;
    //职位
    private SearchAreaAdapter jobAdapter;
    // Right column of the job panel, filled with the subcategories of the category picked in
    // jobAdapter; it is emptied whenever the left column reloads or a final category is chosen.
    private AreaAdapter subJobAdapter;
    //年龄
    private PositionAdapter ageAdapter;
    // Shared with CraftsmanResultListener: true (set by search) makes the next result replace the
    // grid, false (set by loadMore) makes it append.
    private boolean isNewSearch = true;

    private CraftsmanJobAdapter craftsmanAdapter;
    private CraftsmanSearchPresenter craftsmanLoader;
    private JobCatePresenter jobCateLoader;
    // Single query object mutated by every filter listener and by getMessage; a filter set earlier
    // stays in force for later searches until getMessage resets it.
    private CraftsmanSearchEntity searchEntity = new CraftsmanSearchEntity();

    // Restarts from the first page: isNewSearch makes the result replace the list and page becomes
    // 0. isSort goes straight to the presenter; getMessage passes false, every other caller of
    // search passes true.
    private void search(CraftsmanSearchEntity entity, boolean isSort) {
        isNewSearch = true;
        entity.page = 0;
        craftsmanLoader.searchCraftsmenByKey(entity, isSort);
    }

    // Here page is an offset equal to the number of cards already shown, e.g. 20 loaded cards give
    // page 20 for the next request; isNewSearch false makes the reply append.
    private void loadMore() {
        isNewSearch = false;
        searchEntity.page = craftsmanAdapter.getItemCount();
        craftsmanLoader.searchCraftsmenByKey(searchEntity, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_craftsman;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Header and footer drive SpringRefreshListener: pulling down re-runs the current query
        // from page 0, pulling up fetches the next page.
        springView.setHeader(new SpringHeader(getContext()));
        springView.setFooter(new SpringFooter(getContext()));
        List<String> list = new ArrayList<>();
        list.add("推荐");
        list.add("职位");
        list.add("年龄");
        list.add("薪资");
        // Tab indices 0–3 follow this order and are reused by setItemText calls and by popViews,
        // so they must stay aligned.
        searchSortBar.setList(list);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        craftsmanAdapter = new CraftsmanJobAdapter();
        recyclerView.setAdapter(craftsmanAdapter);
    }

    @Override
    protected void initData() {
        // Order matters: jobCateLoader must be assigned before SearchBarListener is built two
        // lines below, because that constructor calls jobCateLoader.loadCates(true) and creates
        // the panel adapters.
        craftsmanLoader = new CraftsmanSearchPresenter(new CraftsmanResultListener());
        jobCateLoader = new JobCatePresenter(new JobCateLoadListener());

        springView.setListener(new SpringRefreshListener());
        searchSortBar.setSearchListener(new SearchBarListener(getContext()));
    }

    @Override
    protected void initListeners() {
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    // Starts a new keyword search: restores the default tab labels, reloads job categories, clears
    // the recommend and age selections, resets every filter in searchEntity and searches with
    // isSort false. The keyword comes from event.body, which must be a String or the cast throws.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(MessageEvent event) {
        if (event.id == MessageCode.MAN_SEARCH) {
            List<String> list = new ArrayList<>();
            list.add("推荐");
            list.add("职位");
            list.add("年龄");
            list.add("薪资");
            searchSortBar.setList(list);

            //重新加载数据
            jobCateLoader.loadCates(false);

            // recommendAdapter and ageAdapter are created in initPopViews, so they are null until
            // SearchBarListener has been constructed.
            recommendAdapter.setSelectedIndex(-1);
            recommendAdapter.notifyDataSetChanged();

            ageAdapter.setSelectedIndex(-1);
            ageAdapter.notifyDataSetChanged();

            // City id 0 leaves city null; any other id puts the city name into the query.
            searchEntity.city = FilterOptions.getInstance().getCityAddress().getCityId() == 0 ? null : FilterOptions.getInstance().getCityAddress().getCityName();
            searchEntity.key = (String) event.body;
            searchEntity.recommend = 0;
            searchEntity.hope_job = 0;
            searchEntity.min_age = -1;
            searchEntity.max_age = -1;
            // Salary resets to -1/-1, which is distinct from the 0/0 pair that the negotiable
            // option sets.
            searchEntity.min_salary = -1;
            searchEntity.max_salary = -1;
            search(searchEntity, false);
        }
    }

    // Updates the two labels as the range bar moves, e.g. left 3 and right 8 show "3K" and "8K";
    // onSalaryConfirm later parses these labels back into numbers.
    @SuppressLint("SetTextI18n")
    private static void showSalaryRange(TextView min, TextView max, int left, int right) {
        min.setText(left + "K");
        max.setText(right + "K");
    }

    private class CraftsmanResultListener implements CraftsmanListCallback.Listener {
        @Override
        public void onCraftsmenLoaded(ArrayList<CraftsManBean> items) {
            // View fields may be null once the bindings have been cleared, so a reply that arrives
            // late skips them.
            if (springView != null) {
                springView.finishRefreshAndLoadMore();
            }

            // For a new search the empty placeholder shows only when zero items came back, then
            // the old cards are dropped. For load-more an empty page means there is nothing
            // further, so a toast appears and the list stays as it was.
            if (isNewSearch) {
                if (noResult != null) {
                    noResult.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
                }
                craftsmanAdapter.getItems().clear();
            } else {
                if (items.size() == 0) {
                    ToastUtils.showToastIfEnabled("到底啦");
                    return;
                }
            }
            craftsmanAdapter.getItems().addAll(items);
            craftsmanAdapter.notifyDataSetChanged();
        }
    }

    private class SpringRefreshListener implements SpringView.SpringListener {
        @Override
        public void onRefresh() {
            search(searchEntity, true);
        }

        @Override
        public void onLoadMore() {
            loadMore();
        }
    }

    // Its constructor prepares the popup: it blocks touches through it, inflates the four panels
    // and starts the first job-category load.
    private class SearchBarListener implements ISearchSortBar.SearchSortBarListener {
        private Context context;

        SearchBarListener(Context context) {
            this.context = context;
            bindTouch();
            initPopViews();

            jobCateLoader.loadCates(true);
        }

        @SuppressLint("ClickableViewAccessibility")
        private void bindTouch() {
            // popWindow consumes every touch, so taps on its background never reach the result
            // list beneath it.
            popWindow.setOnTouchListener((v, event) -> consumeTouch(v, event));
        }

        /**
         * Index -1 hides the popup, and since no panel has index -1 the loop hides every panel
         * too. Any other index shows the popup and only that panel, sliding it into place.
         */
        @Override
        public void onItemChecked(int index) {
            if (index != -1) {
                popWindow.setVisibility(View.VISIBLE);
                animatePopup(index);
            } else {
                popWindow.setVisibility(View.GONE);
            }

            // show only the panel of the selected tab
            for (int i = 0; i < popViews.size(); i++) {
                if (i == index) {
                    popViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    popViews.get(i).setVisibility(View.GONE);
                }
            }
        }

        /**
         * Slides popContent from a per-tab starting offset above, given in dp and converted to
         * pixels, down to its resting position over 500 ms; indices outside 0–3 leave it where it
         * is.
         */
        private void animatePopup(int index) {
            ObjectAnimator animator;
            switch (index) {
                case 0:
                    animator = ObjectAnimator.ofFloat(popContent, "translationY", DensityUtil.dpToPx(context, -200), 0);
                    animator.setDuration(500);
                    animator.start();
                    break;
                case 1:
                    animator = ObjectAnimator.ofFloat(popContent, "translationY", DensityUtil.dpToPx(context, -450), 0);
                    animator.setDuration(500);
                    animator.start();
                    break;
                case 2:
                    animator = ObjectAnimator.ofFloat(popContent, "translationY", DensityUtil.dpToPx(context, -450), 0);
                    animator.setDuration(500);
                    animator.start();
                    break;
                case 3:
                    animator = ObjectAnimator.ofFloat(popContent, "translationY", DensityUtil.dpToPx(context, -201), 0);
                    animator.setDuration(500);
                    animator.start();
                    break;
                default:
                    // do nothing
                    break;
            }
        }

        private void initPopViews() {
            // The guard keeps the four panels from being added twice. The order they are added in
            // (recommend, job, age, salary) must match the tab order, because onItemChecked looks
            // them up by index.
            if (popViews.size() == 0) {
                //推荐
                View recommend = LayoutInflater.from(context).inflate(R.layout.view_search_bar_recommend, null);
                recommend.setVisibility(View.GONE);
                popContent.addView(recommend);
                popViews.add(recommend);
                RecyclerView recycler = (RecyclerView) recommend.findViewById(R.id.recyclerView);
                recycler.setLayoutManager(new LinearLayoutManager(context));
                recommendAdapter = new PositionAdapter();
                recommendAdapter.setOnChoiceListener(new RecommendSelectListener());
                recommendAdapter.setItems(FilterOptions.getInstance().getSortOptions());
                recycler.setAdapter(recommendAdapter);
                //职位
                View job = LayoutInflater.from(context).inflate(R.layout.view_search_bar_job, null);
                job.setVisibility(View.GONE);
                popContent.addView(job);
                popViews.add(job);
                RecyclerView jobCate = (RecyclerView) job.findViewById(R.id.oneRecycle);
                jobCate.setLayoutManager(new LinearLayoutManager(context));
                jobAdapter = new SearchAreaAdapter();
                jobAdapter.setListener(new JobCateSelectListener());
                jobCate.setAdapter(jobAdapter);

                RecyclerView subJobCate = (RecyclerView) job.findViewById(R.id.twoRecycle);
                subJobCate.setLayoutManager(new LinearLayoutManager(context));
                subJobAdapter = new AreaAdapter();
                subJobAdapter.setOnAreaSelectListener(new JobCateSelectListener());
                subJobCate.setAdapter(subJobAdapter);

                //年龄
                View age = LayoutInflater.from(context).inflate(R.layout.view_search_bar_age, null);
                age.setVisibility(View.GONE);
                popContent.addView(age);
                popViews.add(age);
                RecyclerView ageList = (RecyclerView) age.findViewById(R.id.recyclerView);
                ageList.setLayoutManager(new LinearLayoutManager(context));
                ageAdapter = new PositionAdapter();
                ageAdapter.setOnChoiceListener(new AgeSelectListener());
                ageAdapter.setItems(FilterOptions.getInstance().getAgeOptions());
                ageList.setAdapter(ageAdapter);

                //薪资
                View salary = LayoutInflater.from(context).inflate(R.layout.view_search_bar_salary, null);
                // The salary panel has no list: moving the range bar updates the labels, OK
                // applies the labels as the range, and the negotiable button applies a fixed 0–0
                // range.
                IRangeBar bar = (IRangeBar) salary.findViewById(R.id.iRangeBar);
                TextView minSalary = (TextView) salary.findViewById(R.id.minSalary);
                TextView maxSalary = (TextView) salary.findViewById(R.id.maxSalary);
                TextView ok = (TextView) salary.findViewById(R.id.salaryOK);
                TextView negotiable = (TextView) salary.findViewById(R.id.salaryFace);
                bar.setOnRangeChangedListener((left, right) -> showSalaryRange(minSalary, maxSalary, left, right));
                ok.setOnClickListener(v -> onSalaryConfirm(minSalary, maxSalary, v));
                negotiable.setOnClickListener(v -> setSalaryNegotiable(v));
                salary.setVisibility(View.GONE);
                popContent.addView(salary);
                popViews.add(salary);
            }
        }

        /**
         * Puts the fixed label on the salary tab, closes the popup, unchecks the tab and searches
         * with min and max salary both 0.
         */
        private void setSalaryNegotiable(View view) {
            searchSortBar.setItemText("面议", 3);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);

            searchEntity.min_salary = 0;
            searchEntity.max_salary = 0;
            search(searchEntity, true);
        }

        /**
         * The tab text joins the two labels, e.g. "3K-8K"; each label has its K removed and is
         * parsed, giving min 3 and max 8.
         */
        private void onSalaryConfirm(TextView minSalary, TextView maxSalary, View v) {
            searchSortBar.setItemText(minSalary.getText() + "-" + maxSalary.getText(), 3);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);

            searchEntity.min_salary = Integer.parseInt(minSalary.getText().toString().replace("K", ""));
            searchEntity.max_salary = Integer.parseInt(maxSalary.getText().toString().replace("K", ""));
            search(searchEntity, true);
        }

        // swallows touches so they do not reach the views below the popup
        private boolean consumeTouch(View v, MotionEvent event) {
            return true;
        }
    }

    private class JobCateLoadListener implements JobCategoryCallback.Listener {
        /**
         * A fresh category list replaces the left column and clears its selection, and the right
         * column is emptied so no subcategories from an earlier pick remain.
         */
        @Override
        public void onJobCategoriesLoaded(ArrayList<JobCateBean> jobs) {
            jobAdapter.setAreas(jobs);
            jobAdapter.setSelectedPosition(-1);

            subJobAdapter.setAreas(new ArrayList<>());
            subJobAdapter.setSelectedIndex(-1);

            jobAdapter.notifyDataSetChanged();
            subJobAdapter.notifyDataSetChanged();
        }

        /**
         * When the chosen category has subcategories and its id is not -1, they fill the right
         * column for a second pick. Otherwise the category itself is final: its name goes on the
         * job tab, the popup closes, the right column empties and the search runs with hope_job
         * set to its id.
         */
        @Override
        public void onJobCategorySelected(ArrayList<JobCateBean> items, JobCateBean selected) {
            if (items.size() > 0 && selected.id != -1) {
                subJobAdapter.setAreas(items);
                subJobAdapter.setSelectedIndex(-1);
                subJobAdapter.notifyDataSetChanged();
            } else {
                searchSortBar.setItemText(selected.names, 1);
                popWindow.setVisibility(View.GONE);
                searchSortBar.setOnItemCheck(-1);

                subJobAdapter.setAreas(new ArrayList<>());
                subJobAdapter.setSelectedIndex(-1);
                subJobAdapter.notifyDataSetChanged();
                searchEntity.hope_job = selected.id;
                search(searchEntity, true);
            }
        }
    }

    // Shared by both job columns: a pick in the left column asks jobCateLoader for subcategories,
    // and a pick in the right column applies the job filter at once.
    private class JobCateSelectListener implements JobCateListener {
        @Override
        public void onCateSelected(JobCateBean cate) {
            jobCateLoader.loadSubCates(cate);
        }

        @Override
        public void onSubCateSelected(JobCateBean cate) {
            searchSortBar.setItemText(cate.names, 1);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            searchEntity.hope_job = cate.id;
            search(searchEntity, true);
        }
    }

    private class AgeSelectListener implements SingleChoiceListener {
        @Override
        public void onChoiceSelected(SingleChoseEntity entity) {
            searchSortBar.setItemText(entity.text, 2);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);

            // The option id is mapped to min and max age bounds through FilterOptions, and both
            // bounds go into the query.
            AgeValueBean age = FilterOptions.getInstance().getAgeRange(entity.id);
            searchEntity.min_age = age.min;
            searchEntity.max_age = age.max;
            search(searchEntity, true);
        }
    }

    private class RecommendSelectListener implements SingleChoiceListener {
        @Override
        public void onChoiceSelected(SingleChoseEntity entity) {
            searchSortBar.setItemText(entity.text, 0);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            // The option id is stored directly as the recommend value.
            searchEntity.recommend = entity.id;
            search(searchEntity, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initListeners, so the bus stops
        // delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
