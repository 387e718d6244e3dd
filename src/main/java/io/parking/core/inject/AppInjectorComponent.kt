/*
 * Declares an AndroidInjector for BaseParkingApplication whose Builder must receive the
 * application before build creates the component.
 */
package io.parking.core.inject

import dagger.android.AndroidInjector
import io.parking.core.BaseParkingApplication

interface AppInjectorComponent : AndroidInjector<BaseParkingApplication> {
    interface Builder {
        fun application(application: BaseParkingApplication): Builder

        fun build(): AppInjectorComponent
    }
}
