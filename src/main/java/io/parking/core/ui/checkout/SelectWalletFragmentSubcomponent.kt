/*
 * Dagger subcomponent that injects SelectWalletFragment, built through AndroidInjector's builder.
 */
package io.parking.core.ui.checkout

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface SelectWalletFragmentSubcomponent : AndroidInjector<SelectWalletFragment> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<SelectWalletFragment>()
}
