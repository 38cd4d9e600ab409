/*
 * Sets an activity's status bar colour on API 21 and above, optionally scaled darker.
 */
package com.quamelio.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

public class StatusBarUtils2 {

    /** Colours the status bar; alpha (0-255) darkens the colour by that much. */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The bar-background flag must be on and translucency off for setStatusBarColor to
            // take effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(darken(color, alpha));
        }
    }

    private static int darken(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled by 1 - alpha/255 and truncated, keeping the colour's own alpha:
        // alpha 51 gives a = 0.8, so red 200 becomes 160, and alpha 255 gives black.
        float a = 1 - alpha / 255f;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * a),
                (int) (Color.green(color) * a), (int) (Color.blue(color) * a));
    }
}
