/*
 * Shows the operation guide by loading the URL from the url_h5_help string into a WebView, under a
 * titled top bar with a back arrow. The page can call back into the activity through the $App
 * JavaScript object, either to close the screen with RESULT_OK or to show a toast. A loading
 * indicator is shown once loading starts and dismissed when the page finishes. Navigation to other
 * sites is kept out of the WebView.
 */
package com.quamelio.view.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamelio.common.utils.LoadingUtils;
import com.quamelio.common.utils.ToastUtils;
import com.quamelio.view.activity.common.TopBarBaseActivity;

import jiyang.ag.map.R;

/**
 * @desc 操作指南H5页面（直接加载远程URL）
 */

public class PdfHelpH5Activity extends TopBarBaseActivity {

    private static final String TAG = PdfHelpH5Activity.class.getSimpleName();

    @BindView(R.id.webview_remote)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_remote;
    }

    /**
     * Web端回调App端类，类名不重要，方法名必要
     */
    public class JsBridge {
        private Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        //$App.需要执行的函数
        @JavascriptInterface
        public void backToMainActivity() {
            PdfHelpH5Activity.this.setResult(Activity.RESULT_OK, null);
            PdfHelpH5Activity.this.finish();
        }

        //$App.需要执行的函数
        @JavascriptInterface
        public void showToast(String msg) {
            ToastUtils.showToast(context, msg);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitleText("操作指南"); //标题
        setNavigation(R.drawable.nav_back, new ActionCallback() {
            @Override
            public void onAction() {
                PdfHelpH5Activity.this.finish();
            }
        });

        // The WebView, including the $App bridge, must be configured before loadUrl so the first
        // page already sees it.
        initWebView();

        webView.loadUrl(getString(R.string.url_h5_help));
        //开始加载
        LoadingUtils.showLoading(this, getResources().getString(R.string.loading));
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE fetches the guide from the network every time instead of from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        WebView.setWebContentsDebuggingEnabled(true);

        webView.addJavascriptInterface(new JsBridge(this), "$App"); //JS和Java交互
        webView.setWebViewClient(new PageLoadClient());
        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        //设置背景色
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 私有类，设置WebView的默认操作
     */
    private class PageLoadClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL. A link whose site differs
            // from the guide page's, as decided by isSameSite, is therefore dropped, while
            // same-site links fall through to default handling.
            Log.d(TAG, "拦截Url:" + url);
            // 只在本页所在的站点内跳转，其他站点的页面拿不到 $App
            return !isSameSite(url, getString(R.string.url_h5_help)) || super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            //停止加载
            LoadingUtils.dismissLoading();
            super.onPageFinished(view, url);
        }
    }
}
