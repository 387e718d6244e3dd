/*
 * Stand-in for Mapbox's MoveGestureDetector (mapbox-android-gestures, com.mapbox.android.gestures), the
 * pan gesture that the Maps SDK hands to MapboxMap.OnMoveListener. The Maps SDK can't run here, and the
 * app reads nothing from the detector, so this is only its type.
 */
package com.mapbox.android.gestures;

public class MoveGestureDetector {
}
