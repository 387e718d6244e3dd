/*
 * Dagger subcomponent that injects SettingsFragment's members, built through its AndroidInjector
 * builder.
 */
package io.parking.core.ui.payment.dialog

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface SettingsSubcomponent : AndroidInjector<SettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<SettingsFragment>()
}
