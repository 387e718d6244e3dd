/*
 * Dagger subcomponent that injects a SessionDetailController through AndroidInjector, built by its
 * nested Builder.
 */
package io.parking.core.ui.detailpicker

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface DetailPickerSubcomponent : AndroidInjector<SessionDetailController> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<SessionDetailController>()
}
