/*
 * Stand-in for Google Play services location (com.google.android.gms.location), which answers
 * through the Google Play services app on a device; that app isn't here (nor under Robolectric).
 * This entry point hands out the stand-in clients, which answer from Android's own LocationManager.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public class LocationServices {
    private LocationServices() {
    }

    @NonNull
    public static FusedLocationProviderClient getFusedLocationProviderClient(@NonNull Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    @NonNull
    public static FusedLocationProviderClient getFusedLocationProviderClient(@NonNull Context context) {
        return new FusedLocationProviderClient(context);
    }

    @NonNull
    public static SettingsClient getSettingsClient(@NonNull Activity activity) {
        return new SettingsClient(activity);
    }
}
