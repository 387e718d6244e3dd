package io.parking.core.ui.injection.fragment.signup.verify;

import dagger.MembersInjector;
import io.parking.core.ui.activities.onboarding.OnboardingNavigator;

/**
 * Sets the dependencies of a PinResetController.
 */
public final class VerifySignupMembersInjector implements MembersInjector<PinResetController> {

    /**
     * The view model is stored as given.
     */
    public static void injectViewModel(PinResetController instance, PinResetViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectNavigationEventHandler(PinResetController instance, OnboardingNavigator navigationHandler) {
        instance.navigationEventHandler = navigationHandler;
    }

}
