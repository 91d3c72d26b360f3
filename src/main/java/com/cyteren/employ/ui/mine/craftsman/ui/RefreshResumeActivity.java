/*
 * Shows how many resume refreshes the user has left and lets them spend one or share an invite.
 * initView creates the FlushCountPresenter with a RefreshCallback and wires the three click
 * handlers, and initListeners asks the presenter for the count. The callback caches the count in
 * flushCount and renders it through showFlushCount. A refresh click calls presenter.flush(); its
 * outcome arrives in onResultCode, which on success decrements the cached count locally instead of
 * reloading it. The presenter is only assigned in initView, so that must have run before
 * initListeners or any click.
 */
package com.cyteren.employ.ui.mine.craftsman.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.FlushCountBean;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.mine.craftsman.contract.FlushCountCallbacks;
import com.cyteren.employ.ui.mine.craftsman.presenter.FlushCountPresenter;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.StatusBarUtil;

/**
 * Suppresses the lint check for setText calls that build text by concatenation, as showFlushCount
 * does with the count.
 */
@SuppressLint("SetTextI18n")
public class RefreshResumeActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.refreshCount)
    TextView refreshCount;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.noResult)
    INoResult noResult;

    private FlushCountPresenter presenter;
    /**
     * Last count received from the presenter. It stays null until the first successful load and is
     * decremented in place after each successful refresh.
     */
    private FlushCountBean flushCount;

    /**
     * Only starts the request; the outcome is reported through RefreshCallback.onResultCode.
     */
    private void onRefreshClick(View view) {
        presenter.flush();
    }

    /**
     * A null result is ignored and the previous text stays. With flushtimes 3 the view shows "3"
     * and the free-refresh label. With 0 or any negative value it shows "0" and the paid-refresh
     * label instead.
     */
    private void showFlushCount(FlushCountBean result) {
        if (null == result) {
            return;
        }
        if (result.flushtimes > 0) {
            refreshCount.setText(result.flushtimes + "");
            refresh.setText("刷新简历");
        } else {
            refreshCount.setText("0");
            refresh.setText("使用1美贝刷新");
        }
    }

    private void onShareClick(View view) {
        shareInvite();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Receives presenter results. As an inner class it updates this activity's views and the
     * shared flushCount field directly.
     */
    private class RefreshCallback implements FlushCountCallbacks.Listener {

        @Override
        public void onFlushCountLoaded(FlushCountBean result) {
            // A null result is treated as a network failure: the empty-state view and a toast are
            // shown, and any previously cached count is kept.
            if (null == result) {
                noResult.setVisibility(View.VISIBLE);
                showToast("网络连接异常");
                return;
            }
            flushCount = result;
            showFlushCount(result);
        }

        @Override
        public void onResultCode(int code) {
            // Code 0 means the refresh succeeded, 1 means the balance is too low, and any other
            // code is a generic failure. Example: with flushtimes 2, success turns it into 1 and
            // the view shows "1". A paid refresh from 0 takes the cached value to -1, which still
            // displays as "0" because showFlushCount only prints positive counts.
            switch (code) {
                case 0:
                    showToast("已刷新");
                    // If the count was never loaded, nothing is decremented and showFlushCount
                    // returns early on null, so only the toast appears.
                    if (null != flushCount) {
                        --flushCount.flushtimes;
                    }
                    showFlushCount(flushCount);
                    break;
                case 1:
                    showToast("美贝不足，分享可得美贝");
                    break;
                default:
                    showToast("刷新失败");
                    break;
            }
        }
    }

    /**
     * Weibo gets the QR-code drawable passed as a resource id, with an empty second text argument.
     * Every other platform gets the app icon decoded into a Bitmap.
     */
    private void shareInvite() {
        ShareDialog dialog = new ShareDialog(this);
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onComplete(Platform platform) {
                if (platform == Platform.WEIBO) {
                    ShareManager.getInstance().shareImageResource(RefreshResumeActivity.this, "https://admin.talentapp.example/index.php/share/invite",
                            "", "我正在星途招工招聘员工，这里有美业最全的职位！点击下方二维码下载星途招工APP", R.drawable.iv_qr_code, "星途招工-美业人自己的人才服务社区",
                            platform);
                } else {
                    // The icon is decoded again on each share, on the thread running the dialog
                    // callback.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                    ShareManager.getInstance().shareWithBitmap(RefreshResumeActivity.this, "https://admin.talentapp.example/index.php/share/invite",
                            "我正在星途招工招聘员工，这里有美业最全的职位！", bitmap, "星途招工-美业人自己的人才服务社区", platform);
                }
            }
        });
        dialog.showSafely();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_resume;
    }

    @Override
    protected void initView() {
        // The callback must exist before the presenter is built, and the click handlers rely on
        // the presenter being set.
        presenter = new FlushCountPresenter(new RefreshCallback());
        back.setOnClickListener(view -> onBackClick(view));
        share.setOnClickListener(view -> onShareClick(view));
        refresh.setOnClickListener(view -> onRefreshClick(view));
    }

    @Override
    protected void initListeners() {
        // Starts the initial count load; the result arrives in onFlushCountLoaded.
        presenter.loadFlushCount();
    }
}
