/*
 * Hosts the remote registration page in a WebView and returns its outcome to LoginActivity.
 * initData binds the view, sets the title and back action, configures the WebView and loads the
 * URL from R.string.url_h5_register. It also shows a loading overlay, which H5WebViewClient
 * dismisses once the page finishes. The page talks back through JsBridge, exposed to its scripts
 * as $App. Through it the page can read the session token or close this screen with RESULT_OK,
 * optionally passing the new account id.
 */
package com.quamelio.view.activity.mine;

import android.content.Context;
import android.content.Intent;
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
import com.quamelio.common.utils.UserSession;
import com.quamelio.view.activity.common.TopBarBaseActivity;

import jiyang.ag.map.R;

public class RegisterH5Activity extends TopBarBaseActivity {
    private static final String TAG = RegisterH5Activity.class.getSimpleName();

    @BindView(R.id.webview_remote)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_remote;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Bound here inside initData because setupWebView and loadUrl below need webView before
        // this method returns.
        ButterKnife.bind(this);

        setTitleText("农户注册");
        setNavigation(R.drawable.nav_back, new ActionCallback() {
            @Override
            public void onAction() {
                RegisterH5Activity.this.finish();
            }
        });
        setupWebView();
        webView.loadUrl(getString(R.string.url_h5_register));
        LoadingUtils.showLoading(this, this.getResources().getString(R.string.loading));
    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        WebView.setWebContentsDebuggingEnabled(true);

        // The bridge object is registered under the name $App, which the page's scripts use to
        // reach the methods marked @JavascriptInterface.
        webView.addJavascriptInterface(new JsBridge(this), "$App");

        webView.setWebViewClient(new H5WebViewClient());

        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    public class JsBridge {
        private Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void backToLogin(String userId) {
            Intent intent = new Intent();
            intent.putExtra("id", userId);
            setResult(RESULT_OK, intent);
            RegisterH5Activity.this.finish();
        }

        @JavascriptInterface
        public void backToMainActivity() {
            setResult(RESULT_OK, null);
            RegisterH5Activity.this.finish();
        }

        @JavascriptInterface
        public String getToken() {
            return UserSession.getToken();
        }
    }

    private class H5WebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            // Dismisses the overlay that initData showed before loading the page.
            LoadingUtils.dismissLoading();
            super.onPageFinished(view, url);
        }

        /**
         * Returning true stops the WebView from loading the URL, while the default WebViewClient
         * returns false and lets it load in place. So only URLs that isSameSite matches against
         * the register page URL are followed here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "拦截Url:" + url);

            // 只在本页所在的站点内跳转，其他站点的页面拿不到 $App
            return !isSameSite(url, getString(R.string.url_h5_register)) || super.shouldOverrideUrlLoading(view, url);
        }
    }
}
