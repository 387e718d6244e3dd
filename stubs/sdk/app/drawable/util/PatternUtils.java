/*
 * Stand-in for the support SDK's text patterns (the SDK's 7.x generation is not served): the
 * pattern of a web link, as Android defines it.
 */
package app.drawable.util;

import android.util.Patterns;

import java.util.regex.Pattern;

public final class PatternUtils {

    private PatternUtils() {
    }

    public static Pattern getLinkPattern() {
        return Patterns.WEB_URL;
    }
}
