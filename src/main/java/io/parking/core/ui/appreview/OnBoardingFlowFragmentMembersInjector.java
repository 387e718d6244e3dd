/*
 * Gives an AppReviewFragment its AppReviewViewModel and AppNavigator. The two providers are stored
 * at construction and read only when injectMembers runs. injectMembers then calls get and assigns
 * the view model first, then the navigator. The static methods each write one field directly, so
 * callers holding values already can skip the providers.
 */
package io.parking.core.ui.appreview;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class OnBoardingFlowFragmentMembersInjector implements MembersInjector<AppReviewFragment> {
	private final Provider<AppReviewViewModel> viewModelProvider;

	private final Provider<AppNavigator> uiNavigatorProvider;

	public OnBoardingFlowFragmentMembersInjector(Provider<AppReviewViewModel> viewModelProvider,
			Provider<AppNavigator> uiNavigatorProvider) {
		this.viewModelProvider = viewModelProvider;
		this.uiNavigatorProvider = uiNavigatorProvider;
	}

	public static MembersInjector<AppReviewFragment> create(Provider<AppReviewViewModel> viewModelProvider,
			Provider<AppNavigator> uiNavigatorProvider) {
		return new OnBoardingFlowFragmentMembersInjector(viewModelProvider, uiNavigatorProvider);
	}

	public static void injectViewModel(AppReviewFragment onBoardingFlowFragment, AppReviewViewModel appReviewViewModel) {
		// This is a direct field assignment and depends on the fragment field not being private.
		onBoardingFlowFragment.viewModel = appReviewViewModel;
	}

	public static void injectUiNavigator(AppReviewFragment onBoardingFlowFragment, AppNavigator appNavigator) {
		onBoardingFlowFragment.uiNavigator = appNavigator;
	}

	@Override
	public void injectMembers(AppReviewFragment instance) {
		// Fetches happen per call, in the order view model then navigator.
		injectViewModel(instance, viewModelProvider.get());
		injectUiNavigator(instance, uiNavigatorProvider.get());
	}
}
