package io.parking.core.ui.injection.fragment.signup.email;

import dagger.MembersInjector;
import io.parking.core.ui.activities.onboarding.OnboardingNavigator;

/**
 * Sets the dependencies of a ConfirmPinController.
 */
public final class EmailSignupMembersInjector implements MembersInjector<ConfirmPinController> {

    public static void injectNavigationEventHandler(ConfirmPinController instance, OnboardingNavigator navigationHandler) {
        instance.navigationEventHandler = navigationHandler;
    }

    /**
     * A PinSetupViewModel goes into the viewModel field. The parameter name does not affect this.
     */
    public static void injectViewModel(ConfirmPinController instance, PinSetupViewModel emailPresenter) {
        instance.viewModel = emailPresenter;
    }

}
