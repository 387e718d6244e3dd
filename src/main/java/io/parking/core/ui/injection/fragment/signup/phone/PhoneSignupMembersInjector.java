package io.parking.core.ui.injection.fragment.signup.phone;

import dagger.MembersInjector;
import io.parking.core.ui.activities.onboarding.OnboardingNavigator;

/**
 * Sets the dependencies of a PinEntryFragment.
 */
public final class PhoneSignupMembersInjector implements MembersInjector<PinEntryFragment> {

    /**
     * A PinEntryViewModel is stored as given.
     */
    public static void injectViewModel(PinEntryFragment instance, PinEntryViewModel phonePresenter) {
        instance.viewModel = phonePresenter;
    }

    public static void injectNavigationEventHandler(PinEntryFragment instance, OnboardingNavigator navigationHandler) {
        instance.navigationEventHandler = navigationHandler;
    }

}
