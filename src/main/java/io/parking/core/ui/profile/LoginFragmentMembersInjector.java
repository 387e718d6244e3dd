package io.parking.core.ui.profile;

import io.parking.core.ui.navigation.AppNavigator;

/**
 * Injects ProfileController, not a login fragment; each setter only assigns a field, so callers
 * supply any ordering.
 */
public final class LoginFragmentMembersInjector implements dagger.MembersInjector<ProfileController> {
	public static void injectViewModel(ProfileController loginFragment, ProfileViewModel profileViewModel) {
		loginFragment.viewModel = profileViewModel;
	}

	public static void injectMainNavigationHandler(ProfileController loginFragment, AppNavigator appNavigator) {
		loginFragment.mainNavigationHandler = appNavigator;
	}
}
