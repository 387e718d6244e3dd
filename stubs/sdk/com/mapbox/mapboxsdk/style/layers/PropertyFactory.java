/*
 * Stand-in for the Mapbox Maps SDK's PropertyFactory (com.mapbox.mapboxsdk.style.layers): builds the
 * named layer properties, under the SDK's own property names. Only the properties the app sets.
 */
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class PropertyFactory {
    private PropertyFactory() {
    }

    public static PropertyValue<String> iconImage(String value) {
        return new PropertyValue<>("icon-image", value);
    }

    public static PropertyValue<Float> iconSize(Float value) {
        return new PropertyValue<>("icon-size", value);
    }

    public static PropertyValue<Expression> iconSize(Expression expression) {
        return new PropertyValue<>("icon-size", expression);
    }

    public static PropertyValue<Expression> textField(Expression expression) {
        return new PropertyValue<>("text-field", expression);
    }

    public static PropertyValue<Float> textSize(Float value) {
        return new PropertyValue<>("text-size", value);
    }

    /**
     * The color int is kept as given here, while the Mapbox SDK converts it to an rgba color
     * string before storing the value.
     */
    public static PropertyValue<Integer> textColor(int color) {
        return new PropertyValue<>("text-color", color);
    }

    public static PropertyValue<Boolean> textIgnorePlacement(Boolean value) {
        return new PropertyValue<>("text-ignore-placement", value);
    }

    public static PropertyValue<Float[]> textOffset(Float[] value) {
        return new PropertyValue<>("text-offset", value);
    }

    public static PropertyValue<Boolean> textAllowOverlap(Boolean value) {
        return new PropertyValue<>("text-allow-overlap", value);
    }
}
