/*
 * Stand-in for the Mapbox marker-view plugin's MarkerViewManager (com.mapbox.mapboxsdk.plugins.markerview),
 * which places Android views over the map. It belongs with the Maps SDK, which can't run here; the app
 * only creates one, so this keeps the map view and map it is given.
 */
package com.mapbox.mapboxsdk.plugins.markerview;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class MarkerViewManager {
    private final MapView mapView;
    private final MapboxMap mapboxMap;

    public MarkerViewManager(MapView mapView, MapboxMap mapboxMap) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
    }
}
