/*
 * A Dagger subcomponent whose builder creates the injector that fills PinEntryController's @Inject
 * fields.
 */
package io.parking.core.ui.injection.fragment.signup.method

import dagger.Subcomponent
import dagger.android.AndroidInjector

/**
 * @Subcomponent annotation defining our subcomponent
 */
@Subcomponent
interface PinEntrySubcomponent : AndroidInjector<PinEntryController> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<PinEntryController>()
}
