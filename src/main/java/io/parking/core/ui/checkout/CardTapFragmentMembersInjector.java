package io.parking.core.ui.checkout;

import io.parking.core.ui.navigation.AppNavigator;

/**
 * Injects SelectWalletFragment; the wallet view model and navigator are assigned directly to its
 * non-private fields.
 */
public final class CardTapFragmentMembersInjector implements dagger.MembersInjector<SelectWalletFragment> {
    public static void injectViewModel(SelectWalletFragment cardTapFragment, WalletViewModel walletViewModel) {
        cardTapFragment.viewModel = walletViewModel;
    }

    public static void injectNavigationHandler(SelectWalletFragment cardTapFragment, AppNavigator appNavigator) {
        cardTapFragment.navigationHandler = appNavigator;
    }
}
