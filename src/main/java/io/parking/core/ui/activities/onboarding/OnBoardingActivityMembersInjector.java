package io.parking.core.ui.activities.onboarding;

/**
 * Assigns the onboarding view model and navigator directly to OnBoardingActivity fields; renaming
 * or privatising either field breaks these setters.
 */
public final class OnBoardingActivityMembersInjector implements dagger.MembersInjector<OnBoardingActivity> {
	public static void injectViewModel(OnBoardingActivity onBoardingActivity, OnBoardingViewModel onBoardingViewModel) {
		onBoardingActivity.onBoardingViewModel = onBoardingViewModel;
	}

	public static void injectNavigationHandler(OnBoardingActivity onBoardingActivity, OnBoardingNavigator onBoardingNavigator) {
		onBoardingActivity.navigationHandler = onBoardingNavigator;
	}
}
