/*
 * Stand-in for the Mapbox Maps SDK's MapboxMap (com.mapbox.mapboxsdk.maps). The real map is drawn by a
 * native renderer that can't run here. This one keeps the camera, the style (its images, sources and
 * layers), the location component and the listeners it is given, and calls them as the SDK does:
 * style callbacks once a style is set, camera-idle listeners after each camera change, click listeners
 * on a tap, move listeners on a drag. queryRenderedFeatures answers from the GeoJSON points of the style's symbol layers that lie
 * within a few pixels of the point; it doesn't cluster, so layers with a filter (the cluster layers)
 * hold no features.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MapboxMap {
    private static final float TAP_TOLERANCE_PX = 24f;

    private final MapView mapView;
    private final Projection projection;
    private final LocationComponent locationComponent = new LocationComponent();
    private final List<OnCameraIdleListener> cameraIdleListeners = new ArrayList<>();
    private final List<OnMoveListener> moveListeners = new ArrayList<>();
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private final List<Style.OnStyleLoaded> awaitingStyle = new ArrayList<>();
    private CameraPosition cameraPosition = CameraPosition.DEFAULT;
    private Style style;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this, mapView);
    }

    @NonNull
    public Projection getProjection() {
        return projection;
    }

    @NonNull
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(@NonNull CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
        // Idle listeners run before this returns; the SDK reports idle later, once the renderer
        // has settled the camera.
        onCameraIdle();
    }

    /** No animation is drawn here: the camera lands on the target at once, then the map is idle. */
    public void animateCamera(@NonNull CameraUpdate update, int durationMs) {
        setCameraPosition(update.getCameraPosition(this));
    }

    @Nullable
    public Style getStyle() {
        return style;
    }

    public void getStyle(@NonNull Style.OnStyleLoaded onStyleLoaded) {
        if (style != null) {
            onStyleLoaded.onStyleLoaded(style);
        } else {
            awaitingStyle.add(onStyleLoaded);
        }
    }

    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        // The style is ready at once and every callback runs before setStyle returns; the SDK
        // loads the style asynchronously and calls back afterwards.
        style = new Style(builder);
        if (callback != null) {
            callback.onStyleLoaded(style);
        }
        List<Style.OnStyleLoaded> waiting = new ArrayList<>(awaitingStyle);
        awaitingStyle.clear();
        for (Style.OnStyleLoaded onStyleLoaded : waiting) {
            onStyleLoaded.onStyleLoaded(style);
        }
        mapView.onDidFinishLoadingMap();
    }

    @NonNull
    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    public void addOnCameraIdleListener(@NonNull OnCameraIdleListener listener) {
        cameraIdleListeners.add(listener);
    }

    public void addOnMoveListener(@NonNull OnMoveListener listener) {
        moveListeners.add(listener);
    }

    public void addOnMapClickListener(@NonNull OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    @NonNull
    public List<Feature> queryRenderedFeatures(@NonNull PointF coordinates, @Nullable String... layerIds) {
        List<Feature> found = new ArrayList<>();
        if (style == null) {
            return found;
        }
        List<String> wanted = layerIds == null || layerIds.length == 0 ? null : Arrays.asList(layerIds);
        for (Layer layer : style.layers()) {
            if (!(layer instanceof SymbolLayer) || (wanted != null && !wanted.contains(layer.getId()))) {
                continue;
            }
            SymbolLayer symbolLayer = (SymbolLayer) layer;
            if (symbolLayer.getFilter() != null) {
                continue;
            }
            Source source = style.getSource(symbolLayer.getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            for (Feature feature : ((GeoJsonSource) source).querySourceFeatures(null)) {
                if (!(feature.geometry() instanceof Point)) {
                    continue;
                }
                Point point = (Point) feature.geometry();
                PointF at = projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
                // A point counts as hit within 24 px on both axes, whatever the icon's size; the
                // SDK tests the drawn symbol.
                if (Math.abs(at.x - coordinates.x) <= TAP_TOLERANCE_PX && Math.abs(at.y - coordinates.y) <= TAP_TOLERANCE_PX) {
                    found.add(feature);
                }
            }
        }
        return found;
    }

    void onTap(PointF point) {
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapClickListener listener : new ArrayList<>(mapClickListeners)) {
            if (listener.onMapClick(latLng)) {
                return;
            }
        }
    }

    void onMoveBegin() {
        for (OnMoveListener listener : new ArrayList<>(moveListeners)) {
            listener.onMoveBegin(new MoveGestureDetector());
        }
    }

    /** The finger moved by dx,dy pixels: the map follows it, so the camera's target moves the other way. */
    void onMove(float dx, float dy) {
        LatLng target = projection.fromScreenLocation(new PointF(mapView.getWidth() / 2f + dx, mapView.getHeight() / 2f + dy));
        cameraPosition = new CameraPosition.Builder().target(target).zoom(cameraPosition.zoom)
                .tilt(cameraPosition.tilt).bearing(cameraPosition.bearing).build();
        for (OnMoveListener listener : new ArrayList<>(moveListeners)) {
            listener.onMove(new MoveGestureDetector());
        }
    }

    void onMoveEnd() {
        for (OnMoveListener listener : new ArrayList<>(moveListeners)) {
            listener.onMoveEnd(new MoveGestureDetector());
        }
        onCameraIdle();
    }

    private void onCameraIdle() {
        for (OnCameraIdleListener listener : new ArrayList<>(cameraIdleListeners)) {
            listener.onCameraIdle();
        }
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMoveListener {
        void onMoveBegin(@NonNull MoveGestureDetector detector);

        void onMove(@NonNull MoveGestureDetector detector);

        void onMoveEnd(@NonNull MoveGestureDetector detector);
    }

    public interface OnMapClickListener {
        boolean onMapClick(@NonNull LatLng point);
    }
}
