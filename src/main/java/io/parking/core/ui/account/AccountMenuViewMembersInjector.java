/*
 * Assigns the navigator and view model fields of an AccountFragment2 from two providers supplied
 * to the constructor or to create. Building the injector only keeps the providers. injectMembers
 * later calls get on the navigation provider and then on the view model provider, writing each
 * result into the given instance. The static helpers each perform one direct field write and need
 * no injector object.
 */
package io.parking.core.ui.account;

import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

import javax.inject.Provider;

/**
 * Targets AccountFragment2.
 */
public final class AccountMenuViewMembersInjector implements MembersInjector<AccountFragment2> {
	private final Provider<AppNavigator> mainNavigationEventHandlerProvider;

	private final Provider<AccountViewModel> viewModelProvider;

	public AccountMenuViewMembersInjector(Provider<AppNavigator> mainNavigationEventHandlerProvider,
			Provider<AccountViewModel> viewModelProvider) {
		this.mainNavigationEventHandlerProvider = mainNavigationEventHandlerProvider;
		this.viewModelProvider = viewModelProvider;
	}

	public static MembersInjector<AccountFragment2> create(Provider<AppNavigator> mainNavigationEventHandlerProvider,
			Provider<AccountViewModel> viewModelProvider) {
		return new AccountMenuViewMembersInjector(mainNavigationEventHandlerProvider, viewModelProvider);
	}

	public static void injectMainNavigationEventHandler(AccountFragment2 accountMenuView, AppNavigator appNavigator) {
		// This is a direct write into the view's field, so that field must not be private.
		accountMenuView.mainNavigationEventHandler = appNavigator;
	}

	public static void injectViewModel(AccountFragment2 accountMenuView, AccountViewModel accountViewModel) {
		accountMenuView.viewModel = accountViewModel;
	}

	@Override
	public void injectMembers(AccountFragment2 instance) {
		// A new get is made on each injectMembers call, so injecting two instances asks each
		// provider twice.
		injectMainNavigationEventHandler(instance, mainNavigationEventHandlerProvider.get());
		injectViewModel(instance, viewModelProvider.get());
	}
}
