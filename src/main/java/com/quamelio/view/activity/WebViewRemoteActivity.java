/*
 * Loads a fixed remote page named by a string resource and exposes a JavaScript bridge to it under
 * the name "$App". Through the bridge, page scripts can show a toast, read the current session
 * token, close this activity and fetch a fixed list of outline coordinates as JSON.
 * RemoteWebViewClient blocks any navigation that isSameSite rejects against the start URL.
 */
package com.quamelio.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.quamelio.common.utils.ToastUtils;
import com.quamelio.common.utils.UserSession;
import com.quamelio.view.activity.common.TopBarBaseActivity;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

public class WebViewRemoteActivity extends TopBarBaseActivity {

    private static final String TAG = WebViewRemoteActivity.class.getSimpleName();
    @BindView(R.id.webview_remote)
    WebView webView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitleText("测试webview");
        setNavigation(R.drawable.nav_back, new ActionCallback() {
            @Override
            public void onAction() {
                WebViewRemoteActivity.this.finish();
            }
        });
        initWebSettings();
        webView.loadUrl(getString(R.string.url_h5_remote));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_remote;
    }

    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
         //Chrome 远程调试
        // 在谷歌中输入：chrome://inspect/#devices 打开查看工具，选择远程设备进行调试
        WebView.setWebContentsDebuggingEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Created as an inner-class instance so that bridge methods can call this activity's
        // finish; page scripts reach it as $App.
        webView.addJavascriptInterface(this.new JsBridge(this), "$App");
        webView.setWebViewClient(new RemoteWebViewClient());
        // Enables DOM storage, so page scripts can use localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
    }

    public class JsBridge {
        private Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        /**
         * 显示Toast
         *
         * @param msg
         */
        @JavascriptInterface //JS所调用函数上必须要添加@JavascriptInterface
        public void showToast(String msg) {
            ToastUtils.showToast(context, msg);
        }

        @JavascriptInterface
        public String getToken() {
            // Hands the session token to the calling page script as a plain string.
            return UserSession.getToken();
        }


        /**
         * 回到主界面
         */
        @JavascriptInterface
        public void backToMainActivity() {
            // Calls the enclosing activity's finish, which closes this screen.
            finish();
        }

        /**
         * 获取区域范围坐标
         */
        @JavascriptInterface
        public String getOutlineInfoOfArea() {

            // Six fixed points in insertion order, serialised by Gson into a JSON array with one
            // object per point; the list is rebuilt on every call.
            List<LatLng> outLineLats = new ArrayList<>();

            LatLng lat1 = new LatLng(34.785990770526574, 117.3095259863437);
            LatLng lat2 = new LatLng(34.785385528104385, 117.3089908856544);
            LatLng lat3 = new LatLng(34.7847802856822, 117.30845578496508);
            LatLng centerLat = new LatLng(34.78478359003255, 117.30942205074615);
            LatLng lat5 = new LatLng(34.784786894382904, 117.31038831652724);
            LatLng lat6 = new LatLng(34.78538883245474, 117.30995715143547);
            outLineLats.add(lat1);
            outLineLats.add(lat2);
            outLineLats.add(lat3);
            outLineLats.add(centerLat);
            outLineLats.add(lat5);
            outLineLats.add(lat6);
            Gson gson = new Gson();
            return gson.toJson(outLineLats);
        }
    }

    private class RemoteWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns true, so the WebView does not load the URL, whenever isSameSite rejects it
            // against url_h5_remote; otherwise the default handling decides.
            Log.d(TAG, "拦截Url:" + url);
            // 只在本页所在的站点内跳转，其他站点的页面拿不到 $App
            return !isSameSite(url, getString(R.string.url_h5_remote)) || super.shouldOverrideUrlLoading(view, url);
        }
    }
}
