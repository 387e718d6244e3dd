/*
 * Dagger Android injector and builder for AddVehicleController dependencies.
 */
package io.parking.core.ui.pin

import dagger.android.AndroidInjector

interface AddVehicleSubcomponent : AndroidInjector<AddVehicleController> {

    abstract class Builder : AndroidInjector.Builder<AddVehicleController>()
}
