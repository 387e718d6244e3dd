/*
 * Dagger subcomponent that injects WalletTransactionsFragment; its builder is what the Android
 * injector uses.
 */
package io.parking.core.ui.bindings.wallet

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface TransactionsFragmentSubcomponent : AndroidInjector<WalletTransactionsFragment> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<WalletTransactionsFragment>()
}
