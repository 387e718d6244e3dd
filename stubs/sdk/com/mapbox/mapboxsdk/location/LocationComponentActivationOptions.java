/*
 * Stand-in for the Mapbox Maps SDK's LocationComponentActivationOptions (com.mapbox.mapboxsdk.location):
 * what the location component is activated with (context, style, options). Written plainly because the
 * SDK can't run here.
 */
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.Style;

public class LocationComponentActivationOptions {
    private final Context context;
    private final Style style;
    private final LocationComponentOptions locationComponentOptions;

    LocationComponentActivationOptions(Builder builder) {
        this.context = builder.context;
        this.style = builder.style;
        this.locationComponentOptions = builder.locationComponentOptions;
    }

    @NonNull
    public static Builder builder(@NonNull Context context, @NonNull Style fullyLoadedMapStyle) {
        return new Builder(context, fullyLoadedMapStyle);
    }

    public static class Builder {
        private final Context context;
        private final Style style;
        private LocationComponentOptions locationComponentOptions;

        Builder(Context context, Style style) {
            this.context = context;
            this.style = style;
        }

        public Builder locationComponentOptions(LocationComponentOptions locationComponentOptions) {
            this.locationComponentOptions = locationComponentOptions;
            return this;
        }

        /**
         * The SDK's build() throws when the style is not fully loaded; this stub builds without
         * that check and accepts any style it was given, null included.
         */
        public LocationComponentActivationOptions build() {
            return new LocationComponentActivationOptions(this);
        }
    }
}
