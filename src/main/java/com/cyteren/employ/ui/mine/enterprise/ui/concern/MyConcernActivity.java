/*
 * Hosts a two-tab pager of followed accounts, with enterprises on the first tab and job seekers on
 * the second. Tab labels and the page count both come from titles, and setupWithViewPager takes
 * the labels from the adapter's getPageTitle. Fragments are created the first time their position
 * is requested and then reused from a map keyed by position. The back button only finishes the
 * activity.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.concern;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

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
import java.util.Map;

public class MyConcernActivity extends BaseActivity {

    /**
     * The array length sets the number of pages, and each entry becomes the label for the tab at
     * the same index.
     */
    private String[] titles = {"企业", "求职者"};
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private Fragment getFragment(int position) {
        Fragment fragment = fragmentCache.get(position);
        // Position 0 gives the enterprise list and 1 gives the job-seeker list, each created once
        // and then stored in the cache.
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new EnterpriseFragment();
                    break;
                case 1:
                    fragment = new CraftsmanFragment();
                    break;
            }
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_concern;
    }

    @Override
    protected void initView() {
        back.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        viewPager.setAdapter(new ConcernPagerAdapter(getSupportFragmentManager()));
        // Builds the tabs from the adapter, so this must run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListeners() {

    }

    class ConcernPagerAdapter extends FragmentPagerAdapter {

        ConcernPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment for that position
            // yet, and the cache lets it reuse an instance.
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
