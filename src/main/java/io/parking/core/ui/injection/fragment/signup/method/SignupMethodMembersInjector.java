/*
 * Injects a PinEntryController with an OnBoardingNavigator, stored as navigationEventHandler, and
 * a PinEntryViewModel, stored as viewModel. The providers are captured by the constructor or by
 * create and are not touched until injectMembers runs.
 */
package io.parking.core.ui.injection.fragment.signup.method;

import dagger.MembersInjector;
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator;
import javax.inject.Provider;

public final class SignupMethodMembersInjector implements MembersInjector<PinEntryController> {
    private final Provider<OnBoardingNavigator> navigationEventHandlerProvider;

    private final Provider<PinEntryViewModel> viewModelProvider;

    public SignupMethodMembersInjector(
            Provider<OnBoardingNavigator> navigationEventHandlerProvider,
            Provider<PinEntryViewModel> viewModelProvider) {
        this.navigationEventHandlerProvider = navigationEventHandlerProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<PinEntryController> create(
            Provider<OnBoardingNavigator> navigationEventHandlerProvider,
            Provider<PinEntryViewModel> viewModelProvider) {
        return new SignupMethodMembersInjector(navigationEventHandlerProvider, viewModelProvider);
    }

    public static void injectNavigationEventHandler(PinEntryController instance, OnBoardingNavigator navigationHandler) {
        instance.navigationEventHandler = navigationHandler;
    }

    public static void injectViewModel(PinEntryController instance, PinEntryViewModel methodState) {
        // Plain field assignment, so viewModel must be reachable from this package and accept a
        // PinEntryViewModel.
        instance.viewModel = methodState;
    }

    @Override
    public void injectMembers(PinEntryController instance) {
        // The navigator is assigned first, then the view model. A provider that throws on get
        // leaves the fields after it unset for this call.
        injectNavigationEventHandler(instance, navigationEventHandlerProvider.get());
        injectViewModel(instance, viewModelProvider.get());
    }
}
