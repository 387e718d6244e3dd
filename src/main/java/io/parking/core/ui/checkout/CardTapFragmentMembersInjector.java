/*
 * Supplies a SelectWalletFragment with a WalletViewModel and an AppNavigator. The constructor and
 * create only keep the two providers. injectMembers calls get on each provider and assigns the
 * view model first, then the navigation handler. The static inject methods are single field writes
 * that may be called directly.
 */
package io.parking.core.ui.checkout;

import javax.inject.Provider;
import dagger.MembersInjector;
import io.parking.core.ui.navigation.AppNavigator;

public final class CardTapFragmentMembersInjector implements MembersInjector<SelectWalletFragment> {
    private final Provider<WalletViewModel> viewModelProvider;

    private final Provider<AppNavigator> navigationHandlerProvider;

    public CardTapFragmentMembersInjector(
            Provider<WalletViewModel> viewModelProvider,
            Provider<AppNavigator> navigationHandlerProvider) {
        this.viewModelProvider = viewModelProvider;
        this.navigationHandlerProvider = navigationHandlerProvider;
    }

    public static MembersInjector<SelectWalletFragment> create(
            Provider<WalletViewModel> viewModelProvider,
            Provider<AppNavigator> navigationHandlerProvider) {
        return new CardTapFragmentMembersInjector(viewModelProvider, navigationHandlerProvider);
    }

    public static void injectViewModel(SelectWalletFragment cardTapFragment, WalletViewModel walletViewModel) {
        // Writes the fragment field directly, so it must stay visible from this package.
        cardTapFragment.viewModel = walletViewModel;
    }

    public static void injectNavigationHandler(SelectWalletFragment cardTapFragment, AppNavigator appNavigator) {
        cardTapFragment.navigationHandler = appNavigator;
    }

    @Override
    public void injectMembers(SelectWalletFragment instance) {
        // The view model is assigned before the navigator, and each comes from a fresh get on its
        // provider.
        injectViewModel(instance, viewModelProvider.get());
        injectNavigationHandler(instance, navigationHandlerProvider.get());
    }
}
