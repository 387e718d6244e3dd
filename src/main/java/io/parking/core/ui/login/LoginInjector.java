/*
 * Gives a SplashFragment its SplashViewModel and OnBoardingNavigator, both taken from Provider
 * instances held in final fields. create is a static factory equal to calling the constructor.
 * injectMembers asks the view-model provider first and the navigator provider second. It passes
 * each result to a static setter that writes the fragment's field directly, so both fields must be
 * reachable from this package.
 */
package io.parking.core.ui.login;

import dagger.MembersInjector;
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator;
import javax.inject.Provider;

public final class LoginInjector implements MembersInjector<SplashFragment> {
    private final Provider<SplashViewModel> stateProvider;

    private final Provider<OnBoardingNavigator> activityProvider;

    public LoginInjector(
            Provider<SplashViewModel> stateProvider,
            Provider<OnBoardingNavigator> activityProvider) {
        this.stateProvider = stateProvider;
        this.activityProvider = activityProvider;
    }

    public static MembersInjector<SplashFragment> create(
            Provider<SplashViewModel> stateProvider,
            Provider<OnBoardingNavigator> activityProvider) {
        return new LoginInjector(stateProvider, activityProvider);
    }

    /**
     * The field is named splashViewModel even though the parameter is named state.
     */
    public static void injectSplashViewModel(SplashFragment instance, SplashViewModel state) {
        instance.splashViewModel = state;
    }

    /**
     * Stores whatever is passed, including null, without any check.
     */
    public static void injectOnboardingNavigator(SplashFragment instance, OnBoardingNavigator activity) {
        instance.onboardingNavigator = activity;
    }

    @Override
    public void injectMembers(SplashFragment instance) {
        injectSplashViewModel(instance, stateProvider.get());
        injectOnboardingNavigator(instance, activityProvider.get());
    }
}
