/*
 * Stand-in for the Mapbox Maps SDK's PropertyValue (com.mapbox.mapboxsdk.style.layers): one named
 * layout or paint property of a layer. Written plainly because the SDK can't run here.
 */
package com.mapbox.mapboxsdk.style.layers;

public class PropertyValue<T> {
    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
