package io.parking.core.ui.account;

import io.parking.core.ui.navigation.AppNavigator;

/**
 * Despite its name this injects AccountFragment, assigning navigator and view model to its fields
 * with no null check.
 */
public final class AccountMenuFragmentMembersInjector implements dagger.MembersInjector<AccountFragment> {
	public static void injectUiNavigator(AccountFragment accountMenuFragment, AppNavigator appNavigator) {
		accountMenuFragment.uiNavigator = appNavigator;
	}

	public static void injectViewModel(AccountFragment accountMenuFragment, AccountViewModel accountViewModel) {
		accountMenuFragment.viewModel = accountViewModel;
	}
}
