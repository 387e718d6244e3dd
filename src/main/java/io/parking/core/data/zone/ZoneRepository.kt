/*
 * Serves parking zones and zone availability as LiveData resources. Each method wraps one
 * ZoneService call in an anonymous NetworkBoundResource that decides whether to fetch, reads
 * cached rows through ZoneDao, and stamps and stores the network result. Every saved row gets an
 * updated time from System.currentTimeMillis(), and each cached read except the nearby list passes
 * cachePolicy.minValidTime() to ZoneDao. The nearby flag is shared state: the nearby query sets
 * it, and the single-zone refresh copies it over from the stored row.
 */
package io.parking.core.data.zone

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import io.parking.core.data.AppExecutors
import io.parking.core.data.CachePolicy
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.Resource
import io.parking.core.data.getDistinct

class ZoneRepository(val appExecutors: AppExecutors, val zoneDao: ZoneDao, val zoneService: ZoneService) {

    /**
     * Used only as the distance default; a caller passing null explicitly overrides it.
     */
    private val defaultRadius = 26400

    fun getNearbyZones(location: Location,
                       distance: Int? = defaultRadius,
                       limit: Int? = null,
                       offset: Int? = null
    ): LiveData<Resource<List<Zone>>> {

        return object : NetworkBoundResource<List<Zone>, List<Zone>>(appExecutors) {

            /**
             * Marks every returned zone as nearby and stamps it before the whole list goes to
             * updateNearby.
             */
            override fun saveCallResult(item: List<Zone>) {
                for (z in item) {
                    z.nearby = true
                    z.updated = System.currentTimeMillis()
                }

                zoneDao.updateNearby(item)
            }

            /**
             * Always true, so every call requests fresh nearby zones whatever the cache holds.
             */
            override fun shouldFetch(data: List<Zone>?) = true

            /**
             * Arguments are positional: offset precedes limit here, the reverse of this method's
             * own parameter order, matching ZoneService.
             */
            override fun createCall() = zoneService.getNearbyZones(location.latitude, location.longitude, distance, offset, limit)

            /**
             * Distance is recomputed from the caller's location on each emission, so it depends on
             * the location this call was made with.
             */
            override fun loadFromDb(): LiveData<List<Zone>> = Transformations.map(zoneDao.getNearbyZones()) { records ->
                records?.map {
                    val farr = FloatArray(1)
                    // A one-element result array receives only the distance in meters at index 0.
                    Location.distanceBetween(location.latitude, location.longitude, it.location.lat, it.location.lng, farr)
                    it.distance = farr[0]
                    it
                }
            }

        }.asLiveData()

    }

    fun getZoneAvailability(zoneId: Long): LiveData<Resource<ZoneAvailability>>
            = object : NetworkBoundResource<ZoneAvailability, ZoneAvailability>(appExecutors, CachePolicy.MINUTE) {

        override fun createCall() = zoneService.getZoneAvailability(zoneId)

        // Fetches only when the DAO returns null for this zone under the
        // cachePolicy.minValidTime() cutoff.
        override fun shouldFetch(availability: ZoneAvailability?) = availability == null

        override fun loadFromDb(): LiveData<ZoneAvailability> = zoneDao.getZoneAvailability(zoneId, cachePolicy.minValidTime()).getDistinct()

        override fun saveCallResult(item: ZoneAvailability) {
            item.updated = System.currentTimeMillis()
            zoneDao.insert(item)
        }

    }.asLiveData()

    fun getZoneById(zoneId: Long): LiveData<Resource<Zone>>
            = object : NetworkBoundResource<Zone, Zone>(appExecutors, CachePolicy.SECOND) {

        override fun createCall() = zoneService.getZoneById(zoneId)

        override fun shouldFetch(zone: Zone?) = zone == null

        override fun loadFromDb() = zoneDao.findById(zoneId, cachePolicy.minValidTime())

        override fun saveCallResult(item: Zone) {
            val z = zoneDao.findByIdAsEntity(zoneId)
            // Carries the stored nearby flag over to the fetched zone before it is written; with
            // no stored row, the fetched value stands.
            z?.let { item.nearby = z.nearby }  //preserve nearby state
            item.updated = System.currentTimeMillis()
            zoneDao.insert(item)
        }

    }.asLiveData().getDistinct()

    fun getZoneByNumber(zoneNumber: String) : LiveData<Resource<List<Zone>>>
        = object : NetworkBoundResource<List<Zone>, List<Zone>>(appExecutors) {

        override fun createCall() = zoneService.getZoneByNumber(zoneNumber)

        // Fetches when the lookup is null or empty, so an unknown number that yields [] triggers a
        // request, while a non-empty list is served as is.
        override fun shouldFetch(zone: List<Zone>?) = zone?.isEmpty() ?: true

        override fun loadFromDb() = zoneDao.findByNumber(zoneNumber, cachePolicy.minValidTime())

        override fun saveCallResult(item: List<Zone>) {
            item.forEach {
                it.updated = System.currentTimeMillis()
            }
            zoneDao.insert(item)
        }

    }.asLiveData().getDistinct()

}
