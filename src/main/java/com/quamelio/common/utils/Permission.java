/*
 * Groups the fine and coarse location permissions for a single runtime request.
 */
package com.quamelio.common.utils;

import android.Manifest;

public class Permission {
    public static final String[] ACCESS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
}
