/*
 * Stand-in for the Mapbox Maps SDK's CameraUpdate (com.mapbox.mapboxsdk.camera): a camera move that the
 * map applies. Written plainly because the SDK can't run here.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
