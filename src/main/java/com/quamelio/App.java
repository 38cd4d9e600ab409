/*
 * Sets up the app-wide singletons once per process start, before any screen uses them, then
 * registers with the push service. The push registration reports back through a callback, and only
 * its success branch stores the device id.
 */
package com.quamelio;

import android.app.Application;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.quamelio.common.utils.PreferenceHelper;
import com.quamelio.common.utils.net.HttpUtils;
import com.quamelio.push.prefs.UserPrefs;

import jiyang.ag.map.R;

/**
 * Readies what the screens read as ready: the preferences, the HTTP layer and the push device id.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // PreferenceHelper.getInstance returns null until this runs, so it must come before
        // anything that reads preferences.
        PreferenceHelper.init(this);
        UserPrefs.init(this);
        HttpUtils.init(this, getString(R.string.base_url));
        initPush();
    }

    private void initPush() {
        PushServiceFactory.init(this);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                UserPrefs.setDeviceId(pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
    }
}
