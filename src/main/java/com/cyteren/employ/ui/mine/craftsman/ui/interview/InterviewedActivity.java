/*
 * Hosts a four-tab pager in which each tab shows one InterviewedStateFragment, given its tab index
 * as the "position" argument. initData colours the status bar, attaches PageAdapter to the
 * ViewPager and links the tab layout to it, and initView makes the back button finish the
 * activity. PageAdapter creates each page fragment on first request and keeps it in fragmentCache.
 * onActivityResult passes every result on to the cached fragments, so a page can react to an
 * activity it started.
 */
package com.cyteren.employ.ui.mine.craftsman.ui.interview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.util.StatusBarUtil;

import java.util.HashMap;

public class InterviewedActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Order matters: a title's index is the position its page fragment receives and branches on,
     * and the array length sets the page count, so adding a title adds a page.
     */
    private String[] tabTitles = new String[]{"待回复", "已接受", "已拒绝", "已过期"};

    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        // Once linked, the tabs take their labels from PageAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interviewed;
    }

    @Override
    protected void initView() {
        back.setOnClickListener(this::onBackClick);
    }

    @Override
    protected void initListeners() {

    }

    private void onBackClick(View view) {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A page that has not been created yet is absent from the cache and gets no result.
        for (Fragment fragment : fragmentCache.values()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    class PageAdapter extends FragmentPagerAdapter {

        PageAdapter(FragmentManager fm) {
            super(fm);
        }

        // Returns the cached page fragment for the position, creating it on first use.
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                fragment = new InterviewedStateFragment();
                Bundle args = new Bundle();
                args.putInt("position", position);
                fragment.setArguments(args);
                fragmentCache.put(position, fragment);
            }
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
