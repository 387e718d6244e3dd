/*
 * Fills the two injectable fields of an AccountFragment, its navigator and its view model, from
 * providers kept since construction. create and the constructor only store the providers, and
 * nothing is fetched until injectMembers runs. injectMembers calls get on each provider once per
 * call and assigns the results, navigator first. The static inject methods each do one bare field
 * write and can be used directly with ready-made values.
 */
package io.parking.core.ui.account;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

public final class AccountMenuFragmentMembersInjector implements MembersInjector<AccountFragment> {
	private final Provider<AppNavigator> mainNavigationEventHandlerProvider;

	private final Provider<AccountViewModel> viewModelProvider;

	public AccountMenuFragmentMembersInjector(Provider<AppNavigator> mainNavigationEventHandlerProvider,
			Provider<AccountViewModel> viewModelProvider) {
		this.mainNavigationEventHandlerProvider = mainNavigationEventHandlerProvider;
		this.viewModelProvider = viewModelProvider;
	}

	public static MembersInjector<AccountFragment> create(Provider<AppNavigator> mainNavigationEventHandlerProvider,
			Provider<AccountViewModel> viewModelProvider) {
		return new AccountMenuFragmentMembersInjector(mainNavigationEventHandlerProvider, viewModelProvider);
	}

	public static void injectMainNavigationEventHandler(AccountFragment accountMenuFragment, AppNavigator appNavigator) {
		// The assignment reaches straight into the fragment, so its fields must stay non-private
		// and visible from this package.
		accountMenuFragment.mainNavigationEventHandler = appNavigator;
	}

	public static void injectViewModel(AccountFragment accountMenuFragment, AccountViewModel accountViewModel) {
		accountMenuFragment.viewModel = accountViewModel;
	}

	@Override
	public void injectMembers(AccountFragment instance) {
		// Both values are obtained at injection time, not when the injector is built.
		injectMainNavigationEventHandler(instance, mainNavigationEventHandlerProvider.get());
		injectViewModel(instance, viewModelProvider.get());
	}
}
