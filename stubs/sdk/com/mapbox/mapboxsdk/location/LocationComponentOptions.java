/*
 * Stand-in for the Mapbox Maps SDK's LocationComponentOptions (com.mapbox.mapboxsdk.location): how the
 * user's location is drawn on the map. It keeps the options the app sets; nothing is drawn (the SDK's
 * native renderer can't run here).
 */
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class LocationComponentOptions {
    private final float elevation;
    private final int foregroundDrawable;

    LocationComponentOptions(Builder builder) {
        this.elevation = builder.elevation;
        this.foregroundDrawable = builder.foregroundDrawable;
    }

    @NonNull
    public static Builder builder(@NonNull Context context) {
        // The context is ignored here; the SDK's builder starts from its default style's values.
        return new Builder();
    }

    public static class Builder {
        private float elevation;
        private int foregroundDrawable;

        Builder() {
        }

        @NonNull
        public Builder elevation(float elevation) {
            this.elevation = elevation;
            return this;
        }

        @NonNull
        public Builder foregroundDrawable(@DrawableRes int foregroundDrawable) {
            this.foregroundDrawable = foregroundDrawable;
            return this;
        }

        @NonNull
        public LocationComponentOptions build() {
            return new LocationComponentOptions(this);
        }
    }
}
