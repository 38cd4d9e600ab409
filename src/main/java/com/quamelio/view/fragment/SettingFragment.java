/*
 * Runs the settings screen from an XML preference resource: it shows the installed version name,
 * checks the server for an upgrade, and opens the service agreement and privacy policy pages.
 * onCreate must load the XML before initPreferences, because that method looks up four keyed
 * preferences and registers this fragment as their click handler. An update check shows a loading
 * indicator and requests upgrade info. On status 0 it compares version codes before handing off to
 * UpdateAppUtils.
 */
package com.quamelio.view.fragment;

import android.content.Context;
import retrofit2.Call;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.Log;

import com.quamelio.broadcast.SessionExpiryHandler;
import com.quamelio.common.utils.AppVersionUtils;
import com.quamelio.common.utils.LoadingUtils;
import com.quamelio.common.utils.ToastUtils;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.common.utils.net.callback.ResultCallback;
import com.quamelio.model.AppUpgrade;
import com.quamelio.model.ResponseBean;
import com.quamelio.view.activity.SettingActivity;
import com.quamelio.view.activity.WebViewActivity;
import com.update.util.UpdateAppUtils;

import jiyang.ag.map.R;

import okhttp3.ResponseBody;

public class SettingFragment extends PreferenceFragment
        implements Preference.OnPreferenceClickListener {
    private final static String TAG = SettingActivity.class.getSimpleName();

    private Context context;

    private Preference versionPreference;
    private Preference checkUpdatePreference;
    private Preference servicePolicyPreference;
    private Preference privacyPolicyPreference;

    private void initPreferences() {
        versionPreference = findPreference("key_appVersion_no");
        checkUpdatePreference = findPreference("key_appVersion_check");
        servicePolicyPreference = findPreference("key_service_policy");
        privacyPolicyPreference = findPreference("key_privacy_policy");

        // Each key must exist in pref_setting; a missing one yields a null preference and a
        // NullPointerException here or in the lines below.
        versionPreference.setSummary("V" + AppVersionUtils.getVersionName(context));

        versionPreference.setOnPreferenceClickListener(this);
        checkUpdatePreference.setOnPreferenceClickListener(this);
        servicePolicyPreference.setOnPreferenceClickListener(this);
        privacyPolicyPreference.setOnPreferenceClickListener(this);
    }

    @Override
    public Preference findPreference(CharSequence key) {
        return super.findPreference(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is stored before initPreferences because that method needs it to read the
        // version name.
        context = getActivity();
        addPreferencesFromResource(R.xml.pref_setting);
        initPreferences();
    }

    private void handleUpgradeInfo(AppUpgrade info) {
        if (info == null) {
            ToastUtils.showToast(getActivity(), "当前版本是最新版本");
            return;
        }

        // For example, installed code 5 and server code 6 start an update, while a server code of
        // 5 or lower only shows the up-to-date toast. A null server code would throw when unboxed.
        if (AppVersionUtils.getVersionCode(getActivity()) >= info.getVersionCode()) {
            ToastUtils.showToast(getActivity(), "当前版本是最新版本");
            return;
        }

        // The update is forced for any non-zero isForce. The download address and the description
        // come straight from the server response.
        UpdateAppUtils.from(getActivity())
                .checkBy(1002)
                .serverVersionCode(info.getVersionCode().intValue())
                .serverVersionName(info.getVersionName())
                .apkPath(info.getDownLoadPath())//设置 下载地址
                .showNotification(true)
                .updateInfo(info.getDes())
                .downloadBy(1003)
                .isForce(info.getIsForce() == 0 ? false : true)
                .update();
    }

    private void checkForUpdate() {
        LoadingUtils.showLoading(getActivity(), "正在检查更新...");
        HttpUtils.execute(
                HttpUtils.newGetRequest("/api/app/appupgrade/getUpgradeInfo"),
                new ResultCallback<ResponseBean<AppUpgrade>>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.i("GetLastUpdateInfo", "失败");
                        // The failure path only logs and dismisses the indicator, with no message
                        // to the user.
                        LoadingUtils.dismissLoading();
                    }

                    @Override
                    public void onSuccess(ResponseBean<AppUpgrade> data) {
                        LoadingUtils.dismissLoading();
                        Log.i("GetLastUpdateInfo", "成功");
                        // Status 0 marks success, and its data may still be null, which is treated
                        // as already up to date. Any other status goes to the shared API error
                        // handler with the server's message.
                        if (data.getStatus() == 0) {
                            handleUpgradeInfo(data.getData());
                        } else {
                            SessionExpiryHandler.handleApiError(getActivity(), data.getStatus(), data.getMsg());
                        }
                    }
                }

        );
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Clicks on the version row match no case and are simply consumed; returning true marks
        // every click as handled.
        switch (preference.getKey()) {
            case "key_appVersion_check":
                checkForUpdate();
                break;
            case "key_service_policy":
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("Url", "file:///android_asset/rose/rose_register_privacy.html");
                intent.putExtra("Title", "服务协议");
                getActivity().startActivity(intent);
                break;
            case "key_privacy_policy":
                Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                intent2.putExtra("Url", "file:///android_asset/rose/rose_privacy.html");
                intent2.putExtra("Title", "隐私政策");
                getActivity().startActivity(intent2);
                break;
        }
        return true;
    }


}
