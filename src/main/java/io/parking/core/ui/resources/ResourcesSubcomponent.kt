/*
 * A Dagger subcomponent whose injector fills ResourcesController's @Inject fields, including
 * viewModel.
 */
package io.parking.core.ui.resources

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent()
interface ResourcesSubcomponent : AndroidInjector<ResourcesController> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<ResourcesController>()
}
