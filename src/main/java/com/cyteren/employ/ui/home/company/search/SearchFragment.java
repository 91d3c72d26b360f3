package com.cyteren.employ.ui.home.company.search;

import android.os.Bundle;
import android.view.View;

import androidx.g.a.d;
import androidx.g.a.i;
import androidx.g.a.m;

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
    private ArrayList<d> fragments = new ArrayList<>();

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
        tabLayout.a(new TabSelectedListener());
    }

    @Override
    protected void initListeners() {
        // Fragments must be added before the adapter is set, since its a(int) reads this list by
        // position.
        fragments.add(new PositionFragment());
        fragments.add(new CompanyFragment());
        ((PositionFragment)fragments.get(0)).setScrollController(this);
        viewPager.setAdapter(new TabPagerAdapter(getFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    private class TabSelectedListener implements XTabLayout.a_2{

        @Override
        public void a(XTabLayout.d tab) {
            // When tab.d() differs from the last position recorded, the PositionFragment popup is
            // dismissed.
            if(tab.d() != currentTab){
                ((PositionFragment)fragments.get(0)).dismissPopup();
            }
        }
        @Override
        public void b(XTabLayout.d tab) {}
        @Override
        public void c(XTabLayout.d tab) {}
    }

    private class TabPagerAdapter extends m{
        private ArrayList<String> titles = new ArrayList<>();

        TabPagerAdapter(i fm) {
            super(fm);
            // The count comes from titles, so titles must match fragments one for one. An extra
            // title would make a(int) read past the end of the list.
            titles.add("职位");
            titles.add("企业");
        }
        @Override
        public d a(int position) {
            // Records the last position passed to a(int), which is not necessarily the tab on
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
