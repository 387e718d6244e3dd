/*
 * Dagger subcomponent that injects `AccountFragment` through an `AndroidInjector` builder.
 */
package io.parking.core.ui.account

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface AccountSubcomponent : AndroidInjector<AccountFragment> {

    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<AccountFragment>()
}
