package io.parking.core.ui.account;

import io.parking.core.ui.navigation.AppNavigator;

/**
 * Targets AccountFragment2; the field named viewModelFactory actually receives an AppNavigator, so
 * its declared type must accept one.
 */
public final class AccountMenuViewMembersInjector implements dagger.MembersInjector<AccountFragment2> {
	public static void injectViewModelFactory(AccountFragment2 accountMenuView, AppNavigator appNavigator) {
		accountMenuView.viewModelFactory = appNavigator;
	}

	public static void injectViewModel(AccountFragment2 accountMenuView, AccountViewModel accountViewModel) {
		accountMenuView.viewModel = accountViewModel;
	}
}
