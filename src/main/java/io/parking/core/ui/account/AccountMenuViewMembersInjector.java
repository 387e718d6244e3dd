package io.parking.core.ui.account;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

/**
 * Targets AccountFragment2; the field named viewModelFactory actually receives an AppNavigator, so
 * its declared type must accept one.
 */
public final class AccountMenuViewMembersInjector implements MembersInjector<AccountFragment2> {
	private final Provider<AppNavigator> viewModelFactoryProvider;

	private final Provider<AccountViewModel> viewModelProvider;

	public AccountMenuViewMembersInjector(Provider<AppNavigator> viewModelFactoryProvider,
			Provider<AccountViewModel> viewModelProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
		this.viewModelProvider = viewModelProvider;
	}

	public static MembersInjector<AccountFragment2> create(Provider<AppNavigator> viewModelFactoryProvider,
			Provider<AccountViewModel> viewModelProvider) {
		return new AccountMenuViewMembersInjector(viewModelFactoryProvider, viewModelProvider);
	}

	public static void injectViewModelFactory(AccountFragment2 accountMenuView, AppNavigator appNavigator) {
		accountMenuView.viewModelFactory = appNavigator;
	}

	public static void injectViewModel(AccountFragment2 accountMenuView, AccountViewModel accountViewModel) {
		accountMenuView.viewModel = accountViewModel;
	}

	@Override
	public void injectMembers(AccountFragment2 instance) {
		injectViewModelFactory(instance, viewModelFactoryProvider.get());
		injectViewModel(instance, viewModelProvider.get());
	}
}
