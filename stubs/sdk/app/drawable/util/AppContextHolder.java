/*
 * Stand-in for the support SDK's holder of the application context (the SDK's 7.x generation is not
 * served): the SDK's pieces reach the app's context and the SDK's own parts through it.
 */
package app.drawable.util;

import android.app.Application;
import android.content.Context;

import app.core.common.Analytics;
import app.core.common.Delegate;
import app.core.common.LocaleProvider;

public final class AppContextHolder {
    private static Context context;
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private final Analytics analytics = new Analytics();
    private final LocaleProvider localeProvider = new LocaleProvider();
    private final Delegate delegate = new Delegate();

    private AppContextHolder() {
    }

    /**
     * The SDK's core, made on first use.
     */
    public static app.drawable.core.Core getCore() {
        return CoreHolder.CORE;
    }

    private static final class CoreHolder {
        static final app.drawable.core.Core CORE = new app.drawable.core.Core();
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

    /** The SDK's parts that the conversation screen reaches. */
    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public LocaleProvider getLocaleProvider() {
        return localeProvider;
    }

    public Delegate getDelegate() {
        return delegate;
    }
}
