/*
 * Stand-in for Google Play services location (com.google.android.gms.location), which answers
 * through the Google Play services app on a device; that app isn't here (nor under Robolectric).
 * What a client calls with new locations.
 */
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
