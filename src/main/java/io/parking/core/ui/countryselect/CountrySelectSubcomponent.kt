/*
 * Dagger subcomponent that injects dependencies into CountrySelectController through an
 * AndroidInjector builder.
 */
package io.parking.core.ui.countryselect

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface CountrySelectSubcomponent : AndroidInjector<CountrySelectController> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<CountrySelectController>()
}
