/*
 * Hosts two swipeable tabs, enterprise followers and job-seeker followers, in a ViewPager joined
 * to an XTabLayout. FansPagerAdapter takes its page count and tab titles from titles and its pages
 * from createFragment, which builds each fragment once and caches it by position.
 */
package com.cyteren.employ.ui.mine.enterprise.ui.fans;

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

public class MyFansActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.back)
    LinearLayout back;
    /**
     * Indexes match createFragment: 0 is enterprise (企业) for EnterpriseFragment and 1 is job
     * seekers (求职者) for CraftsmanFragment. The array length is the page count.
     */
    private String[] titles = new String[]{"企业", "求职者"};
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Fragment> fragmentCache = new HashMap<>();

    private Fragment createFragment(int position) {
        Fragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new EnterpriseFragment();
                    break;
                case 1:
                    fragment = new CraftsmanFragment();
                    break;
                default:
                    break;
            }
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
        // Setting the adapter first lets setupWithViewPager build one tab per page, titled by
        // getPageTitle.
        viewPager.setAdapter(new MyFansActivity.FansPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initView() {
        back.setOnClickListener(v -> onBackClick(v));
    }

    @Override
    protected void initListeners() {

    }


    /**
     * FragmentPagerAdapter calls getItem only when a page's fragment is not already held by the
     * FragmentManager; fragmentCache makes any repeat call return the existing fragment.
     */
    class FansPagerAdapter extends FragmentPagerAdapter {
        FansPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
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
