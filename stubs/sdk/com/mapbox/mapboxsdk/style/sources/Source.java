/*
 * Stand-in for the Mapbox Maps SDK's Source (com.mapbox.mapboxsdk.style.sources): a style source with
 * an id. Written plainly because the SDK can't run here.
 */
package com.mapbox.mapboxsdk.style.sources;

import androidx.annotation.NonNull;

public abstract class Source {
    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }
}
