/*
 * Shows a remote land-outline upload page in a web view and feeds it data through a JavaScript
 * object named $App: the outline and ownership strings passed in by the starting intent, plus the
 * user token. initData reads the extras, configures the web view, then loads the page behind a
 * loading dialog that the web client dismisses when the page finishes. The page ends the flow by
 * calling backToMainActivity, which returns RESULT_OK to the caller.
 */
package com.quamelio.view.activity.map;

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
import com.quamelio.common.utils.ToastUtils;
import com.quamelio.common.utils.UserSession;
import com.quamelio.view.activity.common.TopBarBaseActivity;

import jiyang.ag.map.R;

public class AreaUploadWebActivity extends TopBarBaseActivity {

    /**
     * Both are set once in initData from the "areaInfo" and "belongInfo" extras and handed to the
     * page unchanged; each stays null when its extra is missing.
     */
    private String outlineInfo;
    private String belongInfo;

    @BindView(R.id.webview_remote)
    WebView webView;

    private static final String LOG_TAG = AreaUploadWebActivity.class.getSimpleName();

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置html页面全屏宽度自适应手机屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebContentsDebuggingEnabled(true);
        // LOAD_DEFAULT lets the page reuse cached resources, unlike the warning report screen,
        // which always fetches from the network.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置JavaScriptInterface前端与后台交互接口对象
        webView.addJavascriptInterface(new AreaUploadJsBridge(this), "$App");
        // Registered before initData calls loadUrl, so the first page load already sees $App and
        // its finish dismisses the loading dialog.
        webView.setWebViewClient(new AreaUploadWebClient());
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    private class AreaUploadWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            LoadingUtils.dismissLoading();
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The return value decides navigation: true stops the web view from loading the URL,
            // so links to other sites do nothing, while same-site links get the default false and
            // load in place.
            Log.d(LOG_TAG, "拦截Url:" + url);

            // 只在本页所在的站点内跳转，其他站点的页面拿不到 $App
            return !isSameSite(url, getString(R.string.land_page_url)) || super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        setTitleText("土地描边信息上报");
        //设置点击图标返回事件
        setNavigation(R.drawable.nav_back, new TopBarBaseActivity.ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });

        // The extras are read before the page is loaded, so the bridge getters already hold their
        // values when the page's scripts ask for them.
        Intent intent = getIntent();
        if (intent != null) {
            outlineInfo = intent.getStringExtra("areaInfo");
            belongInfo = intent.getStringExtra("belongInfo");
            Log.d(LOG_TAG, "areaInfo:" + outlineInfo);
            Log.d(LOG_TAG, "belongInfo:" + belongInfo);
        }

        setupWebView();
        webView.loadUrl(getString(R.string.land_page_url));
        LoadingUtils.showLoading(this, getResources().getString(R.string.loading));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_remote;
    }


    public class AreaUploadJsBridge {
        private Context context;

        AreaUploadJsBridge(Context context) {
            this.context = context;
        }

        /**
         * 获取用户Token
         */
        @JavascriptInterface
        public String getToken() {
            return UserSession.getToken();
        }

        /**
         * 获取土地描边信息
         */
        @JavascriptInterface
        public String getOutlineInfoOfArea() {
            // Called from the web view's script bridge thread; returns whatever initData stored,
            // possibly null.
            return outlineInfo;
        }

        /**
         * 获取土地归属信息
         */
        @JavascriptInterface
        public String getBelongInfoOfArea() {
            return belongInfo;
        }

        /**
         * 显示操作信息
         */
        @JavascriptInterface
        public void showToast(final String data) {
            ToastUtils.showToast(this.context, data);
        }

        /**
         * 返回主界面
         */
        @JavascriptInterface
        public void backToMainActivity() {
            // RESULT_OK with no data tells the starting screen the upload page finished; finishing
            // closes this screen and its page.
            setResult(RESULT_OK, null);
            finish();
        }
    }
}
