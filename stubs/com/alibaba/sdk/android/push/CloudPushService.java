// Stand-in for Aliyun push's CloudPushService, which no reachable registry serves: registration
// only (a push service is a server that commands devices; the stand-in has none).
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
