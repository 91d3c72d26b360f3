/*
 * Shows gallery items full screen in a swipeable pager, starting at the "position" index of the
 * "items" list from the intent. The title shows the 1-based page number over the total.
 * Long-pressing a photo opens a confirm dialog; confirming downloads the current page's file
 * through FileDownloader, and its callbacks drive a progress dialog and a result toast. The url
 * and type fields always hold the page on screen: initData sets them for the start page,
 * onPageSelected updates them, and saveImage reads them. The confirm dialog is built in initData
 * before initView sets its listener, and initListeners moves the pager to the start page last.
 */
package com.cyteren.employ.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.cyteren.employ.R;
import com.cyteren.employ.bean.GalleryItemBean;
import com.cyteren.employ.dialog.ConfirmDialog;
import com.cyteren.employ.dialog.IconTextDialog;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.home.adapter2.ToggleListeners;
import com.cyteren.employ.ui.home.presenter.FileDownloader;
import com.cyteren.employ.ui.widget.ITouchViewPager;
import com.cyteren.employ.util.StatusBarUtil;

import java.util.ArrayList;

@SuppressLint({"SetTextI18n", "InflateParams"})
public class GalleryActivity extends BaseActivity {
    private ArrayList<GalleryItemBean> items;
    private GalleryPagerAdapter pagerAdapter;
    private ConfirmDialog dialog;
    private FileDownloader saveHelper;
    private IconTextDialog progressDialog;
    // Start index from the intent, 0 when the extra is absent.
    private int currentPosition;
    // url and type belong to the page now shown and are what a confirmed save downloads.
    private String url;
    private int type;

    @BindView(R.id.viewPager)
    ITouchViewPager viewPager;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;

    private void onBackClick(View v) {
        finishPage();
    }

    //保存图片
    private void saveImage() {
        // Uses the url and type of the page on screen when the dialog is confirmed, not of the
        // page that was long-pressed when the dialog opened.
        saveHelper.downloadFile(url, type);
    }

    private void finishPage() {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentForView(this, 0, null);
        currentPosition = getIntent().getIntExtra("position", 0);
        // The list must be present and the start index inside it, or the size and get calls below
        // throw.
        items = getIntent().getParcelableArrayListExtra("items");
        // For a start index of 0, setCurrentItem(0) does not change the page, so onPageSelected
        // never fires and the title would stay unset; with 5 items this sets "1/5". For other
        // start indexes, onPageSelected writes the title.
        if (currentPosition == 0) //当第一张的时候强行设置一次
            title.setText(1 + "/" + items.size());
        // Start-page values are set here directly for the same reason: page 0 gets no
        // onPageSelected callback.
        GalleryItemBean item = items.get(currentPosition);
        url = item.url;
        type = item.type;
        pagerAdapter = new GalleryPagerAdapter(items);
        viewPager.setAdapter(pagerAdapter);
        // The dialog is created here because initView attaches its confirm listener.
        dialog = new ConfirmDialog(this, "保存到手机相册");
        progressDialog = new IconTextDialog(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected void initView() {
        // Created before any dialog can be confirmed, so saveImage always has a downloader.
        saveHelper = new FileDownloader(new DownloadListener());
        back.setOnClickListener(this::onBackClick);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        dialog.setListener(this::saveImage);
    }

    @Override
    protected void initListeners() {
        // A nonzero start index fires onPageSelected here, which fills in the title, url and type
        // for that page.
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishPage();
    }

    private class GalleryPagerAdapter extends PagerAdapter {
        private ArrayList<GalleryItemBean> items;
        /**
         * photoView and itemView are overwritten by each instantiateItem call, so they hold only
         * the page built most recently, which is not always the page on screen.
         */
        private PhotoView photoView;
        private Context context;
        private View itemView;

        GalleryPagerAdapter(ArrayList<GalleryItemBean> items) {
            this.items = items;
        }

        private boolean onLongClick(View v) {
            dialog.showSafely();
            // Returning false leaves the long click unconsumed after the dialog is shown.
            return false;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned as the page's key object.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (context == null) {
                context = container.getContext();
            }
            // The page is inflated without a parent, so it gets no layout params from the XML; the
            // next lines set full-size params instead.
            itemView = LayoutInflater.from(context).inflate(R.layout.view_gallery_item, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(params);

            photoView = itemView.findViewById(R.id.photoView);
            GalleryItemBean item = items.get(position);
            // Items of type 0 hide the photo view and load nothing. Any other type loads the
            // item's url with Glide, showing def_banner while loading and on error.
            if (item.type == 0)
                photoView.setVisibility(View.GONE);
            else {
                photoView.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.url)
                        .placeholder(R.mipmap.def_banner)
                        .error(R.mipmap.def_banner)
                        .into(photoView);
            }
            // The listener is set even on a hidden photo view, but a GONE view receives no
            // touches, so those pages cannot open the save dialog.
            photoView.setOnLongClickListener(this::onLongClick);

            container.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // Each page's key object is its own view, so a view and a key match only by identity.
            return v == o;
        }

    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // ViewPager positions are 0-based and the title is 1-based: position 2 of 5 items
            // shows "3/5".
            title.setText(position + 1 + "/" + items.size());
            GalleryItemBean item = items.get(position);
            type = item.type;
            url = item.url;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    // Maps the downloader's callbacks to the UI: onSelectAll opens the progress dialog,
    // onItemToggled updates the percentage, onCancel closes the dialog with the success toast, and
    // onDone closes it with the failure toast.
    private class DownloadListener implements ToggleListeners.ToggleListener {

        @Override
        public void onSelectAll() {
            progressDialog.setText("下载中");
            // The dialog is shown only if the activity is not closing and the dialog is not
            // already open, so repeated start callbacks do not reopen it.
            if (!isFinishing() && progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        @Override
        public void onItemToggled(int progress) {
            if (progressDialog != null) {
                // A progress value of 42 gives the text "下载中42%".
                progressDialog.setText("下载中" + progress + "%");
            }
        }

        @Override
        public void onCancel() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showToast("保存成功");
        }

        @Override
        public void onDone() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showToast("保存失败");
        }
    }
}
