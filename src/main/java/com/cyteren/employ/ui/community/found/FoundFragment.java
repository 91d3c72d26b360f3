/*
 * Top of the found section: a tab strip over a ViewPager with one page per scene. The scene list
 * comes from RecommendListPresenter; SceneListCallback replaces the adapter's items and refreshes
 * it, and the adapter then builds a FoundSceneFragment for each scene, passing the scene id and
 * the tab position as arguments.
 */
package com.cyteren.employ.ui.community.found;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.FoundSceneItemBean;
import com.cyteren.employ.ui.base.BaseFragment;
import com.cyteren.employ.ui.community.controller.callbacks.FoundSceneCallbacks;
import com.cyteren.employ.ui.community.controller.impl.RecommendListPresenter;

import java.util.ArrayList;

public class FoundFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private FoundPagerAdapter pagerAdapter;
    private RecommendListPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        pagerAdapter = new FoundPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.theme_black));
    }

    @Override
    protected void initData() {
        presenter = new RecommendListPresenter(new SceneListCallback());
    }

    @Override
    protected void initListeners() {
        // presenter is created in initData, so that must run before this call.
        presenter.load();
    }

    private class FoundPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<FoundSceneItemBean> items = new ArrayList<>();

        FoundPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        ArrayList<FoundSceneItemBean> getItems() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            FoundSceneItemBean bean = items.get(position);
            FoundSceneFragment fragment = new FoundSceneFragment();
            Bundle bd = new Bundle();
            bd.putInt("scene", bean.id);
            bd.putInt("pageIndex",position);
            fragment.setArguments(bd);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).name;
        }
    }

    private class SceneListCallback implements FoundSceneCallbacks.FoundSceneListener {
        @Override
        public void onFoundScenesLoaded(ArrayList<FoundSceneItemBean> foundSceneItemBeans) {
            // Clearing before adding makes a reload replace the tabs instead of appending
            // duplicates.
            pagerAdapter.getItems().clear();
            pagerAdapter.getItems().addAll(foundSceneItemBeans);
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
