/*
 * A Dagger subcomponent whose builder creates the injector that fills PhoneLoginFragment's @Inject
 * fields.
 */
package io.parking.core.ui.injection.fragment.onboarding

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface PhoneLoginFragmentInjector : AndroidInjector<PhoneLoginFragment> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<PhoneLoginFragment>()
}
