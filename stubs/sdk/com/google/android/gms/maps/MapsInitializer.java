/*
 * Stand-in for the Google Maps SDK for Android (com.google.android.gms:play-services-maps), whose map
 * view is drawn by the Google Play services app on a device; that app isn't here (nor under Robolectric).
 * Initialising needs nothing here; it answers success (ConnectionResult.SUCCESS, 0) as the SDK does
 * when Play services are present.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return 0;
    }
}
