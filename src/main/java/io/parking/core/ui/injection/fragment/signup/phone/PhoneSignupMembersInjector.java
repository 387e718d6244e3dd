/*
 * Injects a PinEntryFragment with a PinEntryViewModel and an OnBoardingNavigator, held as
 * viewModel and navigationEventHandler. Both Providers are stored at construction, and each
 * injectMembers call runs get on each of them once.
 */
package io.parking.core.ui.injection.fragment.signup.phone;

import dagger.MembersInjector;
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator;
import javax.inject.Provider;

public final class PhoneSignupMembersInjector implements MembersInjector<PinEntryFragment> {
    private final Provider<PinEntryViewModel> viewModelProvider;

    private final Provider<OnBoardingNavigator> navigationEventHandlerProvider;

    public PhoneSignupMembersInjector(
            Provider<PinEntryViewModel> viewModelProvider,
            Provider<OnBoardingNavigator> navigationEventHandlerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.navigationEventHandlerProvider = navigationEventHandlerProvider;
    }

    public static MembersInjector<PinEntryFragment> create(
            Provider<PinEntryViewModel> viewModelProvider,
            Provider<OnBoardingNavigator> navigationEventHandlerProvider) {
        return new PhoneSignupMembersInjector(viewModelProvider, navigationEventHandlerProvider);
    }

    public static void injectViewModel(PinEntryFragment instance, PinEntryViewModel phonePresenter) {
        // A direct field write, so viewModel on PinEntryFragment must stay non-private and visible
        // to this package.
        instance.viewModel = phonePresenter;
    }

    public static void injectNavigationEventHandler(PinEntryFragment instance, OnBoardingNavigator navigationHandler) {
        instance.navigationEventHandler = navigationHandler;
    }

    @Override
    public void injectMembers(PinEntryFragment instance) {
        // The view model is fetched and set before the navigator. If its provider throws, the
        // navigator is not assigned by this call.
        injectViewModel(instance, viewModelProvider.get());
        injectNavigationEventHandler(instance, navigationEventHandlerProvider.get());
    }
}
