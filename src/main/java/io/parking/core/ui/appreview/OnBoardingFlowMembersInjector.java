/*
 * Fills an AppReviewController's view model and navigator fields, using the same types as the
 * fragment injector in this package. The providers are captured at construction. injectMembers
 * calls get on each one and assigns the view model before the navigator. Each static helper is a
 * single field write on the controller.
 */
package io.parking.core.ui.appreview;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class OnBoardingFlowMembersInjector implements MembersInjector<AppReviewController> {
	private final Provider<AppReviewViewModel> viewModelProvider;

	private final Provider<AppNavigator> uiNavigatorProvider;

	public OnBoardingFlowMembersInjector(Provider<AppReviewViewModel> viewModelProvider,
			Provider<AppNavigator> uiNavigatorProvider) {
		this.viewModelProvider = viewModelProvider;
		this.uiNavigatorProvider = uiNavigatorProvider;
	}

	public static MembersInjector<AppReviewController> create(Provider<AppReviewViewModel> viewModelProvider,
			Provider<AppNavigator> uiNavigatorProvider) {
		return new OnBoardingFlowMembersInjector(viewModelProvider, uiNavigatorProvider);
	}

	public static void injectViewModel(AppReviewController onBoardingFlow, AppReviewViewModel appReviewViewModel) {
		// Needs the controller field to be non-private for this write to compile.
		onBoardingFlow.viewModel = appReviewViewModel;
	}

	public static void injectUiNavigator(AppReviewController onBoardingFlow, AppNavigator appNavigator) {
		onBoardingFlow.uiNavigator = appNavigator;
	}

	@Override
	public void injectMembers(AppReviewController instance) {
		// Both values are fetched fresh on each injection call.
		injectViewModel(instance, viewModelProvider.get());
		injectUiNavigator(instance, uiNavigatorProvider.get());
	}
}
