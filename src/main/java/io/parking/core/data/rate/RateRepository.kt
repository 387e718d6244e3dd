/*
 * Turns rate lookups into observable Resource streams. Each method builds a new
 * NetworkUnboundResource whose createCall issues the RateService request, and asLiveData exposes
 * the result.
 */
package io.parking.core.data.rate

import androidx.lifecycle.LiveData
import io.parking.core.data.AppExecutors
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.api.ApiResponse

class RateRepository (val rateService: RateService, val appExecutors: AppExecutors) {

    /**
     * Sends session_id as the only query parameter.
     */
    fun getRateForSession(sessionId: Long): LiveData<Resource<Rate>> {
        return object : NetworkUnboundResource<Rate>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Rate>> {
                return rateService.getRate(mapOf("session_id" to sessionId))
            }
        }.asLiveData()
    }

    /**
     * For example, zoneId 5, SPACE and id 12 send space_id=12 and zone_id=5.
     */
    fun getRateForZone(zoneId: Long, type: Rate.Type, id: Long): LiveData<Resource<Rate>> {
        return object : NetworkUnboundResource<Rate>(appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Rate>> {
                return rateService.getRate(mapOf(type.key to id, "zone_id" to zoneId))
            }
        }.asLiveData()
    }

}
