/*
 * Dagger subcomponent that injects EditWalletController through AndroidInjector, with a
 * Dagger-generated builder.
 */
package io.parking.core.ui.editwallet

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface EditWalletSubcomponent : AndroidInjector<EditWalletController> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<EditWalletController>()
}
