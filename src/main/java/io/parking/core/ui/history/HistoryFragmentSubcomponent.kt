/*
 * A Dagger subcomponent whose builder creates the member injector for HistoryFragment.
 */
package io.parking.core.ui.history

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface HistoryFragmentSubcomponent : AndroidInjector<HistoryFragment> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<HistoryFragment>()
}
