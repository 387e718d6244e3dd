package io.parking.core.ui.appreview;

import io.parking.core.ui.navigation.AppNavigator;

/**
 * Injects AppReviewFragment with the same two dependencies as the controller, via direct
 * assignment to non-private fields.
 */
public final class OnBoardingFlowFragmentMembersInjector implements dagger.MembersInjector<AppReviewFragment> {
	public static void injectViewModel(AppReviewFragment onBoardingFlowFragment, AppReviewViewModel appReviewViewModel) {
		onBoardingFlowFragment.viewModel = appReviewViewModel;
	}

	public static void injectUiNavigator(AppReviewFragment onBoardingFlowFragment, AppNavigator appNavigator) {
		onBoardingFlowFragment.uiNavigator = appNavigator;
	}
}
