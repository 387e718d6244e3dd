/*
 * Stand-in for the support SDK's holder of the application context (the SDK's 7.x generation is not
 * served): the SDK's pieces reach the app's context and the SDK's own parts through it.
 */
package app.drawable.util;

import android.app.Application;
import android.content.Context;

public final class AppContextHolder {
    private static Context context;

    private AppContextHolder() {
    }

    public static synchronized void init(Application application) {
        context = application;
    }

    public static synchronized void set(Context applicationContext) {
        context = applicationContext;
    }

    public static synchronized Context get() {
        return context;
    }
}
