package io.parking.core.ui.entercode;

import dagger.MembersInjector;
import io.parking.core.ui.activities.onboarding.OnboardingNavigator;

/**
 * Sets the dependencies of an EnterCodeFragment directly on its fields.
 */
public final class LoginMembersInjector implements MembersInjector<EnterCodeFragment> {

    public static void injectViewModel(EnterCodeFragment instance, PhoneVerificationViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    /**
     * The navigator goes into the navigationEventHandler field.
     */
    public static void injectNavigationEventHandler(EnterCodeFragment instance, OnboardingNavigator navigator) {
        instance.navigationEventHandler = navigator;
    }

}
