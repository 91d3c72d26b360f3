/*
 * Shows a company's profile page: a swipeable cover banner, the name, phone, scale and logo, and
 * three tabs (home, pictures, videos) backed by fragments that are built on first use. refreshData
 * asks EnterpriseInfoPresenter for the profile. EnterpriseInfoHandler fills the header and then
 * starts a dynamics search, and DynamicListListener uses that result to choose between the filled
 * layout and the empty one before passing the list to the home tab. Covers pass from the picker
 * dialog to MediaPicker, then UploadQueue, then CoverUploader, whose callbacks rewrite the shared
 * coverUrls list and redraw the banner. The pageVisible flag, set by refreshData and cleared by
 * loadJobs, decides whether a dynamics result may switch layouts.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.CompanyInfoBean;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.EnterpriseInfoBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.dialog.ListDialog;
import com.cyteren.employ.popup.CoverDialog;
import com.cyteren.employ.popup.PicturePickerDialog;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.home.adapter2.MediaPicker;
import com.cyteren.employ.ui.home.callback.DynamicListCallback;
import com.cyteren.employ.ui.home.presenter.JobSearchPresenter;
import com.cyteren.employ.ui.mine.enterprise.model.EnterpriseInfoCallbacks;
import com.cyteren.employ.ui.mine.enterprise.model.StringListCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.CoverUploader;
import com.cyteren.employ.ui.mine.enterprise.presenter.EnterpriseInfoPresenter;
import com.cyteren.employ.ui.community.dynamics.SendDynamicPictureActivity;
import com.cyteren.employ.ui.community.dynamics.SendDynamicVideoActivity;
import com.cyteren.employ.ui.mine.enterprise.ui.EnterpriseAuthActivity;
import com.cyteren.employ.ui.widget.BannerRatio;
import com.cyteren.employ.ui.widget.IBanner;
import com.youth.banner.listener.OnBannerListener;
import com.cyteren.employ.util.ImageLoader;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.UploadQueue;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetTextI18n")
public class EnterpriseInfoActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cover)
    IBanner cover;
    @BindView(R.id.uploadCover)
    TextView uploadCover;
    @BindView(R.id.addCover)
    TextView addCover;
    @BindView(R.id.logo)
    SimpleDraweeView logo;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.scale)
    TextView scale;
    @BindView(R.id.editIcon)
    ImageView editIcon;
    @BindView(R.id.editBaseInfo)
    RelativeLayout editBaseInfo;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.noPageLay)
    NestedScrollView noPageLay;
    @BindView(R.id.sendDynamics)
    TextView sendDynamics;
    @BindView(R.id.pageLay)
    LinearLayout pageLay;
    @BindView(R.id.sendDynamicsBottom)
    TextView sendDynamicsBottom;

    /**
     * Tab titles in pager order; getCount returns this length, so a title added here needs a
     * matching case in getFragment.
     */
    private String[] tabTitles = {"主页", "图片", "视频"};
    /**
     * Fragment cache keyed by tab position; onActivityResult, DynamicListListener and
     * EnterpriseInfoHandler all reach the home tab through key 0.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, androidx.fragment.app.Fragment> fragments = new HashMap<>();

    private PicturePickerDialog picturePicker;
    private MediaPicker mediaPicker;
    private CoverUploader coverUploader;
    private CoverDialog coverDialog;
    private UploadQueue uploadQueue;
    private EnterpriseInfoPresenter presenter;
    private JobSearchPresenter jobSearchPresenter;
    private EnterpriseInfoBean enterpriseInfo;

    /**
     * Server-side cover URLs in display order, where index 0 is the lead cover; the banner, the
     * 10-cover limit and the delete or set-first edits all read this list.
     */
    private List<String> coverUrls = new ArrayList<>();
    private int userId;
    /**
     * True after refreshData and false after loadJobs; only when true may a dynamics result switch
     * between pageLay and noPageLay.
     */
    private boolean pageVisible = true;

    private void onEditBaseInfoClick(View view) {
        goToEditBaseInfo();
    }

    /**
     * Returns the cached fragment for the position, creating and caching it on the first call.
     * Every call then attaches a fresh Bundle carrying userId under "id". A position outside 0 to
     * 2 caches and returns null.
     */
    private androidx.fragment.app.Fragment getFragment(int position) {
        androidx.fragment.app.Fragment fragment = fragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new EnterpriseInfoPageFragment();
                    break;
                case 1:
                    fragment = new EnterpriseInfoPictureFragment();
                    break;
                case 2:
                    fragment = new EnterpriseInfoVideoFragment();
                    break;
            }
            fragments.put(position, fragment);
        }

        Bundle bundle = new Bundle();
        bundle.putInt("id", userId);
        if (fragment != null) {
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    private void onUploadCoverClick(View view) {
        picturePicker.showWithoutDelete(0);
    }

    /**
     * Index matches the order of the items in showSendDynamicMenu: 0 opens the video composer, 1
     * opens the picture or text composer, and any other index does nothing.
     */
    private void startSendDynamic(int index) {
        Intent intent;
        switch (index) {
            case 0:
                intent = new Intent(EnterpriseInfoActivity.this, SendDynamicVideoActivity.class);
                break;
            case 1:
                intent = new Intent(EnterpriseInfoActivity.this, SendDynamicPictureActivity.class);
                break;
            default:
                return;
        }

        // The result reaches onActivityResult, which passes it on to the home tab fragment.
        startActivityForResult(intent, MessageCode.DYNAMICS_VIEW);
    }

    private void onSendDynamicsBottomClick(View view) {
        showSendDynamicMenu();
    }

    private void onSendDynamicsClick(View view) {
        showSendDynamicMenu();
    }

    private void onAddCoverClick(View view) {
        picturePicker.showWithoutDelete(0);
    }

    private void onBackClick(View view) {
        exitPage();
    }

    private void exitPage() {
        finish();
    }

    /**
     * Routes on the verification status. Status 3 shows a toast and opens the verification screen,
     * status 4 only shows a toast, and any other status opens the base-info editor with request
     * code 0. Nothing happens before the profile has loaded.
     */
    private void goToEditBaseInfo() {
        if (enterpriseInfo == null) {
            return;
        }

        switch (enterpriseInfo.status) {
            case 3:
                showToast("请先认证");
                startActivity(new Intent(EnterpriseInfoActivity.this, EnterpriseAuthActivity.class));
                break;
            case 4:
                showToast("认证中，请认证成功再试");
                break;
            default:
                // Request code 0 pairs with the check in onActivityResult: if the editor returns
                // result code 1, the page reloads.
                startActivityForResult(
                        new Intent(EnterpriseInfoActivity.this, EnterpriseBaseInfoActivity.class),
                        0);
                break;
        }
    }

    private void showSendDynamicMenu() {
        ListDialog dialog = new ListDialog.ListDialogBuilder()
                .setItems(Arrays.asList("发布视频动态", "发布图片或文字动态"))
                .build(EnterpriseInfoActivity.this);
        // The listener receives the tapped index, which startSendDynamic maps to an activity.
        dialog.setListener(this::startSendDynamic);
        dialog.show();
    }

    /**
     * 重新加载动态列表
     */
    public void loadJobs(int publishState) {
        // Clearing the flag makes DynamicListListener only pass the new list to the home tab and
        // keep the current layout.
        pageVisible = false;
        jobSearchPresenter.searchJobs(userId, publishState);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Creates the dialogs and the upload queue that initView later attaches listeners to, so
        // these objects must exist before initView runs.
        userId = UserPrefs.getInstance().getId();
        StatusBarUtil.setTranslucentForView(this, 0, null);
        picturePicker = new PicturePickerDialog(this);
        coverDialog = new CoverDialog(this);
        uploadQueue = new UploadQueue();
    }

    /**
     * 获取布局id
     *
     * @return id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_info;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // Each presenter or helper gets an inner listener, so its results come back into this
        // activity's views and coverUrls.
        coverUploader = new CoverUploader(new CoverUpdateListener());
        jobSearchPresenter = new JobSearchPresenter(new DynamicListListener());
        presenter = new EnterpriseInfoPresenter(new EnterpriseInfoHandler());

        mediaPicker = new MediaPicker();
        mediaPicker.setCallback(new MediaResultListener());

        picturePicker.setListener(new CoverPickListener());
        coverDialog.setListener(new CoverActionHandler());
        uploadQueue.setListener(new UploadListener());

        back.setOnClickListener(this::onBackClick);
        addCover.setOnClickListener(this::onAddCoverClick);
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());
        sendDynamics.setOnClickListener(this::onSendDynamicsClick);
        sendDynamicsBottom.setOnClickListener(this::onSendDynamicsBottomClick);
        uploadCover.setOnClickListener(this::onUploadCoverClick);
        editBaseInfo.setOnClickListener(this::onEditBaseInfoClick);
    }

    /**
     * 初始化封面轮播和标签页
     */
    @Override
    protected void initListeners() {
        // Shows a placeholder image until EnterpriseInfoHandler supplies real covers or the
        // default company background.
        cover.setIndicatorStyle(1);
        cover.setIndicatorOffset(-5);
        cover.setBannerRatio(new BannerRatio(360, 360));
        cover.setOnBannerListener(new BannerClickListener());
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.def_bg);
        cover.setImages(list);
        cover.start();

        // With a limit of 3 and only three tabs, every tab fragment stays alive, so the cached
        // fragment at key 0 keeps receiving dynamics and company info.
        viewPager.setOffscreenPageLimit(3);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Loads the profile. The handler then also reloads dynamics with publish state 0, and the
     * layout may be switched again.
     */
    public void refreshData() {
        pageVisible = true;
        presenter.loadEnterpriseInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the home tab fragment, if any tab has been created.
        if (fragments.size() > 0) {
            fragments.get(0).onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 0 && resultCode == 1) {
            refreshData();
        }
        // MediaPicker picks out its own camera or gallery results and sends them on to
        // MediaResultListener.
        mediaPicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * FragmentPagerAdapter asks for a fragment only when the manager has none for that position,
     * and getFragment serves it from the cache.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            return getFragment(position);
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

    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Fraction of the collapse, from 0 to 1. For example, an offset of -150 with a scroll
            // range of 300 gives 0.5, so the toolbar alpha is 127.
            float alpha = Math.abs(verticalOffset * 1.0f) / (appBarLayout.getTotalScrollRange());
            toolbar.setBackgroundColor(Color.argb((int) (alpha * 255), 32, 32, 32));
            // Once fully collapsed, the tab bar switches to dark with white text and the title
            // appears. Below that point it reverts to white with dark text.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                // 完全折叠
                tabLayout.setBackgroundColor(getResources().getColor(R.color.theme_black));
                tabLayout.setTabTextColors(getResources().getColor(R.color.white),
                        getResources().getColor(R.color.white));
                title.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                tabLayout.setTabTextColors(getResources().getColor(R.color.theme_black),
                        getResources().getColor(R.color.theme_black));
                title.setVisibility(View.GONE);
            }
        }
    }

    private class DynamicListListener implements DynamicListCallback.Listener {
        @Override
        public void onDynamicsLoaded(ArrayList<DynamicBean> dynamicList) {
            // The populated layout is used when the company has an address or at least one dynamic
            // exists, and otherwise the empty-state layout with its own send button. The check
            // runs only when pageVisible is true.
            if (pageVisible) {
                if ((enterpriseInfo != null && enterpriseInfo.company != null &&
                        !TextUtils.isEmpty(enterpriseInfo.company.address)) ||
                        dynamicList.size() > 0) {
                    pageLay.setVisibility(View.VISIBLE);
                    noPageLay.setVisibility(View.GONE);
                    sendDynamicsBottom.setVisibility(View.VISIBLE);
                } else {
                    pageLay.setVisibility(View.GONE);
                    noPageLay.setVisibility(View.VISIBLE);
                    sendDynamicsBottom.setVisibility(View.GONE);
                }
            }

            ((EnterpriseInfoPageFragment) fragments.get(0)).showDynamics(dynamicList);
        }
    }

    /**
     * On status 0 each callback replaces coverUrls with the list from the server and redraws the
     * banner. Any other status only shows a toast.
     */
    private class CoverUpdateListener implements StringListCallbacks.StringListListener {
        @Override
        public void onItemsAdded(int status, List<String> list) {
            if (status == 0) {
                uploadCover.setVisibility(View.GONE);
                addCover.setVisibility(View.VISIBLE);
                coverUrls.clear();
                coverUrls.addAll(list);
                cover.update(coverUrls);
            } else {
                showToast("封面更新失败");
            }
        }

        @Override
        public void onItemsRemoved(int status, List<String> list) {
            if (status == 0) {
                // When the last cover is removed, the prompt to upload a first cover returns in
                // place of the add button.
                if (list.size() == 0) {
                    uploadCover.setVisibility(View.VISIBLE);
                    addCover.setVisibility(View.GONE);
                }
                coverUrls.clear();
                coverUrls.addAll(list);
                cover.update(coverUrls);
            } else {
                showToast("封面删除失败");
            }
        }

        @Override
        public void onItemsReplaced(int status, List<String> items) {
            if (status == 0) {
                coverUrls.clear();
                coverUrls.addAll(items);
                cover.update(coverUrls);
            } else {
                showToast("封面设置失败");
            }
        }
    }

    private class UploadListener implements UploadQueue.Listener {

        @Override
        public void onStart() {
            showLoading(true);
        }

        /**
         * An empty URL list counts as a failure. Otherwise the new URLs are appended to a copy of
         * the current covers, so coverUrls stays unchanged until the server confirms through
         * onItemsAdded.
         */
        @Override
        public void onSuccess(ArrayList<String> urls) {
            hideLoading(true);
            if (urls.size() == 0) {
                showToast("图片上传失败，请重试");
            } else {
                List<String> list = new ArrayList<>(coverUrls);
                list.addAll(urls);
                coverUploader.submitCover(list);
            }
        }

        @Override
        public void onFailure() {
            hideLoading(true);
            showToast("图片上传失败，请重试");
        }
    }

    /**
     * Both callbacks send local file paths to the upload queue, and UploadListener takes over from
     * there.
     */
    private class MediaResultListener implements MediaPicker.MediaResultCallback {
        @Override
        public void onMediaPicked(String path, int action, boolean origin, String extra) {
            ArrayList<String> imageUrlList = new ArrayList<>();
            imageUrlList.add(path);
            uploadQueue.upload(imageUrlList);
        }

        @Override
        public void onMediaListPicked(List<String> mediaList, int action, boolean origin, String extra) {
            uploadQueue.upload(new ArrayList<>(mediaList));
        }
    }

    /**
     * Both actions edit a copy of coverUrls and submit it. The shared list changes only when
     * CoverUpdateListener receives the server's answer.
     */
    private class CoverActionHandler implements CoverDialog.CoverActionListener {
        @Override
        public void onDelete(int position, boolean cropImage) {
            List<String> list = new ArrayList<>(coverUrls);
            list.remove(position);
            coverUploader.submitCoverStep(list);
        }

        @Override
        public void onSet(int position, boolean cropImage) {
            // Moves the chosen cover to the front. For example, [a, b, c] with position 2 becomes
            // [c, a, b].
            List<String> list = new ArrayList<>(coverUrls);
            String url = list.get(position);
            list.remove(position);
            list.add(0, url);
            coverUploader.submitCoverDraft(list);
        }
    }

    private class EnterpriseInfoHandler implements EnterpriseInfoCallbacks.EnterpriseInfoListener {
        @Override
        public void onEnterpriseInfo(EnterpriseInfoBean enterpriseInfo) {
            // A null profile is the failure case: only a toast is shown and enterpriseInfo keeps
            // its previous value.
            if (enterpriseInfo == null) {
                showToast("网络连接异常");
            } else {
                jobSearchPresenter.searchJobs(userId, 0);
                EnterpriseInfoActivity.this.enterpriseInfo = enterpriseInfo;
                CompanyInfoBean company = enterpriseInfo.company;
                // With no cover stored, the default company background and the upload prompt are
                // shown. Otherwise the stored value is parsed as a JSON array of URL strings and
                // replaces coverUrls.
                if (TextUtils.isEmpty(company.cover)) {
                    uploadCover.setVisibility(View.VISIBLE);
                    addCover.setVisibility(View.GONE);
                    List<Integer> list = new ArrayList<>();
                    list.add(R.mipmap.def_company_bg);
                    cover.update(list);
                } else {
                    uploadCover.setVisibility(View.GONE);
                    addCover.setVisibility(View.VISIBLE);
                    coverUrls = new Gson().fromJson(company.cover,
                            new TypeToken<List<String>>() {
                            }.getType());
                    cover.update(coverUrls);
                }

                companyName.setText(company.name);
                title.setText(company.name);

                // Status 2 fills the logo, the scale and the home tab's company info, then falls
                // through to case 1, which sets the phone and shows the edit icon. Any other
                // status shows none of these fields.
                switch (enterpriseInfo.status) {
                    case 2:
                        ImageLoader.loadUrl(logo, company.logo);
                        if (!TextUtils.isEmpty(company.scale)) {
                            scale.setText("·" + company.scale);
                        }
                        ((EnterpriseInfoPageFragment) fragments.get(0)).showCompanyInfo(company);
                    case 1:
                        phone.setText(company.tel);
                        editIcon.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    private class CoverPickListener implements PicturePickerDialog.PictureActionListener {
        @Override
        public void onDelete(int index) {

        }

        @Override
        public void onTake(int action, boolean deletable) {
            // The limit is 10 covers. The gallery is asked for at most the remaining slots, so 7
            // existing covers allow 3 more.
            if (coverUrls.size() < 10) {
                mediaPicker.openCamera(EnterpriseInfoActivity.this, action, deletable, 2);
            } else {
                showToast("封面数量达到上限");
            }
        }

        @Override
        public void onChose(int action, boolean deletable) {
            if (coverUrls.size() < 10) {
                mediaPicker.pickMediaWithSize(EnterpriseInfoActivity.this, 10 - coverUrls.size(),
                        action, true, 2);
            } else {
                showToast("封面数量达到上限");
            }
        }
    }

    private class BannerClickListener implements OnBannerListener {
        @Override
        public void OnBannerClick(int position) {
            if (coverUrls.size() > 0) {
                // Clicks count only while real covers exist. The first cover gets the dialog
                // without the set-first action, because it is already first.
                if (position == 0) {
                    coverDialog.showWithoutSet(position);
                } else {
                    coverDialog.showWithSet(position);
                }
            }
        }
    }

    /**
     * Back, like the back button in the layout, goes through exitPage.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }
}
