/*
 * Stand-in for the Mapbox Maps SDK's CameraUpdateFactory (com.mapbox.mapboxsdk.camera). Written plainly
 * because the SDK can't run here.
 */
package com.mapbox.mapboxsdk.camera;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return mapboxMap -> cameraPosition;
    }
}
