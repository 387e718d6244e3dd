/*
 * Exposes the Dagger dispatching injector that supplies dependencies to Conductor controllers.
 */
package io.parking.core.di.controller

import com.bluelinelabs.conductor.Controller

import dagger.android.DispatchingAndroidInjector

interface HasControllerInjector {

    fun getControllerInjector(): DispatchingAndroidInjector<Controller>
}
