/*
 * Stand-in for the Mapbox Maps SDK's Projection (com.mapbox.mapboxsdk.maps): converts between map
 * coordinates and view pixels, here with the Web Mercator formula over the map's camera and the view's
 * size (512 px tiles, as Mapbox's zoom levels count), because the native renderer can't run here.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Projection {
    private static final double TILE_SIZE = 512;
    private final MapboxMap mapboxMap;
    private final MapView mapView;

    Projection(MapboxMap mapboxMap, MapView mapView) {
        this.mapboxMap = mapboxMap;
        this.mapView = mapView;
    }

    /**
     * Tilt and bearing are ignored here; the SDK's projection accounts for them.
     */
    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double scale = TILE_SIZE * Math.pow(2, camera.zoom);
        double x = worldX(latLng.getLongitude()) - worldX(camera.target.getLongitude());
        double y = worldY(latLng.getLatitude()) - worldY(camera.target.getLatitude());
        return new PointF((float) (mapView.getWidth() / 2.0 + x * scale),
                (float) (mapView.getHeight() / 2.0 + y * scale));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double scale = TILE_SIZE * Math.pow(2, camera.zoom);
        double x = worldX(camera.target.getLongitude()) + (point.x - mapView.getWidth() / 2.0) / scale;
        double y = worldY(camera.target.getLatitude()) + (point.y - mapView.getHeight() / 2.0) / scale;
        double longitude = x * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, longitude);
    }

    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
