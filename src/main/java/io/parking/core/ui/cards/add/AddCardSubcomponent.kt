/*
 * Dagger subcomponent whose builder creates the member injector for AddCardFragment.
 */
package io.parking.core.ui.cards.add

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface AddCardSubcomponent : AndroidInjector<AddCardFragment> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<AddCardFragment>()
}
