/*
 * Main screen. onCreate styles the status bar, builds a three-tab bottom bar whose tabs each host
 * a fragment, and then starts two independent network calls. syncPushTag compares the push tag
 * stored in UserPrefs with the one derived from the user type. It then binds, or unbinds and
 * rebinds, through the server, and writes UserPrefs only after a call reports status 0.
 * checkAppUpgrade fetches upgrade data into upgradeInfo and hands it to the update dialog.
 * onResume and onPause report the screen to the analytics agent.
 */
package com.quamelio.view.activity;

import android.content.Intent;
import retrofit2.Call;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quamelio.broadcast.SessionExpiryHandler;
import com.quamelio.common.utils.StatusBarUtils2;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.RequestBuilder;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.event.EventNames;
import com.quamelio.model.AppUpgrade;
import com.quamelio.model.ResponseBean;
import com.quamelio.push.prefs.UserPrefs;
import com.quamelio.push.tag.TagNames;
import com.quamelio.view.activity.common.StatusBarActivity;
import com.quamelio.view.customview.TabInfo;
import com.quamelio.view.fragment.tab.HomeFragment;
import com.quamelio.view.fragment.tab.MessageFragment;
import com.quamelio.view.fragment.tab.MineFragment;
import com.umeng.analytics.MobclickAgent;
import com.update.util.UpdateAppUtils;

import java.util.ArrayList;
import java.util.List;

import jiyang.ag.map.R;

import okhttp3.ResponseBody;

/**
 * @desc 主界面
 */
public class HomeActivity extends StatusBarActivity {

    private static final String TAG = HomeActivity.class.getSimpleName();

    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;

    private LayoutInflater inflater;  //布局实例化
    /**
     * Looked up by the same id as tabhost, so both refer to the same view. initTabs configures it
     * through this field.
     */
    private FragmentTabHost contentTabHost; //底部Tab容器
    private List<TabInfo> tabInfos = new ArrayList<>(2); //Tab项
    /**
     * Set from the upgrade response before showUpgradeDialog reads it. It stays null until a check
     * succeeds.
     */
    private AppUpgrade upgradeInfo;

    /**
     * 创建底部Tab
     */
    private View createTabIndicator(TabInfo info) {
        // build View by tab
        View tabView = inflater.inflate(R.layout.tab_indicator, null);

        ImageView iconView = tabView.findViewById(R.id.icon_tab);
        TextView titleView = tabView.findViewById(R.id.txt_indicator);
        // The icon is set as a background, so a state-list drawable, such as the selector icons
        // passed in initTabs, follows the view's state.
        iconView.setBackgroundResource(info.getIconRes());
        titleView.setText(info.getTitleRes());
        return tabView;
    }

    /**
     * bind tag
     *
     * @param tag
     * @param deviceId
     */
    private void bindPushTag(final String tag, final String deviceId) {
        // Sends tag and deviceId as request parameters. The tag is stored locally only on status
        // 0, and failures are ignored. UserPrefs therefore keeps its old value, and the next sync
        // tries again.
        RequestBuilder request = HttpUtils.newGetRequest("/api/app/push/tag/bindTag");
        request.addParam("tag", tag);
        request.addParam("deviceId", deviceId);
        HttpUtils.execute(request, new ResultCallback<ResponseBean<String>>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
            }

            @Override
            public void onSuccess(ResponseBean<String> response) {
                if (response.getStatus() == 0) {
                    // bind success
                    UserPrefs.setUserTag(tag);
                }
            }
        });
    }


    /**
     * unbind tag
     *
     * @param unbindTag
     * @param tag
     * @param deviceId
     */
    private void unbindPushTag(String unbindTag, final String tag, final String deviceId) {
        // Unbinds the old tag. Only after the server answers status 0 does it clear the stored tag
        // and bind the new one, and chaining in the callback keeps the bind from running before
        // the unbind succeeds. Example: stored a and wanted b gives unbind a, then bind b, and
        // UserPrefs then holds b.
        RequestBuilder request = HttpUtils.newGetRequest("/api/app/push/tag/unbindTag");
        request.addParam("tag", unbindTag);
        request.addParam("deviceId", deviceId);
        HttpUtils.execute(request, new ResultCallback<ResponseBean<String>>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseBean<String> response) {
                if (response.getStatus() == 0) {
                    // unbind success;
                    UserPrefs.setUserTag(null);

                    // binding
                    bindPushTag(tag, deviceId);
                }
            }
        });
    }

    /**
     * 初始化Tab栏
     */
    private void initTabs() {
        // The order here fixes the tab indices, so tab 0, selected below, is the home fragment.
        TabInfo tab1 = new TabInfo(HomeFragment.class, R.string.tab_title_home,
                R.drawable.selector_icon_home);
        TabInfo tab2 = new TabInfo(MessageFragment.class, R.string.tab_title_message,
                R.drawable.selector_icon_message);
        TabInfo tab3 = new TabInfo(MineFragment.class, R.string.tab_title_mine,
                R.drawable.selector_icon_mine);

        tabInfos.add(tab1);
        tabInfos.add(tab2);
        tabInfos.add(tab3);

        // init
        inflater = LayoutInflater.from(this);

        // 实例化TabHost对象，得到TabHost
        contentTabHost = findViewById(android.R.id.tabhost);
        // setup must come before addTab. The support fragment manager places the tab fragments in
        // the container R.id.realtabcontent.
        contentTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        for (TabInfo info : tabInfos) {
            // Each tab's tag is its localized title string, and that is the value the change
            // listener receives.
            TabHost.TabSpec tabSpec = contentTabHost.newTabSpec(getString(info.getTitleRes()));
            tabSpec.setIndicator(createTabIndicator(info));
            contentTabHost.addTab(tabSpec, info.getFragmentClass(), null);
        }

        contentTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE); // 去掉分割线

        // 默认显示的Tab
        contentTabHost.setCurrentTab(0);

        contentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tag) {
                if (tag.equals("首页")) {//不需要任何改变
                } else if (tag.equals("消息")) {
                } else if (tag.equals("我的")) {
                }
            }
        });
    }

    /**
     * 检查更新
     */
    private void checkAppUpgrade() {
        // The dialog is shown only on status 0. Any other status goes to SessionExpiryHandler with
        // the server's code and message, and a transport failure is only logged.
        RequestBuilder request = HttpUtils.newGetRequest("/api/app/appupgrade/getUpgradeInfo");
        HttpUtils.execute(request, new ResultCallback<ResponseBean<AppUpgrade>>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                Log.i("GetLastUpdateInfo", "失败");
            }

            @Override
            public void onSuccess(ResponseBean<AppUpgrade> response) {
                Log.i("GetLastUpdateInfo", "成功");
                if (response.getStatus() == 0) {
                    upgradeInfo = response.getData();
                    showUpgradeDialog();
                } else {
                    SessionExpiryHandler.handleApiError(HomeActivity.this, response.getStatus(), response.getMsg());
                }
            }
        });
    }

    /**
     * 显示升级对话框
     */
    private void showUpgradeDialog() {
        // isForce maps 0 to false and any other value to true. The version code, name, download
        // path and description all come from the server response.
        if (upgradeInfo != null) {
            UpdateAppUtils.from(HomeActivity.this)
                    .checkBy(1002)
                    .serverVersionCode(upgradeInfo.getVersionCode().intValue())
                    .serverVersionName(upgradeInfo.getVersionName())
                    .apkPath(upgradeInfo.getDownLoadPath())
                    .showNotification(true)
                    .updateInfo(upgradeInfo.getDes())
                    .downloadBy(1003)
                    .isForce(upgradeInfo.getIsForce().intValue() == 0 ? false : true)
                    .update();
        }
    }

    /**
     * sync tag
     */
    private void syncPushTag() {
        String deviceId = UserPrefs.getDeviceId();
        int userType = UserPrefs.getUserType();
        String userTag = UserPrefs.getUserTag();

        // Nothing happens without a device id or when the user type is 0. Otherwise, an empty
        // stored tag leads to a plain bind, a differing tag to unbind then bind, and a matching
        // tag to no request at all.
        if (!TextUtils.isEmpty(deviceId) && userType != 0) {
            if (TextUtils.isEmpty(userTag)) {
                // 绑定
                bindPushTag(TagNames.toTagName(userType), deviceId);
            } else {
                if (!userTag.equals(TagNames.toTagName(userType))) { // 不同，可能切换过了
                    // 解除绑定, 再重新绑定
                    unbindPushTag(userTag, TagNames.toTagName(userType), deviceId);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        StatusBarUtils2.setColor(this, getResources().getColor(R.color.main_color), 0);

        ButterKnife.bind(this);
        // These flags let content draw behind the status bar and ask for dark status icons. The
        // transparent color applied next goes with that layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //状态栏颜色设置成透明
        StatusBarUtils2.setColor(this, ContextCompat.getColor(this, R.color.transparent), 0);

        // The sync and upgrade requests started after this run independently and may complete in
        // either order.
        initTabs(); //初始化底部

        //同步更改tag
        syncPushTag();

        //检测更新
        checkAppUpgrade();

        // Records the home-open event with the Umeng analytics agent each time the activity is
        // created, including after recreation.
        MobclickAgent.onEvent(this, EventNames.openHomeEvent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onResume are paired so the analytics agent can measure how long this screen
        // is in front.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
