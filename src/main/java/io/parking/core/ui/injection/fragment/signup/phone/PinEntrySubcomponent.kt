/*
 * Declares a Dagger Android injector for PinEntryFragment, along with its abstract builder.
 */
package io.parking.core.ui.injection.fragment.signup.phone

import dagger.android.AndroidInjector

interface PinEntrySubcomponent : AndroidInjector<PinEntryFragment> {
    abstract class Builder : AndroidInjector.Builder<PinEntryFragment>()
}
