/*
 * Drives a filtered job search for a company screen: a four-tab sort bar opens dropdown panels,
 * and each pick updates the shared searchParams and runs a new first-page query through
 * EnterpriseFilterPresenter. Results come back through JobListCallback, which either replaces or
 * extends the two-column job grid depending on isRefresh. Job categories load through
 * JobCatePresenter and appear as a two-level list, top categories on the left and subcategories on
 * the right. A keyword posted on EventBus with COMPANY_SEARCH resets every filter and starts a
 * fresh search, and pull-to-refresh and load-more on the SpringView reuse the same parameters.
 */
package com.cyteren.employ.ui.home.company.search;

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
import com.cyteren.employ.bean.EnterpriseJobBean;
import com.cyteren.employ.bean.EnterpriseSearchEntity;
import com.cyteren.employ.bean.JobCateBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.MessageEvent;
import com.cyteren.employ.bean.SingleChoseEntity;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.home.adapter2.BooleanListener;
import com.cyteren.employ.ui.home.adapter2.JobCateListener;
import com.cyteren.employ.ui.home.adapter2.SingleChoiceListener;
import com.cyteren.employ.ui.home.callback.EnterpriseJobListCallback;
import com.cyteren.employ.ui.home.callback.JobCategoryCallback;
import com.cyteren.employ.ui.home.presenter.EnterpriseFilterPresenter;
import com.cyteren.employ.ui.home.presenter.JobCatePresenter;
import com.cyteren.employ.ui.home.adapter.EnterpriseJobAdapter;
import com.cyteren.employ.ui.home.adapter.PositionAdapter;
import com.cyteren.employ.ui.home.adapter.AreaAdapter;
import com.cyteren.employ.ui.home.adapter.SearchAreaAdapter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.ui.widget.IRangeBar;
import com.cyteren.employ.ui.widget.ISearchSortBar;
import com.cyteren.employ.util.DensityUtil;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.ToastUtils;
import com.cyteren.employ.view.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint({"InflateParams", "SetTextI18n"})
public class PositionFragment extends BaseFragment {
    @BindView(R.id.spring)
    SpringView springView;
    @BindView(R.id.noResult)
    INoResult noResult;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.searchSortBar)
    ISearchSortBar searchSortBar;
    @BindView(R.id.popWindow)
    LinearLayout popWindow;
    @BindView(R.id.popContent)
    LinearLayout popContent;

    private JobCatePresenter jobCatePresenter;
    private EnterpriseFilterPresenter enterpriseJobPresenter;
    private EnterpriseJobAdapter jobAdapter; // 职位列表
    private PositionAdapter recommendAdapter; // 排序推荐
    private PositionAdapter experienceAdapter; // 工作经验
    private SearchAreaAdapter jobCateAdapter; //职位分类
    private AreaAdapter subCateAdapter; //子职位分类

    // One inflated panel per sort-bar tab, stored in tab order 0 to 3; initPopViews fills it once
    // and onItemChecked looks panels up by tab index.
    private List<View> popViews = new ArrayList<>();

    // searchJobs sets this to true and loadMoreJobs sets it to false, so onJobsLoaded knows
    // whether to replace the list or append to it; each response is taken to belong to the latest
    // request.
    private boolean isRefresh = true;
    // Given false while a panel is open and true when it closes; it is called without a null
    // check, so setScrollController must run before any tab, option or dismissal is used.
    private BooleanListener scrollController;

    // The single filter object that every handler edits and every request sends, so picks on
    // different tabs add up; for example, choosing an experience option keeps the recommend and
    // hope_job values set earlier.
    private EnterpriseSearchEntity searchParams = new EnterpriseSearchEntity();

    
    // Starts a first-page query: page goes back to 0 and isRefresh to true, so the result replaces
    // the list. getMessage passes loading as false, and user actions pass true.
    private void searchJobs(EnterpriseSearchEntity query, boolean loading) {
        isRefresh = true;
        query.page = 0;
        enterpriseJobPresenter.searchWithFilter(query, loading);
    }

    
    private void loadMoreJobs() {
        isRefresh = false;
        // page is the number of jobs already shown and acts as an offset: with 20 items loaded,
        // the next request asks from 20. All other filters stay as they are.
        searchParams.page = jobAdapter.getItemCount();
        enterpriseJobPresenter.searchWithFilter(searchParams, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_position;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // The header drives pull-to-refresh and the footer drives load-more; both report to
        // RefreshListener, which initData attaches.
        springView.setHeader(new com.cyteren.employ.view.springview.container.SpringHeader(getContext()));
        springView.setFooter(new com.cyteren.employ.view.springview.container.SpringFooter(getContext()));

        List<String> checkList = new ArrayList<>();
        checkList.add("推荐");
        checkList.add("职位");
        checkList.add("薪资");
        checkList.add("工作经验");
        // The tab order is recommend, job, salary, experience; positions 0 to 3 are the indices
        // used by setItemText, onItemChecked, animatePopContent and popViews.
        searchSortBar.setList(checkList);


        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        jobAdapter = new EnterpriseJobAdapter();
        recyclerView.setAdapter(jobAdapter);
    }

    
    public void setScrollController(BooleanListener scrollController) {
        this.scrollController = scrollController;
    }

    @Override
    protected void initData() {
        // Both presenters must exist before SearchBarListener is built below, because its
        // constructor calls jobCatePresenter.loadCates.
        enterpriseJobPresenter = new EnterpriseFilterPresenter(new JobListCallback());
        jobCatePresenter = new JobCatePresenter(new JobCateCallback());

        springView.setListener(new RefreshListener());
        // Building SearchBarListener also inflates the panels and creates the recommend, category
        // and experience adapters that getMessage later resets.
        searchSortBar.setSearchListener(new SearchBarListener(getContext()));
    }

    @Override
    protected void initListeners() {
        EventBus.getDefault().register(this);
    }

    
    public void dismissPopup() {
        popWindow.setVisibility(View.GONE);
        // Same three closing steps that each option handler takes before it searches: hide the
        // overlay, uncheck every tab and re-enable scrolling.
        searchSortBar.setOnItemCheck(-1);
        scrollController.onToggled(true);
    }

    /***
     * 获取搜索框的公司搜索
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMessage(MessageEvent event) {
        // Only COMPANY_SEARCH is handled; event.body is cast to String and holds the keyword that
        // SearchActivity.doSearch posts.
        if (event.id == MessageCode.COMPANY_SEARCH) {
            List<String> checkList = new ArrayList<>();
            checkList.add("推荐");
            checkList.add("职位");
            checkList.add("薪资");
            checkList.add("工作经验");
            searchSortBar.setList(checkList);

            // Reloads categories without a loading indicator; onJobCategoriesLoaded then clears
            // both category selections and empties the subcategory list.
            jobCatePresenter.loadCates(false);

            // recommendAdapter and experienceAdapter exist only once SearchBarListener's
            // constructor has run in initData, so this handler depends on that having happened.
            recommendAdapter.setSelectedIndex(-1);
            recommendAdapter.notifyDataSetChanged();

            experienceAdapter.setSelectedIndex(-1);
            experienceAdapter.notifyDataSetChanged();

            // A city id of 0 sends no city filter (null); otherwise the city's name is sent, not
            // its id.
            searchParams.city = FilterOptions.getInstance().getCityAddress().getCityId() == 0 ? null :
                    FilterOptions.getInstance().getCityAddress().getCityName();

            searchParams.key = (String) event.body;
            searchParams.recommend = 0;
            searchParams.hope_job = 0;
            searchParams.exper = 0;
            // A new keyword clears every filter; the salary pair -1/-1 is kept distinct from the
            // 0/0 that selectNegotiable sends.
            searchParams.min_salary = -1;
            searchParams.max_salary = -1;
            searchJobs(searchParams, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListeners, so events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Listens to search bar item switches.
     */
    private class SearchBarListener implements ISearchSortBar.SearchSortBarListener {
        private Context context;

        
        /**
         * Runs once from initData: it blocks touches on the overlay, builds the four panels and
         * starts the first category load with an indicator, whose result arrives in
         * JobCateCallback.
         */
        SearchBarListener(Context context) {
            this.context = context;

            setPopTouchListener();
            initPopViews();
            jobCatePresenter.loadCates(true);
        }

        
        @SuppressLint("ClickableViewAccessibility")
        private void setPopTouchListener() {
            popWindow.setOnTouchListener((view, motionEvent) -> onPopTouch(view, motionEvent));
        }

        // Salary is negotiable: no salary range filter.
        private void selectNegotiable(View view) {
            // Tab 2 is salary; its label changes to the negotiable text.
            searchSortBar.setItemText("面议", 2);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            scrollController.onToggled(true);

            // 0/0 stands for negotiable here, unlike the -1/-1 that getMessage sets when it resets
            // filters.
            searchParams.min_salary = 0;
            searchParams.max_salary = 0;
            searchJobs(searchParams, true);
        }

        private void showSalaryRange(TextView minTextView, TextView maxTextView, int min, int max) {
            // Writes each bound as a whole number followed by K; confirmSalaryRange reads these
            // texts back, so the format must stay parseable.
            minTextView.setText(min + "K");
            maxTextView.setText(max + "K");
        }

        private void confirmSalaryRange(TextView minTextView, TextView maxTextView, View view) {
            // The tab label joins the two texts, for example 10K-20K.
            searchSortBar.setItemText(minTextView.getText() + "-" + maxTextView.getText(), 2);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            scrollController.onToggled(true);

            // Removes the K and parses the rest, so 15K becomes 15; Integer.parseInt throws
            // NumberFormatException if what remains is not a whole number.
            searchParams.min_salary = Integer.parseInt(minTextView.getText().toString().replace("K", ""));
            searchParams.max_salary = Integer.parseInt(maxTextView.getText().toString().replace("K", ""));
            searchJobs(searchParams, true);
        }

        
        private boolean onPopTouch(View view, MotionEvent motionEvent) {
            // Returning true consumes every touch on the overlay, so taps do not reach the job
            // list beneath it.
            return true; // Block touch events.
        }

        
        private void initPopViews() {
            // This runs only once; later calls find popViews filled. The order they are added
            // (recommend, job, salary, experience) must match sort-bar indices 0 to 3, because
            // onItemChecked shows popViews.get(index).
            if (popViews.size() == 0) {
                // Init recommend content.
                View recommendView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_recommend, null);
                recommendView.setVisibility(View.GONE);
                popContent.addView(recommendView);
                popViews.add(recommendView);

                RecyclerView recommendRecycle = recommendView.findViewById(R.id.recyclerView);
                recommendRecycle.setLayoutManager(new LinearLayoutManager(context));
                recommendAdapter = new PositionAdapter();
                recommendAdapter.setOnChoiceListener(new RecommendListener());
                // Options come from FilterOptions; the chosen option's id becomes
                // searchParams.recommend in RecommendListener.
                recommendAdapter.setItems(FilterOptions.getInstance().getSortOptions());
                recommendRecycle.setAdapter(recommendAdapter);

                // Init job content.
                View jobView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_job, null);
                jobView.setVisibility(View.GONE);
                popContent.addView(jobView);
                popViews.add(jobView);

                RecyclerView jobOneRecycle = jobView.findViewById(R.id.oneRecycle);
                jobOneRecycle.setLayoutManager(new LinearLayoutManager(context));
                jobCateAdapter = new SearchAreaAdapter();
                // The left list holds top categories and the right list their subcategories; both
                // share CateItemListener, where a left tap loads subcategories and a right tap
                // searches.
                jobCateAdapter.setListener(new CateItemListener());
                jobOneRecycle.setAdapter(jobCateAdapter);
                RecyclerView jobTwoRecycle = jobView.findViewById(R.id.twoRecycle);
                jobTwoRecycle.setLayoutManager(new LinearLayoutManager(context));
                subCateAdapter = new AreaAdapter();
                subCateAdapter.setOnAreaSelectListener(new CateItemListener());
                jobTwoRecycle.setAdapter(subCateAdapter);

                // Init salary content.
                View salaryView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_salary,
                        null);
                IRangeBar rangeBar = salaryView.findViewById(R.id.iRangeBar);
                TextView minTextView = salaryView.findViewById(R.id.minSalary);
                TextView maxTextView = salaryView.findViewById(R.id.maxSalary);
                TextView salaryOK = salaryView.findViewById(R.id.salaryOK);
                TextView salaryFace = salaryView.findViewById(R.id.salaryFace);
                // Moving the range bar only updates the labels; a search runs only when salaryOK
                // or salaryFace is tapped.
                rangeBar.setOnRangeChangedListener((min, max) -> showSalaryRange(minTextView, maxTextView, min, max));
                salaryOK.setOnClickListener(view -> confirmSalaryRange(minTextView, maxTextView, view));
                salaryFace.setOnClickListener(view -> selectNegotiable(view));
                salaryView.setVisibility(View.GONE);
                popContent.addView(salaryView);
                popViews.add(salaryView);


                // Init experience.
                View experienceView = LayoutInflater.from(context).inflate(R.layout.view_search_bar_experience, null);
                experienceView.setVisibility(View.GONE);
                popContent.addView(experienceView);
                popViews.add(experienceView);
                RecyclerView experienceRecycle = experienceView.findViewById(R.id.recyclerView);
                experienceRecycle.setLayoutManager(new LinearLayoutManager(context));
                experienceAdapter = new PositionAdapter();
                experienceAdapter.setOnChoiceListener(new ExperienceListener());
                experienceAdapter.setItems(FilterOptions.getInstance().getExperienceOptions());
                experienceRecycle.setAdapter(experienceAdapter);
            }
        }

        
        /**
         * Slides popContent from a negative vertical offset, converted from dp to pixels, back to
         * 0 over 500 ms; each tab has its own start offset, and any index outside 0 to 3 returns
         * without animating.
         */
        private void animatePopContent(int index) {
            ObjectAnimator animator;
            switch (index) {
                case 0:
                    animator = ObjectAnimator.ofFloat(popContent, "translationY",
                            DensityUtil.dpToPx(context, -200), 0);
                    break;
                case 1:
                    animator = ObjectAnimator.ofFloat(popContent, "translationY",
                            DensityUtil.dpToPx(context, -450), 0);
                    break;
                case 2:
                    animator = ObjectAnimator.ofFloat(popContent, "translationY",
                            DensityUtil.dpToPx(context, -201), 0);
                    break;
                case 3:
                    animator = ObjectAnimator.ofFloat(popContent, "translationY",
                            DensityUtil.dpToPx(context, -450), 0);
                    break;
                default:
                    return;
            }
            animator.setDuration(500);
            animator.start();
        }


        @Override
        public void onItemChecked(int index) {
            // -1 means no tab is checked, which closes the overlay and restores scrolling.
            if (index != -1) {
                popWindow.setVisibility(View.VISIBLE);
                scrollController.onToggled(false);
                animatePopContent(index);
            } else {
                popWindow.setVisibility(View.GONE);
                scrollController.onToggled(true);
            }

            // At most one panel is visible, the one matching index; with -1 every panel is hidden.
            for (int i = 0; i < popViews.size(); i++) {
                if (i == index) {
                    popViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    popViews.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    
    private class JobCateCallback implements JobCategoryCallback.Listener {
        @Override
        public void onJobCategoriesLoaded(ArrayList<JobCateBean> cates) {
            // A fresh top-level list clears both selections and empties the subcategory list, so
            // no stale children stay on screen.
            jobCateAdapter.setAreas(cates);
            jobCateAdapter.setSelectedPosition(-1);
            subCateAdapter.setAreas(new ArrayList<JobCateBean>());
            subCateAdapter.setSelectedIndex(-1);
            jobCateAdapter.notifyDataSetChanged();
            subCateAdapter.notifyDataSetChanged();
        }


        @Override
        public void onJobCategorySelected(ArrayList<JobCateBean> cates, JobCateBean cate) {
            // Subcategories are shown only when some come back and cate.id is not -1; otherwise
            // cate counts as the final pick. For example, a category with no children closes the
            // panel and searches with hope_job set to its id, which can be -1.
            if (cates.size() > 0 && cate.id != -1) {
                subCateAdapter.setAreas(cates);
                subCateAdapter.setSelectedIndex(-1);
                subCateAdapter.notifyDataSetChanged();
            } else {
                searchSortBar.setItemText(cate.names, 1);
                popWindow.setVisibility(View.GONE);
                searchSortBar.setOnItemCheck(-1);
                scrollController.onToggled(true);

                subCateAdapter.setAreas(new ArrayList<JobCateBean>());
                subCateAdapter.setSelectedIndex(-1);
                subCateAdapter.notifyDataSetChanged();

                searchParams.hope_job = cate.id;
                searchJobs(searchParams, true);
            }
        }
    }

    /**
     * Job list data callback.
     */
    private class JobListCallback implements EnterpriseJobListCallback.Listener {
        @Override
        public void onJobsLoaded(ArrayList<EnterpriseJobBean> items) {
            // Views are null-checked because PositionFragment_ViewBinding.unbind sets them to
            // null, and a response may arrive after that.
            if (springView != null) {
                springView.finishRefreshAndLoadMore();
            }

            // A refresh replaces the list and shows noResult when it is empty; a load-more that
            // returns nothing shows a toast and returns without touching the list.
            if (isRefresh) {
                if (noResult != null) {
                    noResult.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
                }
                jobAdapter.getItems().clear();
            } else if (items.size() == 0) {
                ToastUtils.showToastIfEnabled("到底啦");
                return;
            }
            jobAdapter.getItems().addAll(items);
            jobAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Listener of Refresh or loading more data.
     */
    private class RefreshListener implements SpringView.SpringListener {
        // Refresh.
        @Override
        public void onRefresh() {
            searchJobs(searchParams, true);
        }

        // Load more.
        @Override
        public void onLoadMore() {
            loadMoreJobs();
        }
    }

    private class CateItemListener implements JobCateListener {
        @Override
        public void onCateSelected(JobCateBean area) {
            // The presenter fetches the children, and the answer comes back through
            // JobCateCallback.onJobCategorySelected.
            jobCatePresenter.loadSubCates(area);
        }

        @Override
        public void onSubCateSelected(JobCateBean area) {
            // Tab 1 is job category; choosing a subcategory overwrites any hope_job set from a
            // top-level pick.
            searchSortBar.setItemText(area.names, 1);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            scrollController.onToggled(true);
            searchParams.hope_job = area.id;
            searchJobs(searchParams, true);
        }
    }

    /**
     * Listens to recommend options.
     */
    private class RecommendListener implements SingleChoiceListener {

        @Override
        public void onChoiceSelected(SingleChoseEntity option) {
            // Tab 0 is recommend; its option id becomes searchParams.recommend.
            searchSortBar.setItemText(option.text, 0);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            scrollController.onToggled(true);

            searchParams.recommend = option.id;
            searchJobs(searchParams, true);
        }
    }

    /**
     * Listens to experience options.
     */
    private class ExperienceListener implements SingleChoiceListener {

        @Override
        public void onChoiceSelected(SingleChoseEntity option) {
            // Tab 3 is experience; its option id becomes searchParams.exper.
            searchSortBar.setItemText(option.text, 3);
            popWindow.setVisibility(View.GONE);
            searchSortBar.setOnItemCheck(-1);
            scrollController.onToggled(true);

            searchParams.exper = option.id;
            searchJobs(searchParams, true);
        }
    }
}
