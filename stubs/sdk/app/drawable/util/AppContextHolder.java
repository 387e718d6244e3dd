/*
 * Stand-in for the support SDK's holder of the application context (the SDK's 7.x generation is not
 * served): the SDK's pieces reach the app's context and the SDK's own parts through it.
 */
package app.drawable.util;

import android.app.Application;
import android.content.Context;

import app.drawable.core.Core;

public final class AppContextHolder {
    private static Context context;
    private static Core core;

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

    /**
     * The SDK's core, made on first use.
     */
    public static synchronized Core getCore() {
        if (core == null) {
            core = new Core();
        }
        return core;
    }
}
