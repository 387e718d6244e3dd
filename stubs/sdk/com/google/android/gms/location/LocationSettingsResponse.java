/*
 * Stand-in for Google Play services location (com.google.android.gms.location), which answers
 * through the Google Play services app on a device; that app isn't here (nor under Robolectric).
 * The answer to a settings check: whether a location provider is on.
 */
package com.google.android.gms.location;

public class LocationSettingsResponse {
    private final boolean locationUsable;

    LocationSettingsResponse(boolean locationUsable) {
        this.locationUsable = locationUsable;
    }
}
