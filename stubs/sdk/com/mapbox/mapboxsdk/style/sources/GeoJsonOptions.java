/*
 * Stand-in for the Mapbox Maps SDK's GeoJsonOptions (com.mapbox.mapboxsdk.style.sources): the options of
 * a GeoJSON source, kept by their style-spec names as the SDK does (it is a map there too).
 */
package com.mapbox.mapboxsdk.style.sources;

import java.util.HashMap;

public class GeoJsonOptions extends HashMap<String, Object> {

    public GeoJsonOptions withLineMetrics(boolean lineMetrics) {
        this.put("lineMetrics", lineMetrics);
        return this;
    }

    public GeoJsonOptions withCluster(boolean cluster) {
        this.put("cluster", cluster);
        return this;
    }

    public GeoJsonOptions withClusterMaxZoom(int clusterMaxZoom) {
        this.put("clusterMaxZoom", clusterMaxZoom);
        return this;
    }

    public GeoJsonOptions withClusterRadius(int clusterRadius) {
        this.put("clusterRadius", clusterRadius);
        return this;
    }
}
