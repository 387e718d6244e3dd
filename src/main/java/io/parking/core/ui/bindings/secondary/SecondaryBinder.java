/*
 * Sets a VehicleListFragment's navigationHandler and viewModel fields, each taken from its own
 * Provider when injectMembers runs. The navigator is set first and the view model second, but the
 * two setters write separate fields.
 */
package io.parking.core.ui.bindings.secondary;

import dagger.MembersInjector;

import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class SecondaryBinder implements MembersInjector<VehicleListFragment> {
    /**
     * Source of the navigator; it is asked once per injectMembers call, never when the binder is
     * built.
     */
    private final Provider<AppNavigator> navigationHandlerProvider;

    private final Provider<VehicleListViewModel> viewModelProvider;

    public SecondaryBinder(Provider<AppNavigator> navigationHandlerProvider,
            Provider<VehicleListViewModel> viewModelProvider) {
        this.navigationHandlerProvider = navigationHandlerProvider;
        this.viewModelProvider = viewModelProvider;
    }

    /**
     * Static factory equal to the constructor; neither provider is called until injectMembers
     * runs.
     */
    public static MembersInjector<VehicleListFragment> create(Provider<AppNavigator> navigationHandlerProvider,
            Provider<VehicleListViewModel> viewModelProvider) {
        return new SecondaryBinder(navigationHandlerProvider, viewModelProvider);
    }

    /**
     * Sets only the navigator; the view model arrives through injectViewModel, and neither call
     * depends on the other.
     */
    public static void injectNavigationHandler(VehicleListFragment fragment, AppNavigator value) {
        fragment.navigationHandler = value;
    }
    public static void injectViewModel(VehicleListFragment fragment, VehicleListViewModel value) {
        fragment.viewModel = value;
    }

    @Override
    public void injectMembers(VehicleListFragment instance) {
        // If the view model provider throws, the fragment is left with the navigator set and its
        // view model unchanged.
        injectNavigationHandler(instance, navigationHandlerProvider.get());
        injectViewModel(instance, viewModelProvider.get());
    }
}
