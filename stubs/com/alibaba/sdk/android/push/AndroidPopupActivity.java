// Stand-in for Aliyun push's AndroidPopupActivity, which no reachable registry serves:
// the activity a push notification opens. It reads the notification's "title", "summary" and
// "extParams" (a JSON object of the extra map) from its Intent and hands them to onSysNoticeOpened
// before the subclass's onCreate goes on.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> extMap = new HashMap<>();
        String extParams = getIntent().getStringExtra("extParams");
        if (extParams != null) {
            try {
                JSONObject json = new JSONObject(extParams);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    extMap.put(key, json.optString(key));
                }
            } catch (JSONException ignored) {
                // A malformed extra map is passed on empty.
            }
        }
        onSysNoticeOpened(getIntent().getStringExtra("title"), getIntent().getStringExtra("summary"), extMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
