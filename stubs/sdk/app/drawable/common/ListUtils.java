/*
 * Stand-in for the support SDK's collection helper (the SDK's 7.x generation is not served).
 */
package app.drawable.common;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }
}
