/*
 * Dagger subcomponent that gives SupportFragment its @Inject fields through an AndroidInjector
 * builder.
 */
package io.parking.core.ui.legal

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface SupportFragmentSubcomponent : AndroidInjector<SupportFragment> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<SupportFragment>()
}
