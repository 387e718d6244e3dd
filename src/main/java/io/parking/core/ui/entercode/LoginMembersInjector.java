/*
 * Fills the two injected fields of an EnterCodeFragment: its PhoneVerificationViewModel and its
 * OnBoardingNavigator. Both come from Providers stored at construction. The constructor and create
 * only keep the providers, and nothing is fetched until injectMembers runs.
 */
package io.parking.core.ui.entercode;

import dagger.MembersInjector;
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator;
import javax.inject.Provider;

public final class LoginMembersInjector implements MembersInjector<EnterCodeFragment> {
    private final Provider<PhoneVerificationViewModel> viewModelProvider;

    private final Provider<OnBoardingNavigator> navigationEventHandlerProvider;

    public LoginMembersInjector(
            Provider<PhoneVerificationViewModel> viewModelProvider,
            Provider<OnBoardingNavigator> navigationEventHandlerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.navigationEventHandlerProvider = navigationEventHandlerProvider;
    }

    public static MembersInjector<EnterCodeFragment> create(
            Provider<PhoneVerificationViewModel> viewModelProvider,
            Provider<OnBoardingNavigator> navigationEventHandlerProvider) {
        return new LoginMembersInjector(viewModelProvider, navigationEventHandlerProvider);
    }

    public static void injectViewModel(EnterCodeFragment instance, PhoneVerificationViewModel viewModel) {
        // A direct field assignment, so viewModel must be non-private and reachable from this
        // package.
        instance.viewModel = viewModel;
    }

    public static void injectNavigationEventHandler(EnterCodeFragment instance, OnBoardingNavigator navigator) {
        // Writes navigationEventHandler, whose declared type must accept an OnBoardingNavigator.
        instance.navigationEventHandler = navigator;
    }

    @Override
    public void injectMembers(EnterCodeFragment instance) {
        // The view model is fetched and set first, then the navigator. If the view model provider
        // throws, this call assigns neither field.
        injectViewModel(instance, viewModelProvider.get());
        injectNavigationEventHandler(instance, navigationEventHandlerProvider.get());
    }
}
