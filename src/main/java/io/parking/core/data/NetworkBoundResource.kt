package io.parking.core.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.parking.core.data.api.ApiResponse

/**
 * A resource served from the database and refreshed from the network: the database's data is
 * loaded first; when [shouldFetch] says so the network call is made, its result saved, and the
 * database read again. Rows older than [cachePolicy] allows are left to [loadFromDb] to filter out.
 */
abstract class NetworkBoundResource<ResultType, RequestType>(
    private val appExecutors: AppExecutors,
    val cachePolicy: CachePolicy = CachePolicy.DAY
) {
    private val result = MediatorLiveData<Resource<ResultType>>()

    /** The last network response, for [saveCallResult] to read its headers. */
    var apiResponse: ApiResponse<RequestType>? = null

    init {
        // Loading with no data is the first value observers get, before the database answers.
        result.value = Resource.loading(null)
        val dbSource = loadFromDb()
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                // Added back, so from now on each database change is passed on as success.
                result.addSource(dbSource) { newData -> setValue(Resource.success(newData)) }
            }
        }
    }

    private fun setValue(newValue: Resource<ResultType>) {
        // Equal values are dropped, so observers never receive the same Resource twice in a row.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        val apiSource = createCall()
        // While the call runs, database changes show as loading with the cached data.
        result.addSource(dbSource) { newData -> setValue(Resource.loading(newData)) }
        result.addSource(apiSource) { response ->
            result.removeSource(apiSource)
            result.removeSource(dbSource)
            apiResponse = response
            if (response.isSuccessful) {
                // The save runs on the disk thread; the new database source is added back on the
                // main thread, where addSource must be called.
                appExecutors.diskIO().execute {
                    // An empty body saves nothing, but the database is still read again and
                    // reported as success.
                    response.body?.let { saveCallResult(it) }
                    appExecutors.mainThread().execute {
                        result.addSource(loadFromDb()) { newData -> setValue(Resource.success(newData)) }
                    }
                }
            } else {
                val error = Resource.Error(response.code)
                // On failure the cached data stays visible, with the error attached.
                result.addSource(dbSource) { newData -> setValue(Resource.error(response.errorMessage, newData, error)) }
                appExecutors.diskIO().execute { onFetchFailed(error) }
            }
        }
    }

    fun asLiveData(): LiveData<Resource<ResultType>> = result

    open fun onFetchFailed(error: Resource.Error) {}

    protected abstract fun saveCallResult(item: RequestType)

    protected abstract fun shouldFetch(data: ResultType?): Boolean

    protected abstract fun loadFromDb(): LiveData<ResultType>

    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>
}
