/*
 * Hosts a remote warning-report page in a web view and backs it with native services: a one-shot
 * high-accuracy location fix, an image picker that offers the camera or the gallery, and a
 * JavaScript object named $App that hands the page the token, the user's real name and the last
 * fix. initData configures the web view, loads the page behind a loading dialog, installs the file
 * chooser, starts location and requests media permissions. A file input on the page goes through
 * onShowFileChooser, the chooser activity and onActivityResult, which hands the picked or captured
 * image back through the saved callback.
 */
package com.quamelio.view.activity.gov;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.quamelio.common.utils.LoadingUtils;
import com.quamelio.common.utils.ToastUtils;
import com.quamelio.common.utils.UserSession;
import com.quamelio.common.utils.permission.PermissionUtils;
import com.quamelio.view.activity.common.TopBarBaseActivity;

import java.io.File;
import java.util.UUID;

import jiyang.ag.map.R;

public class WarningUploadH5Activity extends TopBarBaseActivity {

    //视图控件初始化
    @BindView(R.id.webview_remote)
    WebView webView;

    /**
     * Holds the page's pending file request between onShowFileChooser and onActivityResult; null
     * when none is waiting.
     */
    private ValueCallback<Uri[]> filePathCallback = null;

    /**
     * Request code that ties the chooser result in onActivityResult back to the pending callback.
     */
    private int fileChooserRequestCode = 1;

    /**
     * The file: URI of the file the camera was told to write to; onActivityResult falls back to it
     * when the result intent carries no data URI.
     */
    private String cameraFileUrl = "";

    private static final String LOG_TAG = WarningUploadH5Activity.class.getSimpleName();

    /**
     * Written by the location listener and read by the page through getInitLocation; both stay
     * null until the first successful fix.
     */
    public Double longitude;
    public Double latitude;

    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    //声明定位回调监听器
    public AMapLocationListener locationListener = new WarningUploadLocationListener();
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;

    /**
     * 地图定位监听器回调函数
     */
    private class WarningUploadLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location or a nonzero error code leaves the coordinates unchanged, so
            // getInitLocation keeps returning the previous fix or an empty string.
            if (null != location) {

                //errCode等于0代表定位成功，其他的为定位失败
                if(location.getErrorCode() == 0){
                    Log.e("位置：", location.getAddress());
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    }

    //初始化定位
    private void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        locationOption.setOnceLocation(true);
        //获取最近精度最高的一次定位结果
        locationOption.setOnceLocationLatest(true);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        //设置是否允许模拟位置
        locationOption.setMockEnable(false);
        //关闭缓存机制
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置html页面全屏宽度自适应手机屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebContentsDebuggingEnabled(true);
        // LOAD_NO_CACHE makes every load fetch the report page and its resources from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置JavaScriptInterface前端与后台交互接口对象
        webView.addJavascriptInterface(new WarningUploadJsBridge(this), "$App");
        // Registered before initData calls loadUrl, so the first page load already sees $App and
        // its finish dismisses the loading dialog.
        webView.setWebViewClient(new WarningUploadWebClient());
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    private class WarningUploadWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            // Closes the loading dialog shown in initData once any page finishes loading.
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
            return !isSameSite(url, getString(R.string.warning_report_url)) || super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * 设置文件选择
     */
    private void setupFileChooser() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
                // Only one file request can be pending; answering the previous one with null lets
                // that input finish as cancelled before the new callback replaces it.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;

                Intent intent = createChooserIntent();

                startActivityForResult(intent, fileChooserRequestCode);
                // Returning true tells the web view the app will answer the callback itself, which
                // onActivityResult does.
                return true;
            }
        });
    }

    /**
     * 设置可选Intent
     */
    private Intent createChooserIntent() {
        // Example: the photo path becomes the external storage root plus /DCIM/Camera/ plus a
        // random UUID and .jpg, and cameraFileUrl is that absolute path prefixed with "file:".
        String extPath = Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DCIM + "/Camera/";
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output file is prepared only when some app can handle the image capture intent.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            //生成文件名，拍照文件存储
            File photoFile = new File(extPath + generateFileName() + ".jpg");

            // Continue only if no file with this name exists yet
            if (!photoFile.exists()) {
                cameraFileUrl = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                //如果文件已存在，则设置拍照空
                takePictureIntent = null;
            }
        }

        // The camera intent goes in as an extra initial option, so the chooser shows it beside the
        // apps that answer the gallery request; with no camera intent the array is empty and only
        // those apps appear.
        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Limits gallery picks to images that can be opened as a stream.
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        return chooserIntent;
    }

    /**
     * 生成文件名
     */
    private String generateFileName() {
        // A random UUID makes a clash with an existing photo practically impossible, so the exists
        // check rarely drops the camera option.
        return UUID.randomUUID().toString();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        setTitleText("上报预警信息");
        //设置点击图标返回事件
        setNavigation(R.drawable.nav_back, new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });

        // The web view must have its settings, bridge and client before loadUrl so the first load
        // sees $App and later dismisses the loading dialog.
        setupWebView();
        webView.loadUrl(getString(R.string.warning_report_url));
        LoadingUtils.showLoading(this, getResources().getString(R.string.loading));
        setupFileChooser();

        // Location runs alongside the page load; until it answers, getInitLocation returns an
        // empty string.
        initLocation();

        PermissionUtils.requestMediaPermissions(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_remote;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == fileChooserRequestCode) {
            Uri[] result = null;
            // A cancelled or failed pick leaves result null, which the page receives as no file
            // chosen.
            if (resultCode == RESULT_OK) {
                // The camera may answer with an intent that carries no data: the photo is then in
                // the output file.
                if (intent == null || intent.getDataString() == null) {
                    if (cameraFileUrl != null) {
                        result = new Uri[]{Uri.parse(cameraFileUrl)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        result = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            // The callback is answered exactly once and cleared, so the next onShowFileChooser
            // finds no pending request.
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        webView.removeAllViews();
        webView.destroy();
        // Releases the location client created in initLocation.
        locationClient.onDestroy();
        super.onDestroy();
    }

    public class WarningUploadJsBridge {
        /**
         * The activity itself, passed in by setupWebView; used only to show toasts.
         */
        private Context context;

        WarningUploadJsBridge(Context context) {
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
         * 获取责任人姓名（真实姓名）
         */
        @JavascriptInterface
        public String getUserName() {
            return UserSession.getRealName();
        }

        /**
         * 获取初始位置
         */
        @JavascriptInterface
        public String getInitLocation() {
            // Example: a fix at longitude 117.5 and latitude 36.25 gives "117.5,36.25", longitude
            // first; before any successful fix the page gets "".
            return longitude != null && latitude != null ? longitude + "," + latitude : "";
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
            // RESULT_OK with no data tells the starting screen the page finished its report;
            // finishing closes this screen and its page.
            setResult(RESULT_OK, null);
            finish();
        }
    }
}
