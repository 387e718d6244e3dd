/*
 * Gives a ProfileController its ProfileViewModel and AppNavigator from two stored providers.
 * create and the constructor only keep the providers. injectMembers calls get on each provider and
 * assigns the view model, then the navigation handler. The static methods each write one
 * controller field directly and need no injector.
 */
package io.parking.core.ui.profile;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class LoginFragmentMembersInjector implements MembersInjector<ProfileController> {
	private final Provider<ProfileViewModel> viewModelProvider;

	private final Provider<AppNavigator> mainNavigationHandlerProvider;

	public LoginFragmentMembersInjector(Provider<ProfileViewModel> viewModelProvider,
			Provider<AppNavigator> mainNavigationHandlerProvider) {
		this.viewModelProvider = viewModelProvider;
		this.mainNavigationHandlerProvider = mainNavigationHandlerProvider;
	}

	public static MembersInjector<ProfileController> create(Provider<ProfileViewModel> viewModelProvider,
			Provider<AppNavigator> mainNavigationHandlerProvider) {
		return new LoginFragmentMembersInjector(viewModelProvider, mainNavigationHandlerProvider);
	}

	public static void injectViewModel(ProfileController loginFragment, ProfileViewModel profileViewModel) {
		// Writes the controller field directly, so that field must stay accessible from this
		// package.
		loginFragment.viewModel = profileViewModel;
	}

	public static void injectMainNavigationHandler(ProfileController loginFragment, AppNavigator appNavigator) {
		loginFragment.mainNavigationHandler = appNavigator;
	}

	@Override
	public void injectMembers(ProfileController instance) {
		// Both values are fetched fresh for each injected instance, view model first.
		injectViewModel(instance, viewModelProvider.get());
		injectMainNavigationHandler(instance, mainNavigationHandlerProvider.get());
	}
}
