package io.parking.core.di.controller

import com.bluelinelabs.conductor.Controller

/**
 * The controllers' injection entry: finds the HasControllerInjector (the application) from the
 * controller's activity and lets its injector fill the controller's fields.
 */
object FragmentInjector {

    fun inject(controller: Controller) {
        // controller.activity is null until the controller is attached, so calling this any
        // earlier fails fast and names the controller's class.
        val activity = controller.activity
            ?: throw IllegalArgumentException("${controller.javaClass.canonicalName} is not attached to an activity")
        val application = activity.application
        // The application must implement HasControllerInjector, or every controller injection
        // throws.
        if (application !is HasControllerInjector) {
            throw RuntimeException("${application.javaClass.canonicalName} does not implement ${HasControllerInjector::class.java.canonicalName}")
        }
        application.getControllerInjector().inject(controller)
    }
}
