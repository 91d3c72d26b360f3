package com.cyteren.employ.ui.home.company.search;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.cyteren.employ.R;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.home.adapter2.BooleanListener;
import com.cyteren.employ.ui.widget.IViewPager;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment implements BooleanListener {
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    IViewPager viewPager;

    private int currentTab = 0;
    /**
     * Index 0 must stay a PositionFragment, because the casts below depend on it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_man;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onToggled(boolean ontoggle) {
        viewPager.setScrollable(ontoggle);
    }

    @Override
    protected void initData() {
        tabLayout.addOnTabSelectedListener(new TabSelectedListener());
    }

    @Override
    protected void initListeners() {
        // Fragments must be added before the adapter is set, since its getItem(int) reads this list by
        // position.
        fragments.add(new PositionFragment());
        fragments.add(new CompanyFragment());
        ((PositionFragment)fragments.get(0)).setScrollController(this);
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    private class TabSelectedListener implements XTabLayout.OnTabSelectedListener{

        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            // When tab.getPosition() differs from the last position recorded, the PositionFragment popup is
            // dismissed.
            if(tab.getPosition() != currentTab){
                ((PositionFragment)fragments.get(0)).dismissPopup();
            }
        }
        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {
            currentTab = tab.getPosition();
        }
        @Override
        public void onTabReselected(XTabLayout.Tab tab) {}
    }

    private class TabPagerAdapter extends FragmentPagerAdapter{
        private ArrayList<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
            // The count comes from titles, so titles must match fragments one for one. An extra
            // title would make getItem(int) read past the end of the list.
            titles.add("职位");
            titles.add("企业");
        }
        @Override
        public Fragment getItem(int position) {
            // Records the last position passed to getItem(int), which is not necessarily the tab on
            // screen.
            currentTab = position;
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return titles.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
