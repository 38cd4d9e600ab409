/*
 * Shows a short toast by posting it to the main looper, so callers on any thread can use it.
 */
package com.quamelio.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    /** Safe from any thread (the WebView bridges call it off the main thread). */
    public static void showToast(Context context, final String msg) {
        // The application context outlives the caller, so a toast posted after an activity closes
        // still has a valid context.
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
