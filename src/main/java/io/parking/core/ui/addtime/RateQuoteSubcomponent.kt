/*
 * Dagger subcomponent that injects AddTimeController's members, built through its AndroidInjector
 * builder.
 */
package io.parking.core.ui.addtime

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface RateQuoteSubcomponent : AndroidInjector<AddTimeController> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<AddTimeController>()
}
