/*
 * Stand-in for the Mapbox Maps SDK's MapView (com.mapbox.mapboxsdk.maps). The real view loads a native
 * OpenGL renderer that can't run here (Robolectric, no GPU). This one draws nothing: it holds one
 * MapboxMap (camera, style, sources, layers and listeners), hands it to getMapAsync callbacks, tells
 * the did-finish-loading-map listeners when a style has loaded, and turns a tap into the map's click
 * listeners and a drag into a camera move told to the move listeners, as the SDK does. The lifecycle calls are accepted and do nothing else.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final MapboxMap mapboxMap;
    private final List<OnDidFinishLoadingMapListener> didFinishLoadingMapListeners = new ArrayList<>();
    private float downX;
    private float downY;
    private boolean moving;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mapboxMap = new MapboxMap(this);
        setClickable(true);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // The callback runs at once on the caller's thread; the SDK calls back later, once the map
        // is ready.
        callback.onMapReady(mapboxMap);
    }

    public void addOnDidFinishLoadingMapListener(OnDidFinishLoadingMapListener listener) {
        didFinishLoadingMapListeners.add(listener);
    }

    /** Called by the map once a style has loaded and its callbacks have run. */
    void onDidFinishLoadingMap() {
        for (OnDidFinishLoadingMapListener listener : new ArrayList<>(didFinishLoadingMapListeners)) {
            listener.onDidFinishLoadingMap();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moving && (Math.abs(event.getX() - downX) >= 10 || Math.abs(event.getY() - downY) >= 10)) {
                    moving = true;
                    mapboxMap.onMoveBegin();
                }
                if (moving) {
                    mapboxMap.onMove(downX - event.getX(), downY - event.getY());
                    downX = event.getX();
                    downY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (moving) {
                    moving = false;
                    mapboxMap.onMoveEnd();
                } else if (Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10) {
                    mapboxMap.onTap(new PointF(event.getX(), event.getY()));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnDidFinishLoadingMapListener {
        void onDidFinishLoadingMap();
    }
}
