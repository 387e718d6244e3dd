package io.parking.core.ui.appreview;

import io.parking.core.ui.navigation.AppNavigator;

/**
 * Injects AppReviewController; the view model and navigator are plain field writes, passing null
 * leaves the field null.
 */
public final class OnBoardingFlowMembersInjector implements dagger.MembersInjector<AppReviewController> {
	public static void injectViewModel(AppReviewController onBoardingFlow, AppReviewViewModel appReviewViewModel) {
		onBoardingFlow.viewModel = appReviewViewModel;
	}

	public static void injectUiNavigator(AppReviewController onBoardingFlow, AppNavigator appNavigator) {
		onBoardingFlow.uiNavigator = appNavigator;
	}
}
