/*
 * Shows one article from the found list in a WebView, with share and like counters below it, and
 * reports the final counters back to the list when the user leaves. initListeners reads the
 * article id, list position, page index and list bean from the launching intent and asks
 * FoundDetailPresenter for the detail; DetailCallback then loads the page URL and binds the
 * counters. Like and unlike go through FoundDetailVotePresenter into LoveCallback, and a
 * successful share goes through ContentActionPresenter into onBaseResult. Each of these counter
 * changes is mirrored into refreshBean, which postRefreshAndFinish posts on EventBus for both the
 * on-screen back button and the system back key.
 */
package com.cyteren.employ.ui.community.found;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.FoundBean;
import com.cyteren.employ.bean.FoundDetailBean;
import com.cyteren.employ.bean.FoundRefreshBean;
import com.cyteren.employ.bean.MessageCode;
import com.cyteren.employ.bean.MessageEvent;
import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.bean.RefreshBean;
import com.cyteren.employ.bean.ShareNumberBean;
import com.cyteren.employ.dialog.ShareDialog;
import com.cyteren.employ.share.Platform;
import com.cyteren.employ.share.ShareManager;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.ui.community.controller.callbacks.BaseResultCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.FoundDetailCallbacks;
import com.cyteren.employ.ui.community.controller.callbacks.FoundDetailNumberCallbacks;
import com.cyteren.employ.ui.community.controller.impl.ContentActionPresenter;
import com.cyteren.employ.ui.community.controller.impl.FoundDetailPresenter;
import com.cyteren.employ.ui.community.controller.impl.FoundDetailVotePresenter;
import com.cyteren.employ.ui.widget.IException;
import com.cyteren.employ.ui.widget.INoResult;
import com.cyteren.employ.util.FilterOptions;
import com.cyteren.employ.util.StatusBarUtil;
import com.cyteren.employ.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class FoundDetailActivity extends BaseActivity implements BaseResultCallbacks.BaseResultListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.shareCount)
    TextView shareCount;
    @BindView(R.id.love)
    LinearLayout love;
    @BindView(R.id.loveCount)
    TextView loveCount;
    @BindView(R.id.loveIcon)
    ImageView loveIcon;
    @BindView(R.id.noResult)
    INoResult noResult;
    @BindView(R.id.iException)
    IException iException;
    private FoundBean foundBean;
    private FoundDetailPresenter detailPresenter;
    /**
     * Row index and tab page index from the intent, defaulting to -1; they are only echoed back in
     * the refresh event so the matching list page can find the row.
     */
    private int position;
    private int pageIndex;
    /**
     * Latest counters and like state, seeded from the loaded detail and updated after each
     * successful like, unlike and share; the list copies these values onto its row.
     */
    private RefreshBean refreshBean = new RefreshBean();
    private FoundDetailVotePresenter loveController;
    private ContentActionPresenter shareController;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_found_detail;
    }

    @Override
    protected void initView() {
        // The presenters are created here because initListeners uses detailPresenter, so initView
        // has to run before it.
        loveController = new FoundDetailVotePresenter(new LoveCallback());
        detailPresenter = new FoundDetailPresenter(new DetailCallback());
        back.setOnClickListener(this::onBackClick);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
    }

    @Override
    protected void initListeners() {
        shareController = new ContentActionPresenter(this);
        // A missing extra leaves id at -1, and that value is still passed to the presenter.
        int id = getIntent().getIntExtra("id", -1);
        position = getIntent().getIntExtra("position", -1);
        pageIndex = getIntent().getIntExtra("pageIndex", -1);
        // This list bean, not the loaded detail, supplies the id, title and introduction used when
        // sharing.
        foundBean = (FoundBean) getIntent().getSerializableExtra("foundBean");
        detailPresenter.load(id);
    }

    private void onShareClick(View view) {
        showShareDialog();
    }

    private void bindDetail(FoundDetailBean content) {
        // Counters go through FilterOptions.formatCount here, while onBaseResult writes the share
        // number as a plain String.valueOf.
        shareCount.setText(FilterOptions.getInstance().formatCount(content.shareno));
        loveCount.setText(FilterOptions.getInstance().formatCount(content.loveno));
        loveIcon.setImageResource(content.loved == 1 ? R.mipmap.btn_community_fabulous_selected : R.mipmap.btn_community_fabulous);
        // The listener is rebound on every bind so the click closure holds the latest bean;
        // onLoveClick then sends like when loved is 0 and unlike otherwise, keeping the request in
        // step with the icon.
        love.setOnClickListener(v -> onLoveClick(content, v));
        share.setOnClickListener(this::onShareClick);
    }

    private void onLoveClick(FoundDetailBean content, View v) {
        if (content.loved == 0) {
            loveController.like(content);
        } else {
            loveController.dislike(content);
        }
    }

    private void onBackClick(View view) {
        postRefreshAndFinish();
    }


    @Override
    public void onBackPressed() {
        postRefreshAndFinish();
    }

    private void loadWebPage(final String url) {
        // An empty or null URL leaves the WebView blank and installs neither client.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The spinner is tied to the URL first requested: while the WebView is on that URL
                // it stays until progress reaches 100, and once the WebView has moved to another
                // URL or has none it is hidden at once.
                if (view.getUrl() != null) {
                    if (view.getUrl().equals(url)) {
                        if (newProgress < 100) {
                            showLoading(true);
                        } else {
                            hideLoading(true);
                        }
                    } else {
                        hideLoading(true);
                    }
                } else {
                    hideLoading(true);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside
                // this WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    // Sends the updated counters back to the list page, then closes this screen.
    private void postRefreshAndFinish() {
        // FoundSceneFragment applies the event only when its own pageIndex matches and position
        // lies inside its list, so the -1 defaults refresh nothing.
        EventBus.getDefault().post(new MessageEvent(MessageCode.FOUND_VIEW, new FoundRefreshBean(position, pageIndex, refreshBean)));
        finish();
    }

    private class LoveCallback implements FoundDetailNumberCallbacks.FoundDetailNumberListener {

        @Override
        public void onFoundDetailLiked(int err, NumberBean numberBean, FoundDetailBean foundBean) {
            String response = "";
            switch (err) {
                case -1:
                    response = "点赞失败";
                    break;
                case 0:
                case 1:
                    foundBean.loveno = numberBean.num;
                    foundBean.loved = 1;
                    refreshBean.lovono=numberBean.num;
                    refreshBean.loved=1;
                    bindDetail(foundBean);
                    response = "已点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(response);
        }

        @Override
        public void onFoundDetailShared(int err, NumberBean numberBean, FoundDetailBean foundBean) {
            String response = "";
            switch (err) {
                case -1:
                    response = "取消点赞失败";
                    break;
                case 0:
                case 1:
                    foundBean.loveno = numberBean.num;
                    foundBean.loved = 0;
                    refreshBean.lovono=numberBean.num;
                    refreshBean.loved=0;
                    bindDetail(foundBean);
                    response = "取消点赞";
                    break;
                default:
                    return;
            }
            ToastUtils.showToastIfEnabled(response);
        }
    }

    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(FoundDetailActivity.this);
        shareDialog.setListener(new ShareDialog.ShareListener() {

            @Override
            public void onComplete(Platform platform) {
                // Weibo gets the bundled QR-code drawable as its image; every other platform gets
                // the decoded app icon with the article introduction as description.
                if (platform == Platform.WEIBO) {
                    ShareManager.getInstance().shareImageResource(FoundDetailActivity.this, "https://admin.hiring.example/api/v3/share/article?article_id=" + foundBean.id, "", foundBean.title, R.drawable.iv_qr_code, "", platform);
                } else {
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                    ShareManager.getInstance().shareWithBitmap(FoundDetailActivity.this, "https://admin.hiring.example/api/v3/share/article?article_id=" + foundBean.id, foundBean.title, bmp, foundBean.introduce, platform);
                }
            }
        });
        shareDialog.showSafely();
        // The listener is held by the ShareManager singleton; after a successful share it calls
        // praise with 2, and since ContentActionPresenter was built with this activity as listener
        // the answer comes back through onBaseResult.
        ShareManager.getInstance().setPlatformListener(new ShareManager.PlatformListener() {
            @Override
            public void onShareSuccess(Platform platform) {
                shareController.praise(foundBean, 2);
            }
        });
    }

    private class DetailCallback implements FoundDetailCallbacks.FoundDetailListener {

        @Override
        public void onFoundDetailLoaded(FoundDetailBean foundDetailBean, int err) {
            switch (err) {
                case -1:
                    showToast("网络连接异常");
                    noResult.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    refreshBean.loved = foundDetailBean.loved;
                    refreshBean.lovono = foundDetailBean.loveno;
                    refreshBean.shareno = foundDetailBean.shareno;
                    refreshBean.lookno = foundDetailBean.lookno;
                    loadWebPage(foundDetailBean.url);
                    bindDetail(foundDetailBean);
                    break;
                case 1:
                    iException.setMessage("该文章已删除");
                    iException.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared here so a share that completes after this screen is gone no longer calls praise
        // through it.
        ShareManager.getInstance().setPlatformListener(null);
        super.onDestroy();
    }

    @Override
    public void onBaseResult(BaseResult<Object> res) {
        // The result data is cast to ShareNumberBean; the new count also goes into refreshBean so
        // the list receives it on exit.
        int shareno = ((ShareNumberBean) res.data).getShareno();
        refreshBean.shareno = shareno;
        shareCount.setText(String.valueOf(shareno));
    }

    @Override
    public void onRequestFinished() {

    }
}
