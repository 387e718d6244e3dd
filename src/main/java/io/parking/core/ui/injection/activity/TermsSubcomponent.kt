/*
 * Dagger subcomponent whose builder creates the injector that fills TermsController's @Inject
 * fields.
 */
package io.parking.core.ui.injection.activity

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface TermsSubcomponent : AndroidInjector<TermsController> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<TermsController>()
}
