/*
 * Stand-in for the Mapbox Maps SDK's OnMapReadyCallback (com.mapbox.mapboxsdk.maps). The SDK can't run
 * here (native renderer); see MapView.
 */
package com.mapbox.mapboxsdk.maps;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {
    void onMapReady(@NonNull MapboxMap mapboxMap);
}
