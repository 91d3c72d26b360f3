/*
 * Shows one company's profile, keyed by the "account_id" intent extra, with a cover banner, logo,
 * name, scale and a pager of three tab fragments. Presenters are created in initView; their
 * callbacks store the loaded EnterpriseDetailBean in detail and push data into the cached page
 * fragment at position 0. Phone, follow and report buttons call the presenters, and the phone and
 * contact callbacks pick a dialog, popup, toast or screen from the returned code. The app bar
 * offset fades the toolbar and swaps the tab colours. Leaving goes through finishWithResult so a
 * caller can learn the follow state.
 */
package com.cyteren.employ.ui.home.company.detail.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.EnterpriseDetailBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.dialog.UseCoinDialog;
import com.cyteren.employ.popup.BecomeVipPopup;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.controller.DynamicsListeners;
import com.cyteren.employ.ui.community.controller.impl.CollectPresenter;
import com.cyteren.employ.ui.home.ReportActivity;
import com.cyteren.employ.ui.home.callback.ApplyCallback;
import com.cyteren.employ.ui.home.callback.DynamicListCallback;
import com.cyteren.employ.ui.home.callback.EnterpriseDetailCallback;
import com.cyteren.employ.ui.home.presenter.ApplicationRequest;
import com.cyteren.employ.ui.home.presenter.EnterpriseDetailPresenter;
import com.cyteren.employ.ui.home.presenter.JobSearchPresenter;
import com.cyteren.employ.ui.home.presenter.NextPageRequest;
import com.cyteren.employ.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.cyteren.employ.ui.widget.BannerRatio;
import com.cyteren.employ.ui.widget.IBanner;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.phone)
    LinearLayout phone;
    @BindView(R.id.concernLay)
    LinearLayout concernLay;
    @BindView(R.id.concern)
    TextView concern;
    @BindView(R.id.tip)
    LinearLayout tip;
    @BindView(R.id.phoneHead)
    LinearLayout phoneHead;
    @BindView(R.id.concernHead)
    TextView concernHead;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.cover)
    IBanner cover;
    @BindView(R.id.logo)
    SimpleDraweeView logo;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.scale)
    TextView scale;
    /**
     * Opened on code 6 in the phone callback and on code 1 in the contact callback.
     */
    private BecomeVipPopup tabHelper;
    /**
     * Its length is the pager's page count, so it must stay in step with the three cases in
     * getTabFragment.
     */
    private String[] tabTitles = new String[]{"主页", "图片", "视频"};
    /**
     * Maps pager position to its fragment; filled by getTabFragment and overwritten by
     * instantiateItem, and read at position 0 to hand detail and dynamics data to the page
     * fragment.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, androidx.fragment.app.Fragment> fragments = new HashMap<>();
    private JobSearchPresenter dynamicLoader;
    private CollectPresenter followController;
    private EnterpriseDetailPresenter detailLoader;
    private ApplicationRequest contactInfoRequest;
    private UseCoinDialog contactDialog;
    private NextPageRequest phoneRequester;
    /**
     * Stays -1 when the intent has no "account_id" extra; it is the id sent by every request and
     * passed to each tab fragment.
     */
    private int accountId;
    /**
     * Null until DetailCallback gets a non-null result; the follow toggle, the phone dialog and
     * the activity result check it first.
     */
    private EnterpriseDetailBean detail;

    /**
     * Both phone buttons, in the header and in the collapsed bar, run the same request.
     */
    private void onPhoneHeadClick(View view) {
        requestPhoneInfo();
    }

    /**
     * A coll value of 0 means not followed; both follow labels, in the header and in the collapsed
     * bar, always get the same text.
     */
    private void updateConcernViews(EnterpriseDetailBean data) {
        concern.setText(data.coll == 0 ? "+关注" : "取消关注");
        concernHead.setText(data.coll == 0 ? "+关注" : "取消关注");
    }

    /**
     * Builds each fragment at most once per position and caches it. The arguments Bundle is
     * replaced on every call so the fragment always gets the current accountId as "id".
     */
    private androidx.fragment.app.Fragment getTabFragment(int position) {
        androidx.fragment.app.Fragment fragment = fragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new EnterprisePageFragment();
                    break;
                case 1:
                    fragment = new EnterprisePictureFragment();
                    break;
                case 2:
                    fragment = new EnterpriseVideoFragment();
                    break;
            }
            // A position outside 0 to 2 leaves fragment null, and that null is what gets cached
            // and returned.
            fragments.put(position, fragment);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("id", accountId);
        if (fragment != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private void onPhoneClick(View view) {
        requestPhoneInfo();
    }

    /**
     * Fills the header from a loaded bean and forwards it to the page fragment.
     */
    private void showDetail(EnterpriseDetailBean data) {
        updateConcernViews(data);
        List<Object> list;
        // With no cover, a one-item list holding the default drawable id keeps the banner from
        // being empty.
        if (TextUtils.isEmpty(data.company.cover)) {
            list = new ArrayList<>();
            list.add(R.mipmap.def_company_bg);
        } else {
            // The cover field holds a JSON array of strings, for example ["a.jpg","b.jpg"], which
            // gives a two-image banner list.
            list = new Gson().fromJson(data.company.cover, new TypeToken<List<String>>() {
            }.getType());
        }
        cover.update(list);
        ImageLoader.loadUrl(logo, data.company.logo);
        companyName.setText(data.company.name);
        scale.setText(data.company.scale);
        // Position 0 is expected to be an EnterprisePageFragment; the offscreen limit of 3 keeps
        // all three pages alive, so the map entry stays current.
        EnterprisePageFragment fragment = (EnterprisePageFragment) fragments.get(0);
        fragment.showDetail(data);
    }

    private void onConcernHeadClick(View view) {
        toggleConcern();
    }

    private void onConcernClick(View view) {
        toggleConcern();
    }

    private void onTipClick(View view) {
        openReport();
    }

    private void onBackClick(View view) {
        finishWithResult();
    }

    /**
     * Sets a result only after detail has loaded, so an early exit returns no follow state.
     */
    private void finishWithResult() {
        if (detail != null) {
            // Echoes back the caller's list position, or -1 if none was sent, so the caller can
            // update that row.
            int index = getIntent().getIntExtra("position", -1);
            String action = getIntent().getStringExtra("action");
            if (action != null) {
                switch (action) {
                    // Fans list callers always get the current coll value, followed or not.
                    case "FANS_DETAIL":
                        setResult(MessageCode.RESULT_FANS_DETAIL, new Intent()
                                .putExtra("position", index)
                                .putExtra("coll", detail.coll));
                        break;
                    case "CONCERN_DETAIL":
                        // Concern list callers get a result only when the company is now
                        // unfollowed, so that row can be dropped; otherwise no result is set.
                        if (detail.coll == 0)
                            setResult(MessageCode.RESULT_CONCERN_CANCEL, new Intent().putExtra("position", index));
                        break;
                }
            }
        }
        finish();
    }

    private void openReport() {
        startActivity(new Intent(this, ReportActivity.class)
                .putExtra("type", 2)
                .putExtra("id", accountId));
    }

    private void requestContactInfo() {
        // The fixed 4 is passed with accountId; ContactCallback handles the answer.
        contactInfoRequest.submitApplication(accountId, 4);
    }

    private void requestPhoneInfo() {
        phoneRequester.loadNextPage(accountId);
    }

    /**
     * Does nothing before detail has loaded; otherwise it follows or unfollows based on coll, and
     * FollowCallback flips coll only when the server reports success.
     */
    private void toggleConcern() {
        if (detail == null) {
            return;
        }
        if (detail.coll == 0)
            followController.collect(2, accountId);
        else
            followController.cancel(2, accountId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read here, before initListeners compares it with the logged-in user's id.
        accountId = getIntent().getIntExtra("account_id", -1);
        StatusBarUtil.setTranslucentForView(this, 0, null);
        tabHelper = new BecomeVipPopup(this, viewPager);
        // Built here because initView attaches its listener, so it must exist before initView
        // runs.
        contactDialog = new UseCoinDialog
                .UseCoinBuilder()
                .setTitle("使用4美贝即可与对方联系")
                .setHint("使用美贝或会员与对方打电话及在线聊天")
                .build(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_detail;
    }

    @Override
    protected void initView() {
        // Each presenter gets the inner callback that handles its results.
        contactInfoRequest = new ApplicationRequest(new ContactCallback());
        phoneRequester = new NextPageRequest(new PhoneCallback());
        followController = new CollectPresenter(new FollowCallback());
        detailLoader = new EnterpriseDetailPresenter(new DetailCallback());
        dynamicLoader = new JobSearchPresenter(new DynamicCallback());
        back.setOnClickListener(this::onBackClick);
        tip.setOnClickListener(this::onTipClick);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());
        concernLay.setOnClickListener(this::onConcernClick);
        concernHead.setOnClickListener(this::onConcernHeadClick);
        phone.setOnClickListener(this::onPhoneClick);
        phoneHead.setOnClickListener(v -> onPhoneHeadClick(v));
        // Confirming the coin dialog sends the contact request, whose result goes to
        // ContactCallback.
        contactDialog.setListener(this::requestContactInfo);
    }

    @Override
    protected void initListeners() {
        // Shows a placeholder drawable until showDetail replaces the list with real covers.
        cover.setIndicatorStyle(1);
        cover.setIndicatorOffset(-5);
        cover.setBannerRatio(new BannerRatio(360, 360));
        List<Object> data = new ArrayList<>();
        data.add(R.mipmap.def_bg);
        cover.setImages(data);
        cover.start();
        // With a limit of 3 and only three pages, no tab fragment is destroyed while paging, so
        // the fragments map stays valid.
        viewPager.setOffscreenPageLimit(3);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Viewing one's own company hides the phone, follow and report controls;
        // AppBarOffsetListener repeats the same check so it never shows them again.
        if (accountId == UserPrefs.getInstance().getId()) {
            phone.setVisibility(View.GONE);
            phoneHead.setVisibility(View.GONE);
            concernLay.setVisibility(View.GONE);
            concernHead.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the detail and the first page, index 0, of dynamics together.
     */
    public void reloadData() {
        detailLoader.loadEnterpriseDetail(accountId);
        dynamicLoader.searchJobs(accountId, 0);
    }

    /**
     * Loads a later page of dynamics for the same account into DynamicCallback.
     */
    public void loadDynamicPage(int pageIndex) {
        dynamicLoader.searchJobs(accountId, pageIndex);
    }

    /**
     * Routes the back key through finishWithResult, so the result is set before finish.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Picks a follow-up action from the phone request's result code; any code not listed does
     * nothing.
     */
    private class PhoneCallback implements com.cyteren.employ.ui.home.callback.FollowCallback.Listener {
        @Override
        public void onResult(int code) {
            if (detail == null) {
                return;
            }
            // The dialog is built before the switch, but only codes 1, 5 and 8 show it.
            AlertHelper helper = new AlertHelper
                    .AlertBuilder()
                    .setTitle(detail.company.tel)
                    .setPositiveText("拨打")
                    .setNegativeText("取消")
                    .build(EnterpriseDetailActivity.this);
            // The positive action passes the company tel to FilterOptions.callPhone.
            helper.setListener(this::copyPhoneNumber);
            // code tells whether the phone number may be shown or what is missing first
            switch (code) {
                case 1:
                case 5:
                case 8:
                    helper.showSafely();
                    break;
                case 3:
                case 9:
                    showToast("认证后即可与ta联系");
                    // After the toast, users whose type is 0 stay on this screen; all other types
                    // are sent to EnterpriseAuthActivity.
                    if (UserPrefs.getInstance().getType() == 0) {
                        return;
                    }
                    startActivity(new Intent(EnterpriseDetailActivity.this, EnterpriseAuthActivity.class));
                    break;
                case 4:
                    showToast("认证中，请认证成功后再试");
                    break;
                case 6:
                    tabHelper.showPopup();
                    break;
                case 7:
                    contactDialog.showSafely();
                    break;
            }
        }

        private void copyPhoneNumber() {
            FilterOptions.getInstance().callPhone(detail.company.tel);
        }
    }

    /**
     * Fades the toolbar with the collapse amount and switches the tab bar look once the app bar is
     * fully collapsed.
     */
    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // Offset i is 0 when expanded and negative when collapsing; for example, -200 with a
            // scroll range of 400 gives alpha 0.5, so the toolbar alpha is 127.
            float alpha = Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange();
            toolbar.setBackgroundColor(Color.argb((int) (alpha * 255), 32, 32, 32));
            // Fully collapsed: dark tabs with white text, and the compact phone and follow buttons
            // are shown unless this is the user's own company.
            if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.theme_black));
                tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
                if (accountId == UserPrefs.getInstance().getId()) {
                    return;
                }
                phone.setVisibility(View.VISIBLE);
                concernLay.setVisibility(View.VISIBLE);
                return;
            }
            // Any partly expanded state restores white tabs and hides the compact buttons again.
            tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
            tabLayout.setTabTextColors(getResources().getColor(R.color.theme_black), getResources().getColor(R.color.theme_black));
            if (accountId == UserPrefs.getInstance().getId()) {
                return;
            }
            phone.setVisibility(View.GONE);
            concernLay.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the paid contact request: code 0 shows the dial dialog, code 1 opens the popup, and
     * any other code shows a failure toast.
     */
    private class ContactCallback implements ApplyCallback.Listener {
        @Override
        public void onResult(int code) {
            switch (code) {
                case 0:
                    // Skips the dialog while detail is still null, because the title needs the
                    // phone number.
                    if (detail == null) {
                        return;
                    }
                    AlertHelper helper = new AlertHelper
                            .AlertBuilder()
                            .setTitle(detail.company.tel)
                            .setNegativeText("取消")
                            .setPositiveText("拨打")
                            .build(EnterpriseDetailActivity.this);
                    helper.setListener(this::copyPhoneNumber);
                    helper.showSafely();
                    break;
                case 1:
                    tabHelper.showPopup();
                    break;
                default:
                    showToast("购买失败");
                    break;
            }
        }

        private void copyPhoneNumber() {
            FilterOptions.getInstance().callPhone(detail.company.tel);
        }
    }

    /**
     * Uses an index-change listener as the follow result: a position of 0 means the server call
     * succeeded, and any other value means it failed.
     */
    private class FollowCallback implements DynamicsListeners.OnIndexChangeListener {
        @Override
        public void onIndexSelected(int position) {
            // Only on success is the local coll set to 1 and both labels refreshed, so the UI
            // never shows a follow the server refused.
            if (position == 0) {
                detail.coll = 1;
                updateConcernViews(detail);
                showToast("已关注");
            } else {
                showToast("关注失败");
            }
        }

        /**
         * Unfollow result: a position of 0 clears coll and refreshes the labels, and any other
         * value only shows a failure toast.
         */
        @Override
        public void onIndexRemoved(int position) {
            if (position == 0) {
                detail.coll = 0;
                updateConcernViews(detail);
                showToast("已取消关注");
            } else {
                showToast("取消关注失败");
            }
        }
    }

    /**
     * Sends every loaded dynamics page to the page fragment at position 0.
     */
    private class DynamicCallback implements DynamicListCallback.Listener {
        @Override
        public void onDynamicsLoaded(ArrayList<DynamicBean> data) {
            ((EnterprisePageFragment) fragments.get(0)).showDynamics(data);
        }
    }

    /**
     * Supplies the three tab fragments and their titles from tabTitles.
     */
    class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            return getTabFragment(position);
        }

        /**
         * The base class may hand back a fragment the FragmentManager kept from before, for
         * example after recreation, instead of calling getItem. Storing that returned fragment
         * keeps the map pointing at the fragment that is actually shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * A null result shows a network error toast and leaves detail unchanged; otherwise it stores
     * the bean and then fills the views.
     */
    private class DetailCallback implements EnterpriseDetailCallback.Listener {
        @Override
        public void onEnterpriseLoaded(EnterpriseDetailBean data) {
            if (data == null) {
                showToast("网络连接异常");
                return;
            }
            detail = data;
            showDetail(data);
        }
    }
}
