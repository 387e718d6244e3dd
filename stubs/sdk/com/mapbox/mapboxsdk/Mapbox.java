/*
 * Stand-in for the Mapbox Maps SDK's entry point (com.mapbox.mapboxsdk.Mapbox). The real SDK loads a
 * native renderer that can't run here; this one only keeps the context and the access token it is given.
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;
    private final Context context;
    private final String accessToken;

    private Mapbox(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox(context.getApplicationContext(), accessToken);
        }
        return instance;
    }
}
