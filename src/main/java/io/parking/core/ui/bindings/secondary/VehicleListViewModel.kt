/*
 * Holds the vehicles LiveData from VehicleRepository.getAll, fetched at construction. reload swaps
 * in a fresh call, so observers must subscribe to the new LiveData.
 */
package io.parking.core.ui.bindings.secondary

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import io.parking.core.data.Resource
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.vehicle.VehicleRepository

class VehicleListViewModel constructor(private val repository: VehicleRepository) : ViewModel() {

    var vehicles: LiveData<Resource<List<Vehicle>>> = repository.getAll()
        /**
         * Private setter, so only reload can replace the LiveData.
         */
        private set

    fun reload() {
        vehicles = repository.getAll()
    }
}
