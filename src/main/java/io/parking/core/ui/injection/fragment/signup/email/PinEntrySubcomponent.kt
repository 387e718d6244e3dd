/*
 * Dagger subcomponent that lets ConfirmPinController receive its dependencies through
 * AndroidInjector, built by its nested Builder.
 */
package io.parking.core.ui.injection.fragment.signup.email

import dagger.Subcomponent
import dagger.android.AndroidInjector

/**
 * Pin creation subcomponent.
 */
@Subcomponent
interface PinEntrySubcomponent : AndroidInjector<ConfirmPinController> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<ConfirmPinController>()
}
