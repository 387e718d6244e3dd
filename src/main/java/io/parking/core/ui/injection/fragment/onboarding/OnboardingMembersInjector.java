package io.parking.core.ui.injection.fragment.onboarding;

import dagger.MembersInjector;
import io.parking.core.ui.activities.onboarding.OnboardingNavigator;

/**
 * Assigns the dependencies of an EmailLoginScene directly to its fields.
 */
public final class OnboardingMembersInjector implements MembersInjector<EmailLoginScene> {

    public static void injectSource(EmailLoginScene instance, OnboardingSource source) {
        instance.source = source;
    }

    /**
     * The field is named onboardingViewModel but receives an OnboardingNavigator. Its type must
     * remain compatible with that.
     */
    public static void injectOnboardingViewModel(EmailLoginScene instance, OnboardingNavigator onboardingNavigator) {
        instance.onboardingViewModel = onboardingNavigator;
    }

}
