/*
 * Stand-in for the Mapbox Maps SDK's Layer (com.mapbox.mapboxsdk.style.layers): a style layer with an id
 * and the properties set on it, kept by name. Nothing is drawn (the native renderer can't run here).
 */
package com.mapbox.mapboxsdk.style.layers;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {
    private final String id;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();

    protected Layer(String id) {
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setProperties(@NonNull PropertyValue<?>... properties) {
        for (PropertyValue<?> property : properties) {
            this.properties.put(property.name, property);
        }
    }
}
