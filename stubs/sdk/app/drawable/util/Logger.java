/*
 * Stand-in for the support SDK's logger (the SDK's 7.x generation is not served): writes to the
 * platform log.
 */
package app.drawable.util;

import android.util.Log;

public final class Logger {
    public Logger() {
    }

    public static void log(String tag, String message) {
        Log.w(tag, message);
    }

    public static void log(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
