/*
 * Stand-in for the Mapbox Maps SDK's LocationComponent (com.mapbox.mapboxsdk.location): shows the
 * user's location on the map. This one draws nothing (the SDK's native renderer can't run here); it
 * keeps whether it was activated and enabled, and its camera and render modes.
 */
package com.mapbox.mapboxsdk.location;

import androidx.annotation.NonNull;

public final class LocationComponent {
    private LocationComponentActivationOptions activationOptions;
    private boolean enabled;
    private int cameraMode = 8;
    private int renderMode = 18;

    public void activateLocationComponent(@NonNull LocationComponentActivationOptions activationOptions) {
        this.activationOptions = activationOptions;
    }

    public void setLocationComponentEnabled(boolean isEnabled) {
        if (activationOptions == null) {
            throw new IllegalStateException("The LocationComponent has to be activated with one of the "
                    + "LocationComponent#activateLocationComponent overloads before any other methods are invoked.");
        }
        this.enabled = isEnabled;
    }

    /**
     * No activation check here, unlike the SDK, which throws on this call before activation.
     */
    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }
}
