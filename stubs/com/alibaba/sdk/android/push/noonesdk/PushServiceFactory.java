// Stand-in for Aliyun push's PushServiceFactory, which no reachable registry serves: registering
// hands back at once a device id, a random UUID made once and kept in the SharedPreferences "push_stub".
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("push_stub", Context.MODE_PRIVATE);
    }

    public static CloudPushService getCloudPushService() {
        return new CloudPushService() {
            @Override
            public void register(Context context, CommonCallback callback) {
                if (prefs == null) init(context);
                if (!prefs.contains("deviceId")) {
                    prefs.edit().putString("deviceId", UUID.randomUUID().toString().replace("-", "")).apply();
                }
                callback.onSuccess("success");
            }

            @Override
            public String getDeviceId() {
                return prefs == null ? null : prefs.getString("deviceId", null);
            }
        };
    }
}
