/*
 * Dagger subcomponent whose builder produces the AndroidInjector that injects ProfileController.
 */
package io.parking.core.ui.profile

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface ProfileFragmentSubcomponent : AndroidInjector<ProfileController> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<ProfileController>()
}
