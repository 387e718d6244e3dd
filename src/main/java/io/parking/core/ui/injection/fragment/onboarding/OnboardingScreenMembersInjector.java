package io.parking.core.ui.injection.fragment.onboarding;

import dagger.MembersInjector;
import io.parking.core.ui.activities.onboarding.OnboardingNavigator;
import io.parking.core.ui.navigation.AppNavigator;

/**
 * Sets the three dependencies of a PhoneLoginFragment. Each setter is independent, and none
 * depends on being called in a particular order.
 */
public final class OnboardingScreenMembersInjector implements MembersInjector<PhoneLoginFragment> {

    public static void injectViewModel(PhoneLoginFragment instance, PhoneLoginViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectOnboardingViewModel(PhoneLoginFragment instance, OnboardingNavigator onboardingNavigator) {
        instance.onboardingViewModel = onboardingNavigator;
    }

    /**
     * The navigator is stored as given, without any copying or null check.
     */
    public static void injectNavigator(PhoneLoginFragment instance, AppNavigator navigator) {
        instance.navigator = navigator;
    }

}
