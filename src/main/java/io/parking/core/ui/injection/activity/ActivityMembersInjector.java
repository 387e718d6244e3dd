/*
 * Injects a TermsController with an AppNavigator, stored as navigationEventHandler, and with a
 * TermsViewModel. The providers are kept from construction and are queried only inside
 * injectMembers, with one get per field per call.
 */
package io.parking.core.ui.injection.activity;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;
import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<TermsController> {
    private final Provider<AppNavigator> navigationEventHandlerProvider;

    private final Provider<TermsViewModel> viewModelProvider;

    public ActivityMembersInjector(
            Provider<AppNavigator> navigationEventHandlerProvider,
            Provider<TermsViewModel> viewModelProvider) {
        this.navigationEventHandlerProvider = navigationEventHandlerProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<TermsController> create(
            Provider<AppNavigator> navigationEventHandlerProvider,
            Provider<TermsViewModel> viewModelProvider) {
        return new ActivityMembersInjector(navigationEventHandlerProvider, viewModelProvider);
    }

    public static void injectNavigationEventHandler(TermsController instance, AppNavigator navigator) {
        // A direct assignment, so navigationEventHandler must be reachable from this package and
        // typed to accept an AppNavigator.
        instance.navigationEventHandler = navigator;
    }

    public static void injectViewModel(TermsController instance, TermsViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    @Override
    public void injectMembers(TermsController instance) {
        // The navigator is fetched and assigned before the view model. If the navigator's provider
        // throws, this call leaves both fields untouched.
        injectNavigationEventHandler(instance, navigationEventHandlerProvider.get());
        injectViewModel(instance, viewModelProvider.get());
    }
}
