/*
 * Keeps push state in a private SharedPreferences file, with static getters and setters for the
 * deviceId, userType and userTag keys. init must run before any other call, because prefs is only
 * assigned there. Writes go through apply, so they are saved asynchronously.
 */
package com.quamelio.push.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push state (device id, user type, bound tag) in its own file, so a logout's clearAll leaves it
 * and HomeActivity can still unbind the old tag.
 */
public class UserPrefs {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        // Uses the application context, so the static field never holds an Activity.
        prefs = context.getApplicationContext().getSharedPreferences("push_prefs", Context.MODE_PRIVATE);
    }

    public static void setDeviceId(String deviceId) {
        prefs.edit().putString("deviceId", deviceId).apply();
    }

    public static String getDeviceId() {
        return prefs.getString("deviceId", null);
    }

    public static void setUserType(int userType) {
        prefs.edit().putInt("userType", userType).apply();
    }

    public static int getUserType() {
        // Returns 0 when no type has been stored.
        return prefs.getInt("userType", 0);
    }

    public static void setUserTag(String tag) {
        prefs.edit().putString("userTag", tag).apply();
    }

    public static String getUserTag() {
        return prefs.getString("userTag", null);
    }
}
