/*
 * Declares the Dagger subcomponent and its builder, through which AndroidInjector injects
 * PinResetController instances.
 */
package io.parking.core.ui.injection.fragment.signup.verify

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface PinEntrySubcomponent : AndroidInjector<PinResetController> {

    @Subcomponent.Builder
    abstract class PinEntrySubcomponentBuilder : AndroidInjector.Builder<PinResetController>()
}
