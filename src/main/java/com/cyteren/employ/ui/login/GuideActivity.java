/*
 * Shows a four-page onboarding pager with one image per page. initListeners builds four views from
 * the same layout and pairs them, by index, with four images. The adapter sets each page's image
 * and shows the sup text only on the last page. Tapping that text saves the guide flag, opens
 * LoginActivity and closes this screen.
 */
package com.cyteren.employ.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    //引导页视图及对应图片
    private List<View> pageViews = new ArrayList<>();
    private List<Integer> pageImageIds = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        initPages();

    }

    private void initPages() {
        LayoutInflater inflater = getLayoutInflater();
        // The same layout is inflated four times so that each page has its own view instance,
        // because one view cannot sit in the pager twice.
        View view1 = inflater.inflate(R.layout.view_guide_item1, null);
        View view2 = inflater.inflate(R.layout.view_guide_item1, null);
        View view3 = inflater.inflate(R.layout.view_guide_item1, null);
        View view4 = inflater.inflate(R.layout.view_guide_item1, null);

        pageViews.add(view1);
        pageViews.add(view2);
        pageViews.add(view3);
        pageViews.add(view4);

        pageImageIds.add(R.mipmap.p1);
        pageImageIds.add(R.mipmap.p2);
        pageImageIds.add(R.mipmap.p3);
        pageImageIds.add(R.mipmap.p4);
        GuidePagerAdapter adapter = new GuidePagerAdapter(this, pageViews, pageImageIds);
        viewPager.setAdapter(adapter);

    }

    private class GuidePagerAdapter extends PagerAdapter {
        private List<View> pageViews;
        private List<Integer> imageIds;
        private Context context;

        public GuidePagerAdapter(Context context, List<View> pageViews, List<Integer> imageIds) {
            this.context = context;
            this.pageViews = pageViews;
            this.imageIds = imageIds;
        }

        /**
         * Removes the page's view from the pager; instantiateItem adds the same stored view back
         * if the user returns to it.
         */
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public int getCount() {
            // The count comes from the image list, so pageViews must be at least as long or
            // get(position) will throw.
            return imageIds.size();
        }

        public Object instantiateItem(ViewGroup container, int position) {
            View demoView = pageViews.get(position);
            ImageView imageView = demoView.findViewById(R.id.guideImage);
            TextView supView = demoView.findViewById(R.id.sup);
            imageView.setImageResource(imageIds.get(position));
            // Only the last page shows the sup text, which is the way out of the guide. The
            // listener is still attached on every page, but it cannot be tapped while the text is
            // gone.
            if (position == pageViews.size() - 1) {
                supView.setVisibility(View.VISIBLE);
            } else {
                supView.setVisibility(View.GONE);
            }
            supView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserPrefs.getInstance().saveGuide(true);
                    startActivity(new Intent(context, LoginActivity.class));
                    // This calls finish on the outer GuideActivity, so the guide does not stay on
                    // the back stack behind the login screen.
                    finish();
                }
            });
            container.addView(demoView);
            return demoView;
        }

        /**
         * Each page's key object is its own view, so a view matches only itself.
         */
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }


}
