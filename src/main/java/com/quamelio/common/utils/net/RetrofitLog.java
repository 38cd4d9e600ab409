/*
 * Logging wrapper for the network code that writes to Logcat only while enabled is true. Overloads
 * without a tag use "TAG_RETROFIT", and overloads without a message pass an empty one.
 */
package com.quamelio.common.utils.net;

import android.util.Log;

public class RetrofitLog {
    /**
     * Off by default, public and mutable, so any code can switch network logging on at runtime.
     */
    public static boolean enabled = false;

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
    public static void error(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.e(tag, msg, tr);
        }
    }

    public static void error(String tag, Throwable tr) {
        error(tag, "", tr);
    }

    public static void error(Throwable tr) {
        error(TAG, "", tr);
    }

    private static final String TAG = "TAG_RETROFIT";

}
