/*
 * Stand-in for Google Play services location (com.google.android.gms.location), which answers
 * through the Google Play services app on a device; that app isn't here (nor under Robolectric).
 * This client answers from Android's own LocationManager: the last location is the newest last-known
 * fix of its providers, and updates are the LocationManager's updates passed on as LocationResults.
 * A test feeds locations through Robolectric's shadow of the LocationManager.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final Context context;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    @NonNull
    public Task<Location> getLastLocation() {
        Location newest = null;
        LocationManager manager = locationManager();
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return Tasks.forResult(newest);
    }

    @SuppressLint("MissingPermission")
    @NonNull
    public Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull final LocationCallback callback,
                                             @Nullable Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                List<Location> locations = Collections.singletonList(location);
                callback.onLocationResult(LocationResult.create(locations));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        listeners.put(callback, listener);
        // Unlike the fused provider, which blends sources, this stub uses one provider: GPS for
        // PRIORITY_HIGH_ACCURACY, the network provider for any other priority, and GPS when the
        // device lists no such provider.
        String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationManager manager = locationManager();
        if (!manager.getAllProviders().contains(provider)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        // The fastest interval becomes the minimum time between updates, so the request's interval
        // is ignored, and there is no distance filter.
        manager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener,
                looper != null ? looper : Looper.getMainLooper());
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> removeLocationUpdates(@NonNull LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager().removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
