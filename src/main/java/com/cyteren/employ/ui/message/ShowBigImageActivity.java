/*
 * Shows a swipeable, full-screen gallery of images whose URL list and starting index come from the
 * launching Intent, with one zoomable Fresco view per page. initListeners reads the Intent,
 * attaches the ViewPager adapter and builds the tap, long-press and back handlers. Page changes
 * update currentPosition and the "n/total" counter. A single tap closes the screen with a zoom-out
 * animation. A long press offers to save the current image, which is fetched as a Bitmap, written
 * as a JPEG into the app's image directory and then announced to the media scanner.
 */
package com.cyteren.employ.ui.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dmcbig.mediapicker.view.HackyViewPager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.cyteren.employ.R;
import com.cyteren.employ.popup.SavePhotoPopup;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.message.zoomable.PhotoTapListener;
import com.cyteren.employ.ui.message.zoomable.ZoomableImageView;
import com.cyteren.employ.util.BitmapLoader;
import com.cyteren.employ.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 支持图片的缩放移动
 */

public class ShowBigImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Read from the "imageUrl" extra. Every page and the counter index into it, so it must be set
     * before the adapter asks for its count.
     */
    private List<String> imageUrls;     //url列表
    /**
     * Starts from the "imagePosition" extra and is overwritten by onPageSelected, so a save
     * targets the page in view.
     */
    private int currentPosition;  //当前图片在列表中的位置
    private HackyViewPager viewPager;
    private PhotoTapListener tapListener;//点击监听
    private TextView positionText; //图片位置
    private ImageView backButton;
    private ImagePagerAdapter pagerAdapter;
    private View.OnLongClickListener longClickListener;

    @Override
    protected void initData(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.vp_image);
        positionText = findViewById(R.id.tv_edit_picture);
        backButton = findViewById(R.id.iv_back);
    }

    @Override
    protected int getLayoutId() {
        // Window features have to be requested before the content view is set, so this relies on
        // the layout id being asked for before that happens.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_show_banner_image;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        // Must come first: getCount and createPageView read imageUrls. The counter text it sets
        // also needs positionText, which initData looks up.
        loadIntentData();
        viewPager.addOnPageChangeListener(this);
        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Opens the starting image; for example, imagePosition 2 in a five-URL list shows the
        // third image, which loadIntentData labels 3/5.
        viewPager.setCurrentItem(currentPosition);
        longClickListener = new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                showSavePopup(arg0);
                return false;
            }
        };
        tapListener = new PhotoTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                exitWithAnimation();
            }
        };

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //支持退出动画
        overridePendingTransition(0, R.anim.zoomout);
    }

    @Override
    protected void onDestroy() {
        // Dropping the list and listener and setting a null adapter makes the pager destroy its
        // pages before the activity goes away.
        imageUrls = null;
        tapListener = null;
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.setAdapter(null);
            viewPager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        currentPosition = arg0;
        // Pages are zero-based but the label is one-based, so arg0 = 0 with four URLs shows 1/4.
        positionText.setText((arg0 + 1) + "/" + imageUrls.size());
    }

    public class ImagePagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list, before loadIntentData runs or after onDestroy, yields zero pages
            // instead of a NullPointerException.
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged rebuilds
            // all pages instead of reusing them.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            return createPageView(container, position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // matches a view to its key.
            return view == object;
        }

        public View createPageView(final ViewGroup container, final int position) {
            // Each page gets a new view on a black background. All pages share the activity's tap
            // and long-press listeners, so any page can close the screen or offer saving.
            final ZoomableImageView zoomableView = new ZoomableImageView(container.getContext());
            zoomableView.setBackgroundColor(getResources().getColor(android.R.color.black));

            zoomableView.setOnViewTapListener(tapListener);
            zoomableView.setOnLongClickListener(longClickListener);

            final GenericDraweeHierarchy hierarchy = zoomableView.getHierarchy();

            // The controller autoplays animated images and loads the URL at this page's position.
            // Progressive rendering lets suitable JPEGs appear in coarse passes first, and the
            // listener waits for the final image.
            zoomableView.setController(
                    Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setOldController(zoomableView.getController())
                            .setImageRequest(
                                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrls.get(position)))
                                            .setProgressiveRenderingEnabled(true)
                                            .build()
                            ).setControllerListener(
                            new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(
                                        String id,
                                        @Nullable ImageInfo imageInfo,
                                        @Nullable Animatable animatable) {
                                    super.onFinalImageSet(id, imageInfo, animatable);
                                    // A null info means there are no dimensions to report, so the
                                    // view's sizing is left unchanged.
                                    if (imageInfo == null) {
                                        return;
                                    }
                                    // Hands the decoded pixel width and height to the zoomable
                                    // view once the final image is known.
                                    zoomableView.setImageDimensions(imageInfo.getWidth(), imageInfo.getHeight());
                                }
                            }).build());

            // PagerAdapter expects instantiateItem to add the view to the container; destroyItem
            // later removes this same object.
            container.addView(zoomableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return zoomableView;
        }
    }

    /**
     * 加载页面传递的url
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        // The list arrives as a Serializable extra and is cast to a list of strings. The start
        // index defaults to 0 when "imagePosition" is absent.
        imageUrls = (List<String>) intent.getSerializableExtra("imageUrl");
        currentPosition = intent.getIntExtra("imagePosition", 0);
        positionText.setText((currentPosition + 1) + "/" + imageUrls.size());
    }

    /**
     * 添加一个退出动画
     */
    private void exitWithAnimation() {
        // finish() comes first; overridePendingTransition then swaps the default close transition
        // for no enter animation and the zoom-out exit.
        finish();
        overridePendingTransition(0, R.anim.zoomout);
    }

    private void showSavePopup(View view) {
        // The popup is anchored on the long-pressed view. Its save callback reads currentPosition
        // at the moment of saving, not at the long press.
        SavePhotoPopup photoPopup = new SavePhotoPopup(this, view);
        photoPopup.setListener(new SavePhotoPopup.SavePhotoListener() {
            @Override
            public void onSave() {
                downloadImage(currentPosition);
            }
        });
    }

    //下载图片
    private void downloadImage(int currentPosition) {
        // The parameter shadows the field and carries the same value. Start and failure callbacks
        // are empty, so a failed load saves nothing and gives no message here.
        BitmapLoader.getInstance().loadBitmap(imageUrls.get(currentPosition), new BitmapLoader.Callback<Bitmap>() {

            @Override
            public void onStart(Uri uri) {

            }

            @Override
            public void onSuccess(Uri uri, Bitmap bitmap) {
                saveBitmap(ShowBigImageActivity.this, bitmap);
            }

            @Override
            public void onFailure(Uri uri, Throwable throwable) {

            }
        });
    }

    public static void saveBitmap(Context context, Bitmap bitmap) {
        // A null bitmap writes nothing and skips the broadcast and the toast.
        if (bitmap == null) {
            return;
        }
        // The file is named from FileUtils.getTimestamp() with a .jpg suffix and placed inside
        // FileUtils.getImageDir().
        String imagePath = FileUtils.getImageDir().getPath() + File.separator + FileUtils.getTimestamp() + ".jpg";
        File file = new File(imagePath);
        FileOutputStream fileOutputStream = null;
        // Any exception prints its trace and returns early, so no scan broadcast or success toast
        // is sent. The finally block still closes the stream if it was opened.
        try {
            fileOutputStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; the compressed bytes are flushed before the
            // stream is closed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // Runs on both the success and failure paths; any error while closing is swallowed
            // here.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        //发广播通知系统相册更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The saved file's file: URI is the data of the scan broadcast. The success toast is
        // reached only when the write completed without an exception.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        Toast.makeText(context, context.getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
    }

}
