/*
 * Stand-in for the Mapbox Maps SDK's GeoJsonSource (com.mapbox.mapboxsdk.style.sources): keeps the
 * GeoJSON features it is given (the GeoJSON types are the served mapbox-sdk-geojson ones), so that the
 * map stand-in can answer queries from them. Nothing is drawn (the native renderer can't run here).
 */
package com.mapbox.mapboxsdk.style.sources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoJsonSource extends Source {
    /**
     * Options are only stored: no clustering is done, unlike the SDK.
     */
    private final GeoJsonOptions options;
    private List<Feature> features = new ArrayList<>();

    public GeoJsonSource(String id) {
        this(id, null, null);
    }

    public GeoJsonSource(String id, FeatureCollection features, GeoJsonOptions options) {
        super(id);
        this.options = options;
        setGeoJson(features);
    }

    public void setGeoJson(@Nullable FeatureCollection featureCollection) {
        List<Feature> list = featureCollection == null ? null : featureCollection.features();
        features = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void setGeoJson(@NonNull Feature feature) {
        features = new ArrayList<>(Collections.singletonList(feature));
    }

    /** The features the source holds now; the filter is not evaluated here. */
    @NonNull
    public List<Feature> querySourceFeatures(@Nullable Expression filter) {
        return Collections.unmodifiableList(features);
    }
}
