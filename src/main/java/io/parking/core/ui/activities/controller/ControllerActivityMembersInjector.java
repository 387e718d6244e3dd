/*
 * Dagger members injector that sets a ControllerActivity's mainNavigationEventHandler field.
 * create wraps a Provider of AppNavigator, and injectMembers passes one navigator from it to the
 * static setter, which can also be called directly.
 */
package io.parking.core.ui.activities.controller;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class ControllerActivityMembersInjector implements MembersInjector<ControllerActivity> {
    private final Provider<AppNavigator> navigatorProvider;

    public ControllerActivityMembersInjector(Provider<AppNavigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<ControllerActivity> create(Provider<AppNavigator> navigatorProvider) {
        return new ControllerActivityMembersInjector(navigatorProvider);
    }

    public static void injectMainNavigationEventHandler(ControllerActivity instance, AppNavigator navigator) {
        instance.mainNavigationEventHandler = navigator;
    }

    @Override
    public void injectMembers(ControllerActivity instance) {
        // The provider is queried once for each injected activity, not once per injector.
        injectMainNavigationEventHandler(instance, navigatorProvider.get());
    }
}
