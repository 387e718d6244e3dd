/*
 * Stand-in for the support SDK's string helpers (the SDK's 7.x generation is not served).
 */
package app.drawable.common;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * True for null and for text that holds only white space.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
