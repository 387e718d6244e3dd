/*
 * Stand-in for Mapbox's PermissionsManager (mapbox-android-core, com.mapbox.android.core.permissions),
 * which comes with the Maps SDK that can't run here. Only the check the app calls: whether a location
 * permission is granted, answered from Android's own permission check.
 */
package com.mapbox.android.core.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionsManager {
    private PermissionsManager() {
    }

    public static boolean areLocationPermissionsGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
