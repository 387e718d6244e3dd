package io.parking.core.ui.activities.main;

import io.parking.core.ui.navigation.AppNavigator;

/**
 * Writes the injected view model and navigator straight into MainActivity fields, so those fields
 * must stay non-private and keep these names.
 */
public final class MainActivityMembersInjector implements dagger.MembersInjector<MainActivity> {
    public static void injectViewModel(MainActivity mainActivity, MainViewModel mainViewModel) {
        mainActivity.viewModel = mainViewModel;
    }

    public static void injectMainNavigationEventHandler(MainActivity mainActivity, AppNavigator appNavigator) {
        mainActivity.mainNavigationEventHandler = appNavigator;
    }
}
