/*
 * Stand-in for the Mapbox Maps SDK's SymbolLayer (com.mapbox.mapboxsdk.style.layers): icons and text
 * drawn from a source's features. It keeps its source id, filter and properties (see Layer).
 */
package com.mapbox.mapboxsdk.style.layers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class SymbolLayer extends Layer {
    private final String sourceId;
    private Expression filter;

    public SymbolLayer(String layerId, String sourceId) {
        super(layerId);
        this.sourceId = sourceId;
    }

    @NonNull
    public String getSourceId() {
        return sourceId;
    }

    public void setFilter(@NonNull Expression filter) {
        this.filter = filter;
    }

    @Nullable
    public Expression getFilter() {
        return filter;
    }

    @NonNull
    public SymbolLayer withProperties(@NonNull PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
