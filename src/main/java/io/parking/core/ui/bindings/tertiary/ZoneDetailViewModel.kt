/*
 * Turns a posted zone id into two repository-backed streams, one for zone details and one for
 * availability. Both use switchMap on the same zoneId, so a single setZoneId call starts both
 * lookups and replaces any earlier ones. It also returns the operator's location type, which the
 * fragment formats into its labels.
 */
package io.parking.core.ui.bindings.tertiary

import android.content.Context
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import io.parking.core.data.AbsentLiveData
import io.parking.core.data.Resource
import io.parking.core.data.zone.Zone
import io.parking.core.data.zone.ZoneAvailability
import io.parking.core.data.zone.ZoneRepository
import io.parking.core.ui.injection.fragment.OperatorLoginPreferenceUtil

class ZoneDetailViewModel(repository: ZoneRepository, private val operatorLoginPreferenceUtil: OperatorLoginPreferenceUtil) : ViewModel() {

    private val zoneId = MutableLiveData<Long>()

    val zone: LiveData<Resource<Zone>> = Transformations.switchMap(zoneId,
            ZoneByIdMapper(repository))

    val zoneAvailability: LiveData<Resource<ZoneAvailability>> = Transformations.switchMap(zoneId,
            ZoneAvailabilityByIdMapper(repository))

    /**
     * postValue applies the value on the main thread later, so when two ids are posted in quick
     * succession only the last may reach the switchMaps.
     */
    fun setZoneId(id: Long) = this.zoneId.postValue(id)

    /**
     * The location type comes from the preference utility and is read on every call.
     */
    fun getOperatorLoginName(context: Context): String = operatorLoginPreferenceUtil.getLocationType(context)

    private class ZoneByIdMapper(private val repository: ZoneRepository) : Function<Long, LiveData<Resource<Zone>>> {
        override fun apply(input: Long?): LiveData<Resource<Zone>> {
            return when (input) {
                // A null id returns AbsentLiveData.create() and never reaches the repository; the
                // availability mapper below follows the same rule.
                null -> AbsentLiveData.create()
                else -> repository.getZoneById(input)
            }
        }
    }

    private class ZoneAvailabilityByIdMapper(private val repository: ZoneRepository) : Function<Long, LiveData<Resource<ZoneAvailability>>> {
        override fun apply(input: Long?): LiveData<Resource<ZoneAvailability>> {
            return when (input) {
                null -> AbsentLiveData.create()
                else -> repository.getZoneAvailability(input)
            }
        }
    }
}
