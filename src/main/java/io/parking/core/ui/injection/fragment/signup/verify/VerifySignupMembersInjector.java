/*
 * Injects a PinResetController with a PinEntryViewModel as viewModel and an OnBoardingNavigator as
 * navigationEventHandler. The providers are kept from construction or create, and they are queried
 * only inside injectMembers.
 */
package io.parking.core.ui.injection.fragment.signup.verify;

import dagger.MembersInjector;
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator;
import javax.inject.Provider;

public final class VerifySignupMembersInjector implements MembersInjector<PinResetController> {
    private final Provider<PinEntryViewModel> viewModelProvider;

    private final Provider<OnBoardingNavigator> navigationEventHandlerProvider;

    public VerifySignupMembersInjector(
            Provider<PinEntryViewModel> viewModelProvider,
            Provider<OnBoardingNavigator> navigationEventHandlerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.navigationEventHandlerProvider = navigationEventHandlerProvider;
    }

    public static MembersInjector<PinResetController> create(
            Provider<PinEntryViewModel> viewModelProvider,
            Provider<OnBoardingNavigator> navigationEventHandlerProvider) {
        return new VerifySignupMembersInjector(viewModelProvider, navigationEventHandlerProvider);
    }

    public static void injectViewModel(PinResetController instance, PinEntryViewModel viewModel) {
        // Plain assignment, so the controller's viewModel field must be non-private and accept a
        // PinEntryViewModel.
        instance.viewModel = viewModel;
    }

    public static void injectNavigationEventHandler(PinResetController instance, OnBoardingNavigator navigationHandler) {
        instance.navigationEventHandler = navigationHandler;
    }

    @Override
    public void injectMembers(PinResetController instance) {
        // Sets the view model first, then the navigator. Injecting the same controller again runs
        // get on both providers again.
        injectViewModel(instance, viewModelProvider.get());
        injectNavigationEventHandler(instance, navigationEventHandlerProvider.get());
    }
}
