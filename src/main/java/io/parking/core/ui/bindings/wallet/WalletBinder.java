package io.parking.core.ui.bindings.wallet;

import d.b_2;

public final class WalletBinder implements b_2<WalletTransactionsFragment> {
    public static void setState(WalletTransactionsFragment fragment,
                                WalletTransactionsViewModel state) {
        // Overwrites any view model already held by the fragment.
        fragment.viewModel = state;
    }
}
