/*
 * Shows a web page in a WebView, using the address passed in the "url" intent extra. initListeners
 * reads the extra and hands it to loadWebUrl. That method starts the load, adds a progress client
 * that shows the loading indicator until the first page reaches 100, and adds a client that keeps
 * followed links inside the same WebView.
 */
package com.cyteren.employ.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.cyteren.employ.R;
import com.cyteren.employ.ui.base.BaseActivity;
import com.cyteren.employ.util.StatusBarUtil;

public class BannerDetailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.webView)
    WebView webView;

    private void onBackClick(View v) {
        finish();
    }

    //加载地址
    private void loadWebUrl(final String url) {
        // A null or empty address returns before either client is set, so the page stays blank and
        // no loading indicator appears.
        if (TextUtils.isEmpty(url)) return;
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress drives the indicator only while the WebView is still on the first
                // address. After a followed link the URLs differ, so the indicator is hidden even
                // at, say, 30 percent.
                if (view.getUrl() != null && view.getUrl().equals(url)) {
                    //设置加载进度显示
                    if (newProgress < 100) showLoading(true);
                    else hideLoading(true);
                } else {
                    hideLoading(true);
                }

            }
        });
        webView.setWebViewClient(new WebViewClient() {
            //设置在webView中点击打开的新网页在当前界面显示,而不跳转到新的浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link is loaded in this view and true is returned, so the system does not
                // pass the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.theme_black), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_detail;
    }

    @Override
    protected void initView() {
        back.setOnClickListener(this::onBackClick);
    }

    @Override
    protected void initListeners() {
        String url = getIntent().getStringExtra("url");
        loadWebUrl(url);
    }
}
