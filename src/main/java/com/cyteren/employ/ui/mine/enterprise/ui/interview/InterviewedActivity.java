/*
 * Shows a four-tab screen in which each tab page lists interviews in one state. Each page is an
 * InterviewedStateFragment that receives its tab index as the "position" argument. initData
 * colours the status bar, gives the ViewPager an adapter and then links the tab layout to that
 * pager. The back icon closes the screen.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.interview;

import android.annotation.SuppressLint;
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

/**
 * 面试中
 */

public class InterviewedActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The order here fixes each page's index: index 0 is "待回复" and index 3 is "已过期". The pager's
     * page count equals this array's length, which is 4.
     */
    private String[] tabTitles = new String[]{"待回复","已接受","已拒绝","已过期"};
    /**
     * Maps a page index to the fragment that getItem built for it, so later requests for the same
     * index get the same instance.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        viewPager.setAdapter(new InterviewPagerAdapter(getSupportFragmentManager()));
        // The link is made after the adapter is set, so the tab layout can build one tab per page
        // from getPageTitle.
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

    class InterviewPagerAdapter extends FragmentPagerAdapter{

        InterviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // On the first request for an index, a new fragment is built, given that index under
            // "position" and cached. For example, index 2 yields a fragment whose argument is 2,
            // the "已拒绝" tab.
            Fragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                fragment = new InterviewedStateFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                fragment.setArguments(bundle);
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
