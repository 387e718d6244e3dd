/*
 * Stand-in for Mapbox's MoveGestureDetector (mapbox-android-gestures, com.mapbox.android.gestures), the
 * pan gesture that the Maps SDK hands to MapboxMap.OnMoveListener. The Maps SDK can't run here; this
 * only carries the focal point of the move.
 */
package com.mapbox.android.gestures;

import android.graphics.PointF;

public class MoveGestureDetector {
    private final PointF focalPoint;

    public MoveGestureDetector(PointF focalPoint) {
        this.focalPoint = focalPoint;
    }

    public PointF getFocalPoint() {
        return focalPoint;
    }
}
