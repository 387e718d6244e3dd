/*
 * Populates a MainActivity with a MainViewModel and an AppNavigator drawn from two stored
 * providers. The constructor and create only capture the providers. injectMembers fetches and
 * assigns the view model before the navigator, which is the reverse of the account injectors. Each
 * static inject method writes a single field and can be called on its own when the value is
 * already at hand.
 */
package io.parking.core.ui.activities.main;

import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements dagger.MembersInjector<MainActivity> {
    private final Provider<MainViewModel> viewModelProvider;

    private final Provider<AppNavigator> mainNavigationEventHandlerProvider;

    public MainActivityMembersInjector(Provider<MainViewModel> viewModelProvider,
            Provider<AppNavigator> mainNavigationEventHandlerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.mainNavigationEventHandlerProvider = mainNavigationEventHandlerProvider;
    }

    public static dagger.MembersInjector<MainActivity> create(Provider<MainViewModel> viewModelProvider,
            Provider<AppNavigator> mainNavigationEventHandlerProvider) {
        return new MainActivityMembersInjector(viewModelProvider, mainNavigationEventHandlerProvider);
    }

    public static void injectViewModel(MainActivity mainActivity, MainViewModel mainViewModel) {
        // Assigns the activity field directly, which requires it to be visible from this package.
        mainActivity.viewModel = mainViewModel;
    }

    public static void injectMainNavigationEventHandler(MainActivity mainActivity, AppNavigator appNavigator) {
        mainActivity.mainNavigationEventHandler = appNavigator;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // Each call asks the providers anew, so the activity receives whatever the bindings hand
        // out at that moment.
        injectViewModel(instance, viewModelProvider.get());
        injectMainNavigationEventHandler(instance, mainNavigationEventHandlerProvider.get());
    }
}
