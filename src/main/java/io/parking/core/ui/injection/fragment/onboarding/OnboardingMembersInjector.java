/*
 * Sets the view model and navigation handler of an EmailLoginScene from two Providers held since
 * construction. sourceProvider yields the EmailLoginViewModel, and onboardingViewModelProvider
 * yields the OnBoardingNavigator. Nothing is fetched until injectMembers is called on a scene.
 */
package io.parking.core.ui.injection.fragment.onboarding;

import dagger.MembersInjector;
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator;
import javax.inject.Provider;

public final class OnboardingMembersInjector implements MembersInjector<EmailLoginScene> {
    private final Provider<EmailLoginViewModel> sourceProvider;

    private final Provider<OnBoardingNavigator> onboardingViewModelProvider;

    public OnboardingMembersInjector(
            Provider<EmailLoginViewModel> sourceProvider,
            Provider<OnBoardingNavigator> onboardingViewModelProvider) {
        this.sourceProvider = sourceProvider;
        this.onboardingViewModelProvider = onboardingViewModelProvider;
    }

    public static MembersInjector<EmailLoginScene> create(
            Provider<EmailLoginViewModel> sourceProvider,
            Provider<OnBoardingNavigator> onboardingViewModelProvider) {
        return new OnboardingMembersInjector(sourceProvider, onboardingViewModelProvider);
    }

    public static void injectViewModel(EmailLoginScene instance, EmailLoginViewModel viewModel) {
        // A direct field write, so viewModel on EmailLoginScene must stay non-private and visible
        // to this package.
        instance.viewModel = viewModel;
    }

    /**
     * The field is named navigationEventHandler and receives an OnBoardingNavigator. Its type must
     * remain compatible with that.
     */
    public static void injectNavigationEventHandler(EmailLoginScene instance, OnBoardingNavigator onboardingNavigator) {
        instance.navigationEventHandler = onboardingNavigator;
    }

    @Override
    public void injectMembers(EmailLoginScene instance) {
        // Sets the view model first, then the navigator. Each injectMembers call runs get on both
        // providers again, so injecting the same scene twice asks for fresh values.
        injectViewModel(instance, sourceProvider.get());
        injectNavigationEventHandler(instance, onboardingViewModelProvider.get());
    }
}
