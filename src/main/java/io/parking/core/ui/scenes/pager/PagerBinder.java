/*
 * Injects a PagerActivity's mainNavigationEventHandler and viewModel fields from two Providers.
 * injectMembers asks each provider once, the navigator first and then the view model, and passes
 * the results through the static setters, which callers may also use directly.
 */
package io.parking.core.ui.scenes.pager;

import dagger.MembersInjector;

import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class PagerBinder implements MembersInjector<PagerActivity> {
    private final Provider<AppNavigator> navigatorProvider;

    private final Provider<PagerViewModel> viewModelProvider;

    public PagerBinder(Provider<AppNavigator> navigatorProvider, Provider<PagerViewModel> viewModelProvider) {
        this.navigatorProvider = navigatorProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<PagerActivity> create(Provider<AppNavigator> navigatorProvider,
            Provider<PagerViewModel> viewModelProvider) {
        return new PagerBinder(navigatorProvider, viewModelProvider);
    }

    /**
     * The AppNavigator is stored in the field named mainNavigationEventHandler; nothing here
     * checks for null.
     */
    public static void injectMainNavigationEventHandler(PagerActivity activity, AppNavigator navigator) {
        activity.mainNavigationEventHandler = navigator;
    }
    public static void injectViewModel(PagerActivity activity, PagerViewModel viewModel) {
        activity.viewModel = viewModel;
    }

    @Override
    public void injectMembers(PagerActivity instance) {
        // If navigatorProvider.get() throws, the view model is never requested and both fields
        // stay as they were.
        injectMainNavigationEventHandler(instance, navigatorProvider.get());
        injectViewModel(instance, viewModelProvider.get());
    }
}
