/*
 * Stand-in for the Mapbox Maps SDK's Style (com.mapbox.mapboxsdk.maps): the loaded map style with the
 * images, sources and layers added to it. Nothing is drawn (the SDK's native renderer can't run here);
 * they are kept in order so that MapboxMap can answer queries from them.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {
    private final String uri;
    private final Map<String, Bitmap> images = new LinkedHashMap<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Layer> layers = new LinkedHashMap<>();

    Style(Builder builder) {
        this.uri = builder.uri;
    }

    public void addImage(@NonNull String name, @NonNull Bitmap bitmap) {
        images.put(name, bitmap);
    }

    public void addSource(@NonNull Source source) {
        if (sources.containsKey(source.getId())) {
            // Here IllegalStateException; the SDK throws CannotAddSourceException.
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public void addLayer(@NonNull Layer layer) {
        if (layers.containsKey(layer.getId())) {
            // Here IllegalStateException; the SDK throws CannotAddLayerException.
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
        layers.put(layer.getId(), layer);
    }

    @Nullable
    public Layer getLayer(@NonNull String id) {
        return layers.get(id);
    }

    @Nullable
    public Source getSource(String id) {
        return sources.get(id);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(@NonNull String id) {
        return (T) sources.get(id);
    }

    List<Layer> layers() {
        return new ArrayList<>(layers.values());
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(@NonNull Style style);
    }

    public static class Builder {
        private String uri;

        public Builder fromUri(@NonNull String url) {
            this.uri = url;
            return this;
        }
    }
}
