/*
 * Runtime permission helpers built on the support library: a one-shot request for camera and
 * storage access, and a check that every permission in an array is granted.
 */
package com.quamelio.common.utils.permission;

import android.Manifest;
import android.support.v4.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionUtils {
    /**
     * Requests all three permissions together, with request code 1, if any one is missing, and
     * does nothing when all are granted. The result comes back to the activity's
     * onRequestPermissionsResult. The cast means mContext must be an Activity or a
     * ClassCastException is thrown.
     */
    public static void requestMediaPermissions(Context mContext) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Check that all given permissions have been granted by verifying that each entry in the
     * given array is of the value {@link PackageManager#PERMISSION_GRANTED}.
     */
    public static boolean hasPermissions(Activity activity, String[] permissions) {

            // Passes its arguments unchanged to allPermissionsGranted.
            return allPermissionsGranted(activity,permissions);

    }

    /**
     * Check that all given permissions have been granted by verifying that
     * each entry in the given array is
     * of the value {@link PackageManager#PERMISSION_GRANTED}.
     *
     * @return True if all permissions have been granted ('granted'), false
     * otherwise ('denied')
     */
    public static boolean allPermissionsGranted(Activity activity ,String[]permissions) {

        // Returns false at the first permission not granted. An empty array skips the loop and
        // returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }

        return true;

    }
}
