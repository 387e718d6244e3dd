/*
 * Dagger Android injector that supplies EditVehicleController's dependencies through its Builder.
 */
package io.parking.core.ui.vehicle.edit

import dagger.android.AndroidInjector

/**
 * Dagger injector for [EditVehicleController].
 */
interface EditVehicleSubcomponent : AndroidInjector<EditVehicleController> {

  abstract class Builder : AndroidInjector.Builder<EditVehicleController>()
}
