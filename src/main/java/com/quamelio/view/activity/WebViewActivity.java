/*
 * Shows a web page whose address and title come from the "Url" and "Title" intent extras, with a
 * loading indicator until the page finishes or fails. The inner WebViewClient ends the indicator,
 * and hides the WebView and shows the no-network layout when the main page fails to load or
 * navigation targets a login page. initData binds views, configures the WebView and attaches the
 * client before loading, so the first load is already watched.
 */
package com.quamelio.view.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamelio.common.utils.StatusBarUtils;
import com.quamelio.common.utils.LoadingUtils;
import com.quamelio.view.activity.common.TopBarBaseActivity;

import jiyang.ag.map.R;

public class WebViewActivity extends TopBarBaseActivity {

    private static final String TAG = WebViewActivity.class.getSimpleName();

    @BindView(R.id.activity_web_view_mainWv)
    public WebView webView;
    @BindView(R.id.layoutNoNet)
    RelativeLayout layoutNoNet;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Bound here rather than in onCreate; webView and layoutNoNet are used right below.
        ButterKnife.bind(this);
        StatusBarUtils.setLightStatusBar(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra("Url");
        String title = intent.getStringExtra("Title");
        setToolbarHidden(true);
        setTitleText(title);
        setBackNavigation(new ActionCallback() {
            @Override
            public void onAction() {
                WebViewActivity.this.finish();
            }
        });
        initWebSettings();
        webView.setWebViewClient(new LoginInterceptWebViewClient());
        webView.loadUrl(url);
        // Shown after the load starts; the client dismisses it when the page finishes, on a
        // main-frame error or on a certificate error.
        LoadingUtils.showLoading(this, getResources().getString(R.string.loading));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Every load goes to the network, and the cache is not used for this page.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    private class LoginInterceptWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            LoadingUtils.dismissLoading();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // 图片、脚本等子资源失败时页面照常显示，只有主页面失败才显示无网络
            if (!request.isForMainFrame()) return;
            LoadingUtils.dismissLoading();
            view.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            layoutNoNet.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "拦截Url:" + url);
            // Any URL containing "login.html" anywhere, e.g. a redirect to
            // ".../login.html?from=x", is blocked: returning true keeps the WebView from loading
            // it, and the no-network layout is shown in its place.
            if (url.contains("login.html")) {
                view.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                layoutNoNet.setVisibility(View.VISIBLE);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Only the loading indicator is cleared here; the no-network layout is not shown for
            // certificate errors.
            LoadingUtils.dismissLoading();
            // Reject pages whose certificate fails validation
            handler.cancel();
        }
    }

}
