/*
 * Stand-in for Google Play services location (com.google.android.gms.location), which answers
 * through the Google Play services app on a device; that app isn't here (nor under Robolectric).
 * The locations one update brings, oldest first.
 */
package com.google.android.gms.location;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    @NonNull
    public static LocationResult create(@Nullable List<Location> locations) {
        return new LocationResult(locations == null ? Collections.<Location>emptyList() : new ArrayList<>(locations));
    }

    @Nullable
    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
