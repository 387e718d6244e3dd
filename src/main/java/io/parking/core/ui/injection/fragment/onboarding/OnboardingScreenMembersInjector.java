/*
 * Injects three fields into a PhoneLoginFragment: its PhoneLoginViewModel, an OnBoardingNavigator
 * as onBoardingNavigationHandler and an AppNavigator as mainNavigationHandler. The fragment
 * therefore holds two navigators, one per handler field, each from its own Provider. The providers
 * are stored at construction and queried only when injectMembers runs.
 */
package io.parking.core.ui.injection.fragment.onboarding;

import dagger.MembersInjector;
import io.parking.core.ui.activities.onboarding.OnBoardingNavigator;
import io.parking.core.ui.navigation.AppNavigator;
import javax.inject.Provider;

public final class OnboardingScreenMembersInjector implements MembersInjector<PhoneLoginFragment> {
    private final Provider<PhoneLoginViewModel> viewModelProvider;

    /**
     * This provider supplies the OnBoardingNavigator for onBoardingNavigationHandler.
     */
    private final Provider<OnBoardingNavigator> onboardingViewModelProvider;

    private final Provider<AppNavigator> navigatorProvider;

    public OnboardingScreenMembersInjector(
            Provider<PhoneLoginViewModel> viewModelProvider,
            Provider<OnBoardingNavigator> onboardingViewModelProvider,
            Provider<AppNavigator> navigatorProvider) {
        this.viewModelProvider = viewModelProvider;
        this.onboardingViewModelProvider = onboardingViewModelProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<PhoneLoginFragment> create(
            Provider<PhoneLoginViewModel> viewModelProvider,
            Provider<OnBoardingNavigator> onboardingViewModelProvider,
            Provider<AppNavigator> navigatorProvider) {
        return new OnboardingScreenMembersInjector(viewModelProvider, onboardingViewModelProvider, navigatorProvider);
    }

    public static void injectViewModel(PhoneLoginFragment instance, PhoneLoginViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectOnBoardingNavigationHandler(PhoneLoginFragment instance, OnBoardingNavigator onboardingNavigator) {
        instance.onBoardingNavigationHandler = onboardingNavigator;
    }

    public static void injectMainNavigationHandler(PhoneLoginFragment instance, AppNavigator navigator) {
        // Writes mainNavigationHandler, a separate field from onBoardingNavigationHandler set
        // above. Both must stay non-private.
        instance.mainNavigationHandler = navigator;
    }

    @Override
    public void injectMembers(PhoneLoginFragment instance) {
        // Fields are set in this order: view model, onboarding navigator, main navigator. If a
        // provider throws, the fields after it are not set by this call.
        injectViewModel(instance, viewModelProvider.get());
        injectOnBoardingNavigationHandler(instance, onboardingViewModelProvider.get());
        injectMainNavigationHandler(instance, navigatorProvider.get());
    }
}
