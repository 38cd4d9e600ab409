/*
 * Keeps at most one blocking progress dialog, held in a static field.
 */
package com.quamelio.common.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time: showLoading replaces the one showing.
 */
public class LoadingUtils {
    private static ProgressDialog dialog;

    public static void showLoading(Context context, String msg) {
        // Dismissing first keeps an earlier dialog from being left on screen when a new one
        // replaces it.
        dismissLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        // The dialog is not cancelable, so only dismissLoading removes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
