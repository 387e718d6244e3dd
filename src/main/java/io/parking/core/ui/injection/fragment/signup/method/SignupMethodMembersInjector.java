package io.parking.core.ui.injection.fragment.signup.method;

import dagger.MembersInjector;
import io.parking.core.ui.activities.onboarding.OnboardingNavigator;

/**
 * Sets the dependencies of a PinEntryController. The view model type is SignupMethodViewModel.
 */
public final class SignupMethodMembersInjector implements MembersInjector<PinEntryController> {

    public static void injectNavigationEventHandler(PinEntryController instance, OnboardingNavigator navigationHandler) {
        instance.navigationEventHandler = navigationHandler;
    }

    /**
     * The value is stored without any check.
     */
    public static void injectViewModel(PinEntryController instance, SignupMethodViewModel methodState) {
        instance.viewModel = methodState;
    }

}
