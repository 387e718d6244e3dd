/*
 * Shared reload signal: posting true makes VehicleListFragment refresh its vehicles.
 */
package io.parking.core.ui.bindings.secondary

import androidx.lifecycle.ViewModel
import io.parking.core.ui.animation.SingleLiveEvent

class VehicleListSharedViewModel : ViewModel() {
    val reloadEvents = SingleLiveEvent<Boolean>()
}
