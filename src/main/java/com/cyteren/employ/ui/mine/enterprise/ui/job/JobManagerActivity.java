/*
 * Shows a job management screen with "已上线" and "已下线" tabs, each tab page a JobManagerFragment
 * given its tab index as "position". The pager is built in initListeners. One click handler covers
 * back, the help mark and posting a new job. The posting screen is opened for a result, and
 * onActivityResult passes every result on to each cached page. The page cache is filled by both
 * getItem and instantiateItem.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.job;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.popup.QuestionMarkPopup;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.util.StatusBarUtil;

import java.util.HashMap;

/**
 * 职位管理
 */

public class JobManagerActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private String[] tabTitles = new String[]{"已上线","已下线"};
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Makes the status bar translucent and switches it to light mode.
        StatusBarUtil.setTranslucentForView(this,0,null);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_mang;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        initPager();
    }

    private void initPager() {
        JobPagerAdapter adapter = new JobPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every cached page receives the same request code, result code and data. Pages that were
        // never created are not in the map and receive nothing.
        for (Fragment fragment : fragmentCache.values()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Bound to the three view ids through the generated binding, which removes these listeners on
     * unbind.
     */
    @OnClick({R.id.iv_back, R.id.v_about_qmark, R.id.t_new_post})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.t_new_post:
                // Opened for a result with MessageCode.JOB_MANAGE, so its return reaches
                // onActivityResult and then the pages.
                startActivityForResult(new Intent(this, JobSendActivity.class), MessageCode.JOB_MANAGE);
                break;
            case R.id.v_about_qmark:
                // The popup is built with the back icon as its view argument.
                new QuestionMarkPopup(this,iv_back);
                break;
        }
    }

    class JobPagerAdapter extends FragmentPagerAdapter {

        JobPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // The first request for an index creates the fragment with its "position" argument and
            // caches it.
            Fragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                fragment = new JobManagerFragment();
                fragment.setArguments(bundle);
                fragmentCache.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment the FragmentManager already holds, for
            // example after recreation, without calling getItem. Recording the returned instance
            // keeps the map pointing at the fragment on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentCache.put(position, fragment);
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
