/*
 * Coordinates VehicleService calls with the VehicleDao cache and the QueryDao paging record. Add,
 * update and delete go through NetworkUnboundResource and write the server's reply locally; get
 * and getAll go through NetworkBoundResource with CachePolicy.DAY, always refetch, and read only
 * rows whose updated stamp passes the policy cutoff. Every saved vehicle is stamped with the
 * current time for that reason. nextPage continues the paging record that getAll writes, on the
 * network executor.
 */
package io.parking.core.data.vehicle

import androidx.lifecycle.LiveData

import io.parking.core.data.AppExecutors
import io.parking.core.data.CachePolicy
import io.parking.core.data.NetworkBoundResource
import io.parking.core.data.NetworkUnboundResource
import io.parking.core.data.Resource
import io.parking.core.data.api.ApiResponse
import io.parking.core.data.db.ParkingDb
import io.parking.core.data.query.FetchNextPageTask
import io.parking.core.data.query.QueryDao
import io.parking.core.data.query.QueryResult

import retrofit2.Response

class VehicleRepository(
    val appExecutors: AppExecutors,
    val dao: VehicleDao,
    val service: VehicleService,
    val queryDao: QueryDao,
    val db: ParkingDb
) {

    /**
     * Passed as both key arguments to the QueryResult written by getAll and to FetchNextPageTask,
     * so the two share one paging record.
     */
    val queryKey="vehicle"


    fun addNew(jurisdiction: String, licensePlateNumber: String, nickname:String?): LiveData<Resource<Vehicle>> {
        return object : NetworkUnboundResource<Vehicle>(appExecutors) {
            override fun saveCallResult(item: Vehicle) {
                // Stamping updated lets the row pass the minValidTime filter in the DAO reads.
                item.updated = System.currentTimeMillis()
                dao.insert(item)
            }
            override fun createCall(): LiveData<ApiResponse<Vehicle>> = service.addVehicle(
                VehicleService.AddVehicle(jurisdiction, licensePlateNumber, nickname)
            )
        }.asLiveData()
    }

    fun delete(id:Long, ):LiveData<Resource<Vehicle>>{
        return object : NetworkUnboundResource<Vehicle>(appExecutors) {
            override fun saveCallResult(item: Vehicle) {
                // Deletes by the requested id, not the id of the returned item.
                dao.delete(id)
            }
            override fun createCall(): LiveData<ApiResponse<Vehicle>> = service.delete(id)
        }.asLiveData()
    }

    /**
     * Removes only the cached row, on the disk executor, with no server call.
     */
    fun deleteLocal(id:Long){
        appExecutors.diskIO().execute{
            dao.delete(id)
        }

    }
    fun get(id:Long): LiveData<Resource<Vehicle>>{
        return object : NetworkBoundResource<Vehicle, Vehicle>(appExecutors, CachePolicy.DAY) {
            override fun onFetchFailed(error: Resource.Error) {
                super.onFetchFailed(error)
                // On a 404 the cached row is deleted so the Room query stops returning it; other
                // errors leave it in place.
                if (error.code == 404) {
                    dao.delete(id)
                }
            }
            override fun createCall(): LiveData<ApiResponse<Vehicle>> = service.getVehicleById(
                id)

            override fun saveCallResult(item: Vehicle) {
                item.updated = System.currentTimeMillis()
                dao.insert(item)
            }

            /**
             * Refetches whatever the cache holds.
             */
            override fun shouldFetch(vehicle: Vehicle?) = true

            /**
             * Rows older than the CachePolicy.DAY cutoff are treated as absent.
             */
            override fun loadFromDb() = dao.getVehicleById(id, cachePolicy.minValidTime())
        }.asLiveData()
    }

    fun getAll():LiveData<Resource<List<Vehicle>>>{
        return object : NetworkBoundResource<List<Vehicle>, List<Vehicle>>(appExecutors, CachePolicy.DAY) {
            override fun createCall(): LiveData<ApiResponse<List<Vehicle>>> = service.getVehicles()
            override fun saveCallResult(item: List<Vehicle>) {
                // When apiResponse is null no paging record is written, but the vehicles are still
                // stored below.
                apiResponse?.let {
                        // responseCount is item.size when it does not exceed totalCount, or when
                        // totalCount is null, else null; 10 items with totalCount 25 give 10,
                        // while 10 items with totalCount 8 give null.
                        val responseCount = if (item.size <= it.totalCount ?: item.size) item.size else null

                    // Stores the ids of this first page, the total count (item.size when the
                    // server gives none) and responseCount under queryKey, the record
                    // FetchNextPageTask is built with.
                    queryDao.insert(
                        QueryResult(
                            queryKey, queryKey, arrayListOf(*item.map { it.id }.toTypedArray()), it.totalCount
                                ?: item.size,responseCount
                        )
                    )
                }
                item.forEach {
                    it.updated = System.currentTimeMillis()
                }
                dao.insert(item)
            }

            override fun shouldFetch(list: List<Vehicle>?) = true

            override fun loadFromDb() = dao.getAll(cachePolicy.minValidTime())
        }.asLiveData()
    }

    fun nextPage(): LiveData<Resource<Boolean>> {
        val task = object : FetchNextPageTask<List<Vehicle>>(
            queryKey,
            queryKey,
            db
        ) {
                override fun saveData(data: List<Vehicle>) {
                    data.forEach {
                        it.updated = System.currentTimeMillis()
                    }
                    dao.insert(data)
                }

                override fun getIds(data: List<Vehicle>) = data.map { it.id }

                // A null page yields a successful response with a null body instead of a network
                // call.
                override fun fetchData(page: Int?): Response<List<Vehicle>> {
                    return page?.let {
                         service.getVehiclesCall(page).execute()
                    } ?: Response.success(null)
                }
            }
        // The task runs on the network executor, and its taskStatus LiveData is returned at once
        // so callers can observe progress.
        appExecutors.networkIO().execute(task)
        return task.taskStatus
    }

    /**
     * Null arguments go into UpdateVehicle unchanged, and the cached row becomes whatever vehicle
     * the server returns.
     */
    fun update(id: Long, jurisdiction: String?, licensePlateNumber: String?, nickname: String?): LiveData<Resource<Vehicle>>{
        return object : NetworkUnboundResource<Vehicle>(appExecutors) {
            override fun saveCallResult(item: Vehicle) {
                item.updated = System.currentTimeMillis()
                dao.insert(item)
            }
            override fun createCall(): LiveData<ApiResponse<Vehicle>> = service.updateVehicle(
                id,
                VehicleService.UpdateVehicle(jurisdiction, licensePlateNumber, nickname)
            )

        }.asLiveData()
    }
}
