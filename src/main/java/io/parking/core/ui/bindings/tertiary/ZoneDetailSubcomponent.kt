/*
 * Dagger Android subcomponent that injects ZoneDetailFragment's members, built through its
 * abstract Builder.
 */
package io.parking.core.ui.bindings.tertiary

import dagger.android.AndroidInjector

interface ZoneDetailSubcomponent : AndroidInjector<ZoneDetailFragment> {
    abstract class Builder : AndroidInjector.Builder<ZoneDetailFragment>()
}
