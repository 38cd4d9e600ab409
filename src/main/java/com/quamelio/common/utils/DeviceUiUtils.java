/*
 * Small window helpers: a reflection-based dark-icon status bar switch for MIUI builds, and hiding
 * the soft keyboard for a view or a window token.
 */
package com.quamelio.common.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DeviceUiUtils {

    /** MIUI's own dark-icon status bar flag; does nothing off MIUI. */
    public static void setMiuiDarkStatusBar(Window window, boolean dark) {
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int flag = field.getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The call takes a value and a mask; with the flag as mask, a value of 0 clears the
            // flag and the flag itself sets it.
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
        } catch (Exception e) {
            // not MIUI
        }
    }

    public static void hideKeyboard(Context context, View view) {
        hideKeyboardFromBinder(context, view.getWindowToken());
    }

    public static void hideKeyboardFromBinder(Context context, IBinder token) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, and then the hide is skipped.
        if (imm != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }
}
