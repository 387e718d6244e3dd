/*
 * Sets an OnBoardingActivity's view model and navigation handler from providers held by the
 * injector. Unlike the other injectors here, the navigator type is OnBoardingNavigator rather than
 * AppNavigator. create wraps the constructor, and injectMembers calls get on each provider and
 * assigns the view model first, then the navigator. The two static methods are plain field writes
 * that can be invoked without an injector.
 */
package io.parking.core.ui.activities.onboarding;

import javax.inject.Provider;

public final class OnBoardingActivityMembersInjector implements dagger.MembersInjector<OnBoardingActivity> {
	private final Provider<OnBoardingViewModel> onBoardingViewModelProvider;

	private final Provider<OnBoardingNavigator> navigationHandlerProvider;

	public OnBoardingActivityMembersInjector(Provider<OnBoardingViewModel> onBoardingViewModelProvider,
			Provider<OnBoardingNavigator> navigationHandlerProvider) {
		this.onBoardingViewModelProvider = onBoardingViewModelProvider;
		this.navigationHandlerProvider = navigationHandlerProvider;
	}

	public static dagger.MembersInjector<OnBoardingActivity> create(
			Provider<OnBoardingViewModel> onBoardingViewModelProvider,
			Provider<OnBoardingNavigator> navigationHandlerProvider) {
		return new OnBoardingActivityMembersInjector(onBoardingViewModelProvider, navigationHandlerProvider);
	}

	public static void injectOnBoardingViewModel(OnBoardingActivity onBoardingActivity, OnBoardingViewModel onBoardingViewModel) {
		// Writes the activity field directly, so the field must remain accessible from this
		// package.
		onBoardingActivity.onBoardingViewModel = onBoardingViewModel;
	}

	public static void injectNavigationHandler(OnBoardingActivity onBoardingActivity, OnBoardingNavigator onBoardingNavigator) {
		onBoardingActivity.navigationHandler = onBoardingNavigator;
	}

	@Override
	public void injectMembers(OnBoardingActivity instance) {
		// If either provider's get throws, injection stops there, and later fields stay unset.
		injectOnBoardingViewModel(instance, onBoardingViewModelProvider.get());
		injectNavigationHandler(instance, navigationHandlerProvider.get());
	}
}
