/*
 * Wraps VehicleRepository calls for editing a vehicle and keeps, in result, the jurisdiction
 * picked on the search screen. updateVehicle sends that pick's code along with the plate and
 * nickname, so setResult must run before saving for a changed jurisdiction to be included.
 */
package io.parking.core.ui.vehicle.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.parking.core.data.Resource
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.data.vehicle.VehicleRepository
import io.parking.core.ui.bindings.primary.JurisdictionSearchResult

class VehicleEditViewModel(private val repository: VehicleRepository) {
    val result = MutableLiveData<JurisdictionSearchResult?>()

    fun getVehicle(id: Long): LiveData<Resource<Vehicle>> = repository.get(id)

    fun setResult(result: JurisdictionSearchResult) {
        this.result.value = result
    }

    fun updateVehicle(id: Long, licensePlate: String, nickname: String): LiveData<Resource<Vehicle>> =
        repository.update(id, result.value?.qualifiedCode ?: result.value?.displayCode, licensePlate, nickname)

    fun deleteVehicle(id: Long): LiveData<Resource<Vehicle>> = repository.delete(id)
}
