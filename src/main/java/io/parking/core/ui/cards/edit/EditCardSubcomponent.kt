/*
 * Dagger subcomponent whose builder produces an AndroidInjector that fills an EditCardFragment's
 * injected members.
 */
package io.parking.core.ui.cards.edit

import dagger.Subcomponent
import dagger.android.AndroidInjector

/**
 * Builds the injector for EditCardFragment.
 */
@Subcomponent
interface EditCardSubcomponent : AndroidInjector<EditCardFragment> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<EditCardFragment>()
}
