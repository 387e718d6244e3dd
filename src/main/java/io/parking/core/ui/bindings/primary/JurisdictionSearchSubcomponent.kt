/*
 * Declares a Dagger subcomponent that injects a JurisdictionSearchFragment through its builder.
 */
package io.parking.core.ui.bindings.primary

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface JurisdictionSearchSubcomponent : AndroidInjector<JurisdictionSearchFragment> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<JurisdictionSearchFragment>()
}
