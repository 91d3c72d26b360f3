/*
 * Shows and edits the signed-in user's own resume page: a cover banner, the header with profile
 * details, a hide toggle, and a three-tab pager of person, picture and video fragments. Each
 * server operation goes through a presenter whose result arrives in one of the inner callback
 * classes, which then update the views and the shared fields resumeBean and coverUrls. Cover
 * changes follow a chain: pick dialog, media picker, upload queue, cover presenter, then the cover
 * callback replaces coverUrls and refreshes the banner. initData must run before initView, because
 * initView attaches listeners to the dialogs and upload queue that initData creates.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.resume;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.MyResumeBean;
import com.cyteren.employ.bean.ResumeBean;
import com.cyteren.employ.dialog.AlertHelper;
import com.cyteren.employ.dialog.ListDialog;
import com.cyteren.employ.popup.CoverDialog;
import com.cyteren.employ.popup.PicturePickerDialog;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.dynamics.SendDynamicPictureActivity;
import com.cyteren.employ.ui.community.dynamics.SendDynamicVideoActivity;
import com.cyteren.employ.ui.home.adapter2.MediaPicker;
import com.cyteren.employ.ui.home.presenter.JobSearchPresenter;
import com.cyteren.employ.ui.mine.craftsman.contract.MyResumeCallbacks;
import com.cyteren.employ.ui.mine.craftsman.contract.ProgressCallbacks;
import com.cyteren.employ.ui.mine.craftsman.presenter.CraftsmanDeletePresenter;
import com.cyteren.employ.ui.mine.craftsman.presenter.MyResumePresenter;
import com.cyteren.employ.ui.mine.enterprise.model.StringListCallbacks;
import com.cyteren.employ.ui.mine.enterprise.presenter.CoverUploader;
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
public class MyResumeActivity extends BaseActivity {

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
    @BindView(R.id.hiddenResumeLay)
    LinearLayout hiddenResumeLay;
    @BindView(R.id.hiddenResumeIcon)
    ImageView hiddenResumeIcon;
    @BindView(R.id.editBaseInfo)
    LinearLayout editBaseInfo;
    @BindView(R.id.logo)
    SimpleDraweeView logo;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.sexIcon)
    ImageView sexIcon;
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
     * Toggles the hide flag; its result arrives in HiddenStateCallback with the new flag value.
     */
    private CraftsmanDeletePresenter hideResumePresenter;
    /**
     * Sends the complete new cover list for add, delete and reorder; results arrive in
     * CoverUpdateCallback.
     */
    private CoverUploader coverPresenter;
    /**
     * Loads the user's dynamics for the page fragment; results arrive in DynamicListCallback.
     */
    private JobSearchPresenter dynamicsPresenter;
    private MyResumePresenter resumePresenter;
    private UploadQueue uploader;

    /**
     * Opens camera or gallery for covers; its results come back through onActivityResult and then
     * PictureSelectCallback.
     */
    private MediaPicker imagePicker;
    /**
     * Per-cover action dialog opened from a banner click, offering delete and, except for the
     * first cover, set as first.
     */
    private CoverDialog photoManager;
    /**
     * Dialog opened by the two cover buttons to choose between taking a photo and picking from the
     * gallery.
     */
    private PicturePickerDialog mediaPicker;

    /**
     * Id of the signed-in user, read once in initData and passed to every fragment and to the
     * dynamics search.
     */
    private int userId;
    /**
     * Last resume returned by the server; null until the first successful load, which the hide
     * dialog and the visibility check both test for.
     */
    private MyResumeBean resumeBean;

    /**
     * Tab titles; the length of this array is the page count of the pager.
     */
    private String[] tabTitles = new String[]{"主页", "图片", "视频"};
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Fragment> fragments = new HashMap<>();

    /**
     * Cover URLs currently confirmed by the server, in banner order; the 10-cover limit is checked
     * against its size.
     */
    private List<String> coverUrls = new ArrayList<>();
    /**
     * True when the next dynamics result should also choose between the filled layout and the
     * empty layout; reloadResume sets it and loadDynamics clears it.
     */
    private boolean needsVisibilityUpdate = true;

    private void onHiddenResumeClick(View v) {
        showHideResumeDialog();
    }

    /**
     * A flag of 0 shows the closed icon, any other value the open icon.
     */
    private void updateHiddenIcon(int isHide) {
        hiddenResumeIcon.setImageResource(isHide == 0 ? R.mipmap.btn_resume_close : R.mipmap.btn_resume_open);
    }

    private void onEditBaseInfoClick(View v) {
        openBaseInfoEditor();
    }

    //=================== init fragments ========================//

    private Fragment getFragment(int position) {
        // Creates the fragment for a position on first use and caches it; a position outside 0 to
        // 2 leaves it null and stores null.
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new ResumePersonPageFragment();
                    break;
                case 1:
                    fragment = new ResumePersonPictureFragment();
                    break;
                case 2:
                    fragment = new ResumePersonVideoFragment();
                    break;
            }
            fragments.put(position, fragment);
        }
        // Arguments are set on every call, so a cached fragment also receives the current userId
        // under key "id".
        Bundle bundle = new Bundle();
        bundle.putInt("id", userId);
        if (fragment != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    //=================== cover ========================//

    private void onAddCoverClick(View v) {
        mediaPicker.showWithoutDelete(0);
    }

    /**
     * Type is the index chosen in the publish dialog: 0 is the first item (video), 1 the second
     * (picture or text); any other value starts nothing.
     */
    private void startSendDynamic(int type) {
        Intent intent = null;
        switch (type) {
            case 0:
                intent = new Intent(this, SendDynamicVideoActivity.class);
                break;
            case 1:
                intent = new Intent(this, SendDynamicPictureActivity.class);
                break;
        }
        if (intent != null) {
            // Uses MessageCode.DYNAMICS_VIEW so the result reaches onActivityResult, which
            // forwards it to the page fragment.
            startActivityForResult(intent, MessageCode.DYNAMICS_VIEW);
        }
    }

    private void onUploadCoverClick(View v) {
        mediaPicker.showWithoutDelete(0);
    }

    private void onSendDynamicsBottomClick(View view) {
        showPublishDialog();
    }

    private void onSendDynamicsClick(View v) {
        showPublishDialog();
    }

    private void onBackClick(View v) {
        closePage();
    }

    private void closePage() {
        finish();
    }

    //=================== hidden ========================//

    private void showHideResumeDialog() {
        // Nothing happens before the resume has loaded, because the current hide flag is read from
        // it.
        if (resumeBean == null) {
            return;
        }
        // A flag of 0 means the resume is shown; hiding asks for confirmation first, while showing
        // it again sends 0 at once.
        boolean isHide = resumeBean.resume.is_hide == 0;
        if (isHide) {
            AlertHelper alert = new AlertHelper.AlertBuilder()
                    .setTitle("隐藏简历后您的资料不会被任何人看到，动态仍可以看到")
                    .setNegativeText("取消")
                    .setPositiveText("隐藏")
                    .build(this);
            alert.setListener(this::hideResume);
            alert.showSafely();
        } else {
            hideResumePresenter.deleteWork(0);
        }
    }

    private void openBaseInfoEditor() {
        Intent intent = new Intent(this, MyResumeBaseInfoActivity.class);
        // Request code 0; onActivityResult reloads the resume when this editor returns result code
        // 1.
        startActivityForResult(intent, 0);
    }

    private void showPublishDialog() {
        ListDialog listDialog = new ListDialog.ListDialogBuilder()
                .setItems(Arrays.asList("发布视频动态", "发布图片或文字动态"))
                .build(this);
        listDialog.setListener(this::startSendDynamic);
        listDialog.show();
    }

    // ================== hidden resume ========================//
    private void hideResume() {
        // Sends 1 after the user confirms; HiddenStateCallback stores the value that comes back.
        hideResumePresenter.deleteWork(1);
    }

    /**
     * Re-sorts dynamics without switching the filled or empty layout, since the flag is cleared
     * before the search.
     */
    public void loadDynamics(int sort) {
        needsVisibilityUpdate = false;
        dynamicsPresenter.searchJobs(userId, sort);
    }

    @Override
    protected void initData(Bundle extras) {
        // userId must be set before the pager creates fragments, because getFragment copies it
        // into their arguments.
        userId = UserPrefs.getInstance().getId();

        StatusBarUtil.setTranslucentForView(this, 0, null);
        mediaPicker = new PicturePickerDialog(this);
        photoManager = new CoverDialog(this);
        uploader = new UploadQueue();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_resume_info;
    }

    @Override
    protected void initView() {
        // Each presenter gets its own callback object so results for different requests reach
        // different handlers.
        hideResumePresenter = new CraftsmanDeletePresenter(new HiddenStateCallback());
        coverPresenter = new CoverUploader(new CoverUpdateCallback());
        dynamicsPresenter = new JobSearchPresenter(new DynamicListCallback());
        resumePresenter = new MyResumePresenter(new ResumeLoadCallback());

        imagePicker = new MediaPicker();
        imagePicker.setCallback(new PictureSelectCallback());
        mediaPicker.setListener(new CoverPickCallback());
        photoManager.setListener(new PhotoActionCallback());
        uploader.setListener(new ImageUploadCallback());

        back.setOnClickListener(this::onBackClick);
        // Fades the toolbar and recolours the tabs as the header collapses.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());
        sendDynamics.setOnClickListener(this::onSendDynamicsClick);
        sendDynamicsBottom.setOnClickListener(this::onSendDynamicsBottomClick);
        uploadCover.setOnClickListener(this::onUploadCoverClick);
        addCover.setOnClickListener(this::onAddCoverClick);
        editBaseInfo.setOnClickListener(this::onEditBaseInfoClick);
        hiddenResumeLay.setOnClickListener(this::onHiddenResumeClick);
    }

    @Override
    protected void initListeners() {
        // The banner starts with a single default background until the resume load supplies covers
        // or the default person image.
        cover.setIndicatorStyle(1);
        cover.setIndicatorOffset(-5);
        cover.setBannerRatio(new BannerRatio(360, 360));
        cover.setOnBannerListener(new BannerClickCallback());
        List<Integer> defBg = new ArrayList<>();
        defBg.add(R.mipmap.def_bg);
        cover.setImages(defBg);
        cover.start();

        // A limit of 3 keeps all three tab fragments alive, so the fragments map keeps pointing at
        // live instances.
        viewPager.setOffscreenPageLimit(3);
        ResumePagerAdapter pagerAdapter = new ResumePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void reloadResume() {
        // Sets the flag so the dynamics search started after the resume loads also decides between
        // the filled and empty layouts.
        needsVisibilityUpdate = true;
        resumePresenter.loadMyResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The page fragment receives every activity result first, including the DYNAMICS_VIEW
        // result from publishing.
        if (fragments.size() > 0) {
            fragments.get(0).onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 0 && resultCode == 1) {
            reloadResume();
        }
        // Runs last, for any request code, so camera and gallery results reach
        // PictureSelectCallback.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    //========================= inner ===========================//

    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offSet) {
            // Fraction of the header that has collapsed, from 0 to 1; for example an offset of
            // -150 with a range of 300 gives 0.5 and alpha 127.
            float percent = Math.abs(offSet * 1.0f) / appBarLayout.getTotalScrollRange();
            toolbar.setBackgroundColor(Color.argb((int) (255 * percent), 32, 32, 32));
            // Fully collapsed: dark tabs with white text and the title shown; any smaller offset
            // restores white tabs and hides the title.
            if (Math.abs(offSet) >= appBarLayout.getTotalScrollRange()) {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.theme_black));
                tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
                title.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                tabLayout.setTabTextColors(getResources().getColor(R.color.theme_black), getResources().getColor(R.color.theme_black));
                title.setVisibility(View.GONE);
            }
        }
    }

    private class ImageUploadCallback implements UploadQueue.Listener {
        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(ArrayList<String> resultList) {
            hideLoading(true);
            // An empty result list counts as a failed upload and leaves the covers unchanged.
            if (resultList.size() == 0) {
                showToast("图片上传失败，请重试");
            } else {
                // Sends the full list, old covers plus the new uploads. coverUrls itself changes
                // only in onItemsAdded.
                List<String> newUrls = new ArrayList<>(coverUrls);
                newUrls.addAll(resultList);
                coverPresenter.submitCover(newUrls);
            }
        }

        @Override
        public void onFailure() {
            hideLoading(true);
            showToast("图片上传失败，请重试");
        }
    }

    private class PictureSelectCallback implements MediaPicker.MediaResultCallback {
        @Override
        public void onMediaPicked(String photoUrl, final int cropSize, final boolean crop, final String tips) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(photoUrl);
            uploader.upload(paths);
        }

        @Override
        public void onMediaListPicked(List<String> files, int size, boolean crop, String tips) {
            uploader.upload(new ArrayList<>(files));
        }
    }

    private class CoverPickCallback implements PicturePickerDialog.PictureActionListener {
        @Override
        public void onDelete(int position) {

        }

        @Override
        public void onTake(int position, boolean isVideo) {
            // At most 10 covers; at 10 or more a toast is shown and the camera is not opened.
            if (coverUrls.size() < 10) {
                imagePicker.openCamera(MyResumeActivity.this, position, isVideo, 2);
            } else {
                showToast("封面数量达到上限");
            }
        }

        @Override
        public void onChose(int position, boolean isVideo) {
            if (coverUrls.size() < 10) {
                // Remaining slots; for example with 7 covers the gallery allows picking at most 3.
                int limit = 10 - coverUrls.size();
                imagePicker.pickMediaWithSize(MyResumeActivity.this, limit, position, true, 2);
            } else {
                showToast("封面数量达到上限");
            }
        }
    }

    private class PhotoActionCallback implements CoverDialog.CoverActionListener {
        @Override
        public void onDelete(int position, boolean del) {
            // Removes the item from a copy. The shown list stays the same until onItemsRemoved
            // succeeds.
            List<String> newUrls = new ArrayList<>(coverUrls);
            newUrls.remove(position);
            coverPresenter.submitCoverStep(newUrls);
        }

        @Override
        public void onSet(int position, boolean set) {
            // Moves the chosen cover to the front, e.g. [a, b, c] with position 2 becomes [c, a,
            // b]; coverUrls itself waits for the server result.
            List<String> newUrls = new ArrayList<>(coverUrls);
            String selected = newUrls.get(position);
            newUrls.remove(position);
            newUrls.add(0, selected);
            coverPresenter.submitCoverDraft(newUrls);
        }
    }

    //========================= callbacks ===========================//

    private class DynamicListCallback implements com.cyteren.employ.ui.home.callback.DynamicListCallback.Listener {
        @Override
        public void onDynamicsLoaded(ArrayList<DynamicBean> dynamics) {
            // Only after a full resume reload: the filled layout is used when the resume has a
            // hope city or at least one dynamic exists, otherwise the empty layout.
            if (needsVisibilityUpdate) {
                if ((resumeBean != null && resumeBean.resume != null && !TextUtils.isEmpty(resumeBean.resume.hope_city)) || dynamics.size() > 0) {
                    pageLay.setVisibility(View.VISIBLE);
                    noPageLay.setVisibility(View.GONE);
                    sendDynamicsBottom.setVisibility(View.VISIBLE);
                } else {
                    pageLay.setVisibility(View.GONE);
                    noPageLay.setVisibility(View.VISIBLE);
                    sendDynamicsBottom.setVisibility(View.GONE);
                }
            }
            // The list always goes to the page fragment, whether or not the layouts were switched.
            ResumePersonPageFragment pageFragment = (ResumePersonPageFragment) fragments.get(0);
            pageFragment.setDynamicList(dynamics);
        }
    }

    private class CoverUpdateCallback implements StringListCallbacks.StringListListener {

        /**
         * A code of 0 means success; the server's list replaces coverUrls and the banner, and the
         * add button replaces the upload button.
         */
        @Override
        public void onItemsAdded(int code, List<String> urls) {
            if (code == 0) {
                uploadCover.setVisibility(View.GONE);
                addCover.setVisibility(View.VISIBLE);
                coverUrls.clear();
                coverUrls.addAll(urls);
                cover.update(coverUrls);
            } else {
                showToast("封面更新失败");
            }
        }

        @Override
        public void onItemsRemoved(int code, List<String> urls) {
            if (code == 0) {
                // When the last cover is deleted the upload button returns in place of the add
                // button.
                if (urls.size() == 0) {
                    uploadCover.setVisibility(View.VISIBLE);
                    addCover.setVisibility(View.GONE);
                }
                coverUrls.clear();
                coverUrls.addAll(urls);
                cover.update(coverUrls);
            } else {
                showToast("封面删除失败");
            }
        }

        @Override
        public void onItemsReplaced(int code, List<String> urls) {
            if (code == 0) {
                coverUrls.clear();
                coverUrls.addAll(urls);
                cover.update(coverUrls);
            } else {
                showToast("封面设置失败");
            }
        }
    }

    private class ResumeLoadCallback implements MyResumeCallbacks.Listener {
        @Override
        public void onMyResumeLoaded(MyResumeBean data) {
            // A null resume is treated as a network error and nothing else is updated.
            if (data == null) {
                showToast("网络连接异常");
                return;
            }
            // The dynamics search starts here, so the visibility decision in DynamicListCallback
            // follows each resume load.
            dynamicsPresenter.searchJobs(userId, 0);

            resumeBean = data;
            ResumeBean bean = resumeBean.resume;
            // An empty cover field shows the default person image and leaves coverUrls as it was.
            if (TextUtils.isEmpty(resumeBean.resume.cover)) {
                uploadCover.setVisibility(View.VISIBLE);
                addCover.setVisibility(View.GONE);
                List<Integer> defPeopleCover = new ArrayList<>();
                defPeopleCover.add(R.mipmap.def_people_bg);
                cover.update(defPeopleCover);
            } else {
                uploadCover.setVisibility(View.GONE);
                addCover.setVisibility(View.VISIBLE);
                // The cover field holds a JSON array of image URLs
                Gson gson = new Gson();
                // Replaces coverUrls with the parsed list; banner clicks and the 10-cover limit
                // then use it.
                coverUrls = gson.fromJson(resumeBean.resume.cover, new TypeToken<List<String>>() {
                }.getType());
                cover.update(coverUrls);
            }
            updateHiddenIcon(bean.is_hide);

            // The header fields are filled only when the status is 2; other statuses leave them as
            // they are.
            if (data.status == 2) {
                ImageLoader.loadUrl(logo, bean.icon);
                nickName.setText(bean.nickname);
                sexIcon.setVisibility(View.VISIBLE);
                sexIcon.setImageResource(bean.sex == 1 ? R.mipmap.icon_me_man : R.mipmap.icon_me_woman);
                age.setVisibility(View.VISIBLE);
                // The birthday field is shown directly, followed by the age suffix.
                age.setText(bean.birthday + "岁");

                String workYearText = "";
                // When both work timestamps are 0 no work text is produced, only the address if
                // any.
                if (bean.end_work != 0 || bean.start_work != 0) {
                    // Work period in seconds, converted to years
                    float workYears = (bean.end_work - bean.start_work) / (365 * 24 * 60 * 60.0f);
                    if (workYears != 0) {
                        if (workYears < 1) {
                            workYearText = "工作一年以下";
                        } else {
                            workYears = Math.round(workYears);
                            workYearText = "工作" + (int) workYears + "年";
                        }
                    } else if (bean.end_work != 0) {
                        workYearText = "应届生";
                    }
                }
                // The address is appended after a middle dot, or used alone when there is no work
                // text.
                if (!TextUtils.isEmpty(bean.address)) {
                    if (TextUtils.isEmpty(workYearText)) {
                        workYearText = bean.address;
                    } else {
                        workYearText += "·" + bean.address;
                    }
                }
                experience.setText(workYearText);
                experience.setVisibility(View.VISIBLE);

                ((ResumePersonPageFragment) fragments.get(0)).setResumeBean(bean);
            }
        }
    }

    private class BannerClickCallback implements OnBannerListener {
        @Override
        public void OnBannerClick(int position) {
            // Clicks on the default image do nothing because coverUrls is empty; the first cover
            // gets no set-as-first option since it is already first.
            if (coverUrls.size() > 0) {
                if (position == 0) {
                    photoManager.showWithoutSet(position);
                } else {
                    photoManager.showWithSet(position);
                }
            }
        }
    }

    private class HiddenStateCallback implements ProgressCallbacks.Listener {
        @Override
        public void onProgressChanged(int code, int isHide) {
            if (code == 0) {
                // Stores the returned flag so the next tap on the hide toggle picks the right
                // branch.
                resumeBean.resume.is_hide = isHide;
                updateHiddenIcon(isHide);
            } else {
                showToast("设置失败");
            }
        }
    }

    class ResumePagerAdapter extends FragmentPagerAdapter {
        ResumePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        /**
         * Records the fragment the FragmentManager actually returns, which after a restore may
         * differ from the one created in getFragment.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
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
}
