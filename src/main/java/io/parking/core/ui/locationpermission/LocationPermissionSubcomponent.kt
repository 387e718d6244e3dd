/*
 * A Dagger subcomponent whose injector fills the @Inject fields of LocationPermissionController.
 */
package io.parking.core.ui.locationpermission

import dagger.Subcomponent
import dagger.android.AndroidInjector

@Subcomponent
interface LocationPermissionSubcomponent : AndroidInjector<LocationPermissionController> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<LocationPermissionController>()
}
