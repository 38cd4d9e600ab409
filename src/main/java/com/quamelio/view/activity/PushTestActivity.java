/*
 * Opens from a tapped push notification and shows its warning detail as HTML. The push SDK base
 * class delivers the notification through onSysNoticeOpened, which saves the id and pushType
 * extras. onCreate styles the status bar and toolbar and sets up the WebView. loadPushWarnings
 * then posts those two values to the server and renders the first returned entry.
 */
package com.quamelio.view.activity;

import android.graphics.Color;
import android.os.Build;
import retrofit2.Call;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.quamelio.common.utils.DeviceUiUtils;
import com.quamelio.common.utils.LoadingUtils;
import com.quamelio.common.utils.StatusBarUtils2;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.RequestBuilder;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.ResponseBean;
import com.quamelio.model.push.WarningNoticeEntity;

import java.util.List;
import java.util.Map;

import jiyang.ag.map.R;

import okhttp3.ResponseBody;

/**
 * @desc 处理推送的页面
 */

public class PushTestActivity extends AndroidPopupActivity {

    private static final String TAG = PushTestActivity.class.getSimpleName();

    private String title = "通知";
    private String content = "";
    /**
     * Within this class, these are assigned only in onSysNoticeOpened. They are read by
     * loadPushWarnings, which sends whatever they hold when it runs.
     */
    public String pushId;
    public String pushType;

    @BindView(R.id.webView)
    public WebView webView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tvPushName)
    TextView tvPushName;

    /**
     * 点击通知将调用此方法
     *
     * @param title   标题
     * @param summary 内容
     * @param map     额外参数
     */
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> map) {
        this.title = title;
        content = summary;

        // A key missing from the extras yields null here.
        pushId = map.get("id");
        pushType = map.get("pushType");
        Log.d(TAG, "onSysNoticeOpened");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        // Status bar coloring is applied only above KitKat, while the MIUI dark-icon call below
        // runs on every version.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) { //沉浸式
            //控制状态栏文字与图标的颜色
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtils2.setColor(this, ContextCompat.getColor(this, R.color.main_color), 0);
        }
        //控制状态栏文字与图标的颜色
        DeviceUiUtils.setMiuiDarkStatusBar(getWindow(), true);

        // The framework Toolbar is installed as the action bar, so its navigation icon arrives in
        // onOptionsItemSelected as android.R.id.home. The action bar title display is switched
        // off.
        setActionBar(toolbar);
        getActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.nav_back));
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        toolbar.setTitle("预警通知");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); //5.0默认不支持https跳http问题
        }
        loadPushWarnings();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Always returns false, even after finishing on the home item, so normal menu processing
        // continues.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return false;
    }

    /**
     * @desc 拉取网络数据
     */
    private void loadPushWarnings() {
        //开始加载
        LoadingUtils.showLoading(this, getResources().getString(R.string.loading));
        RequestBuilder request = HttpUtils.newPostRequest("/api/app/pushWarning/getPushWarningList");
        request.addParam("id", pushId);
        request.addParam("pushType", pushType);
        HttpUtils.execute(request, new ResultCallback<ResponseBean<List<WarningNoticeEntity>>>() {

            // Calling super runs the base callback's failure handling before the indicator is
            // dismissed.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                super.onFailure(call, throwable);
                //停止加载
                LoadingUtils.dismissLoading();
            }

            @Override
            public void onSuccess(ResponseBean<List<WarningNoticeEntity>> response) {
                //停止加载
                LoadingUtils.dismissLoading();
                // Only status 0 with a non-empty list changes the screen. In that case the name
                // and HTML of the first entry are shown and any further entries are ignored;
                // otherwise the page stays blank.
                if (response.getStatus() == 0) {
                    List<WarningNoticeEntity> data = response.getData();
                    if(data!=null && data.size() >0) {
                        tvPushName.setText(data.get(0).getPushName());
                        // A null base URL makes the WebView use about:blank as the base, so
                        // relative resources in the content do not resolve to any site.
                        webView.loadDataWithBaseURL(null, data.get(0).getPushContent(), "text/html", "utf-8", null);
                    }
                }
            }
        });
    }

}
