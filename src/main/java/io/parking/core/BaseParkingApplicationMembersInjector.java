/*
 * Fills the application's three injected fields from providers. injectMembers asks each provider
 * for a value at call time, in the order controller injector, user id tracker, analytics, and
 * assigns the results through the static inject methods, which the component can also call
 * directly with instances it already holds. Nothing is cached here, so whether two injections
 * share an instance depends on how each provider is scoped.
 */
package io.parking.core;

import com.bluelinelabs.conductor.Controller;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.parking.core.analytics.AnalyticsTracker;
import io.parking.core.utils.crash.UserIdTracker;

import javax.inject.Provider;

/**
 * Assigns fields directly on the application, so controllerInjector, userIdTracker and analytics
 * must stay visible to this package. The DaggerApplication fields are filled by
 * DaggerApplication_MembersInjector before these.
 */
public final class BaseParkingApplicationMembersInjector implements MembersInjector<BaseParkingApplication> {
    /**
     * Providers are held rather than values, so each injectMembers call gets whatever its provider
     * returns at that moment.
     */
    private final Provider<DispatchingAndroidInjector<Controller>> controllerInjectorProvider;

    private final Provider<UserIdTracker> userIdTrackerProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public BaseParkingApplicationMembersInjector(
            Provider<DispatchingAndroidInjector<Controller>> controllerInjectorProvider,
            Provider<UserIdTracker> userIdTrackerProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.controllerInjectorProvider = controllerInjectorProvider;
        this.userIdTrackerProvider = userIdTrackerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<BaseParkingApplication> create(
            Provider<DispatchingAndroidInjector<Controller>> controllerInjectorProvider,
            Provider<UserIdTracker> userIdTrackerProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new BaseParkingApplicationMembersInjector(controllerInjectorProvider, userIdTrackerProvider,
                analyticsProvider);
    }

    /**
     * Writes straight into the package-visible field with no check, so a null argument leaves the
     * field null.
     */
    public static void injectControllerInjector(BaseParkingApplication instance,
                                                DispatchingAndroidInjector<Controller> controllerInjector) {
        instance.controllerInjector = controllerInjector;
    }

    public static void injectUserIdTracker(BaseParkingApplication instance, UserIdTracker userIdTracker) {
        instance.userIdTracker = userIdTracker;
    }

    public static void injectAnalytics(BaseParkingApplication instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * Order only matters on failure: if a provider's get() throws, the fields after it stay unset.
     */
    @Override
    public void injectMembers(BaseParkingApplication instance) {
        injectControllerInjector(instance, controllerInjectorProvider.get());
        injectUserIdTracker(instance, userIdTrackerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }
}
