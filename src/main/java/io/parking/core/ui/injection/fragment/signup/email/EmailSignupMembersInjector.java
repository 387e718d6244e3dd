/*
 * Injects a ConfirmPinController with an OnBoardingNavigator as navigationEventHandler and a
 * PinSetupViewModel as viewModel. Both come from Providers kept since construction, and create is
 * a static shortcut for the constructor. The static setters let a caller assign either field with
 * a value it already has.
 */
package io.parking.core.ui.injection.fragment.signup.email;

import dagger.MembersInjector;
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator;
import javax.inject.Provider;

public final class EmailSignupMembersInjector implements MembersInjector<ConfirmPinController> {
    private final Provider<OnBoardingNavigator> navigationEventHandlerProvider;

    private final Provider<PinSetupViewModel> viewModelProvider;

    public EmailSignupMembersInjector(
            Provider<OnBoardingNavigator> navigationEventHandlerProvider,
            Provider<PinSetupViewModel> viewModelProvider) {
        this.navigationEventHandlerProvider = navigationEventHandlerProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<ConfirmPinController> create(
            Provider<OnBoardingNavigator> navigationEventHandlerProvider,
            Provider<PinSetupViewModel> viewModelProvider) {
        return new EmailSignupMembersInjector(navigationEventHandlerProvider, viewModelProvider);
    }

    public static void injectNavigationEventHandler(ConfirmPinController instance, OnBoardingNavigator navigationHandler) {
        instance.navigationEventHandler = navigationHandler;
    }

    public static void injectViewModel(ConfirmPinController instance, PinSetupViewModel emailPresenter) {
        // A direct write, so viewModel on ConfirmPinController must be non-private and typed to
        // accept a PinSetupViewModel.
        instance.viewModel = emailPresenter;
    }

    @Override
    public void injectMembers(ConfirmPinController instance) {
        // The navigator is set before the view model. Each injectMembers call fetches values from
        // both providers again, and the bindings behind them decide whether those instances are
        // shared.
        injectNavigationEventHandler(instance, navigationEventHandlerProvider.get());
        injectViewModel(instance, viewModelProvider.get());
    }
}
