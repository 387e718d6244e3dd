/*
 * Assigns a WalletTransactionsFragment's viewModel field from a Provider, taking one value per
 * injectMembers call. The static injectViewModel lets the same assignment happen without a binder
 * instance.
 */
package io.parking.core.ui.bindings.wallet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletBinder implements MembersInjector<WalletTransactionsFragment> {
    private final Provider<WalletTransactionsViewModel> viewModelProvider;

    public WalletBinder(Provider<WalletTransactionsViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    public static MembersInjector<WalletTransactionsFragment> create(Provider<WalletTransactionsViewModel> viewModelProvider) {
        return new WalletBinder(viewModelProvider);
    }

    /**
     * The parameter named state is the view model itself; it is stored unchanged with no null
     * check.
     */
    public static void injectViewModel(WalletTransactionsFragment fragment,
                                WalletTransactionsViewModel state) {
        fragment.viewModel = state;
    }

    @Override
    public void injectMembers(WalletTransactionsFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
    }
}
