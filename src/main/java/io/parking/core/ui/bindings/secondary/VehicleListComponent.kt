/*
 * Dagger subcomponent that injects VehicleListFragment, built through AndroidInjector.Builder.
 */
package io.parking.core.ui.bindings.secondary

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface VehicleListComponent : AndroidInjector<VehicleListFragment> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<VehicleListFragment>()
}
