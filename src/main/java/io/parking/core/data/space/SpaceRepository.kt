/*
 * Serves spaces and their availability to callers as LiveData Resources. Each read builds a
 * NetworkBoundResource that loads from Room, decides whether to call the API, and saves the
 * response back into Room, which then emits the fresh rows. The zone space list also records a
 * QueryResult under queryKey and the zone id. nextPage later continues from that record on the
 * network executor.
 */
package io.parking.core.data.space

import androidx.lifecycle.LiveData

import io.parking.core.data.AppExecutors
import io.parking.core.data.CachePolicy
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.Resource
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.db.ParkingDb
import io.parking.core.data.getDistinct
import io.parking.core.data.query.FetchNextPageTask
import io.parking.core.data.query.QueryDao
import io.parking.core.data.query.QueryResult

import java.io.IOException

import retrofit2.Response

class SpaceRepository constructor(
        val appExecutors: AppExecutors,
        val dao: SpaceDao,
        val service: SpaceService,
        val queryDao: QueryDao,
        val db: ParkingDb
) {
    /**
     * Limit for the first page of a zone's spaces; later pages use the service's default limit.
     */
    val pageSize = 100

    val queryKey = "space"

    /**
     * Always fetches, because shouldFetch returns true; cached data is shown first and then
     * replaced by the saved response.
     */
    fun getSpace(zoneId: Long, spaceId: Long): LiveData<Resource<Space>> {
        return object : NetworkBoundResource<Space, Space>(appExecutors) {
            public override fun saveCallResult(item: Space) {
                // The zone id comes from the request arguments before the row is stored through
                // the plain BaseDao insert.
                item.zoneId = zoneId
                dao.insert(item)
            }

            override fun shouldFetch(data: Space?) = true

            public override fun loadFromDb(): LiveData<Space> {
                return dao.getSpace(zoneId, spaceId)
            }

            public override fun createCall(): LiveData<ApiResponse<Space>> {
                return service.getSpace(zoneId, spaceId)
            }
        }.asLiveData()
    }

    /**
     * Uses the MINUTE cache policy, so loadFromDb yields null once the row is older than the
     * policy's cutoff, and shouldFetch then requests a fresh copy.
     */
    fun getSpaceAvailability(zoneId: Long, spaceId: Long): LiveData<Resource<SpaceAvailability>> {
        return object : NetworkBoundResource<SpaceAvailability, SpaceAvailability>(appExecutors, CachePolicy.MINUTE) {
            public override fun saveCallResult(item: SpaceAvailability) {
                // Stamped here because updated is not read from JSON; without it the row would
                // fail the freshness query at once.
                item.updated = System.currentTimeMillis()
                dao.insert(item)
            }

            override fun shouldFetch(data: SpaceAvailability?) = data == null

            public override fun loadFromDb(): LiveData<SpaceAvailability> {
                return dao.getSpaceAvailability(spaceId, cachePolicy.minValidTime())
            }

            public override fun createCall(): LiveData<ApiResponse<SpaceAvailability>> {
                return service.getSpaceAvailability(zoneId, spaceId)
            }
        }.asLiveData()
    }

    /**
     * The API returns a list for a number lookup; every match is stored with the zone id and a
     * timestamp, and the single row is then read back by zone and number.
     */
    fun getSpaceByNumber(zoneId: Long, number: String): LiveData<Resource<Space>> {
        return object : NetworkBoundResource<Space, List<Space>>(appExecutors, CachePolicy.WEEK) {
            public override fun saveCallResult(item: List<Space>) {
                dao.insert(zoneId, *item.toTypedArray())
            }

            override fun shouldFetch(data: Space?) = true

            public override fun loadFromDb(): LiveData<Space> {
                return dao.getSpaceByNumber(zoneId, number)
            }

            public override fun createCall(): LiveData<ApiResponse<List<Space>>> {
                return service.getSpaceByNumber(zoneId, number)
            }
        }.asLiveData()
    }

    /**
     * Fetches only when no fresh spaces are cached for the zone, that is when the cutoff query
     * returns null or an empty list.
     */
    fun getSpaces(zoneId: Long): LiveData<Resource<List<Space>>> {
        return object : NetworkBoundResource<List<Space>, List<Space>>(appExecutors) {
            public override fun saveCallResult(item: List<Space>) {
                // Without a stored response, no QueryResult is written and only the spaces are
                // saved.
                apiResponse?.let { response ->
                    val size = response.totalCount ?: item.size
                    // The next offset is the count already received; for example 100 items of 150
                    // total gives nextPage 100. It becomes null once the returned count reaches the
                    // reported total.
                    val nextPage: Int? = if (item.size < size) item.size else null
                    // Stores the received ids in order, the total and the next offset under the
                    // space key and zone id; this is the record that nextPage continues from.
                    queryDao.insert(QueryResult(queryKey, zoneId.toString(), ArrayList(item.map { it.id }), size, nextPage))
                }
                dao.insert(zoneId, *item.toTypedArray())
            }

            override fun shouldFetch(data: List<Space>?) = data == null || data.isEmpty()

            public override fun loadFromDb(): LiveData<List<Space>> {
                return dao.getAll(zoneId, cachePolicy.minValidTime())
            }

            public override fun createCall(): LiveData<ApiResponse<List<Space>>> {
                return service.getSpaces(zoneId, limit = pageSize)
            }
        }.asLiveData().getDistinct()
    }

    /**
     * Runs the page fetch on the network executor and returns the task's status LiveData at once,
     * before the fetch finishes.
     */
    fun nextPage(zoneId: Long): LiveData<Resource<Boolean>> {
        val fetchNextPageTask = object : FetchNextPageTask<List<Space>>(queryKey, zoneId.toString(), db) {
            override fun saveData(data: List<Space>) {
                dao.insert(zoneId, *data.toTypedArray())
            }

            override fun getIds(data: List<Space>) = data.map { it.id }

            @Throws(IOException::class)
            override fun fetchData(nextpage: Int?): Response<List<Space>> {
                // With no next offset recorded, returns a successful response with a null body and
                // makes no network call.
                nextpage ?: return Response.success(null)
                // A blocking execute is acceptable here because this runs on the network executor
                // thread.
                return service.getSpacesCall(zoneId, nextpage).execute()
            }
        }
        appExecutors.networkIO().execute(fetchNextPageTask)
        return fetchNextPageTask.taskStatus
    }

}
