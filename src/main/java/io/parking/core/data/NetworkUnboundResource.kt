/*
 * Runs one network request per instance and exposes its outcome as LiveData of Resource, starting
 * at LOADING. The first response from createCall is read through processResponse. A successful one
 * goes to saveCallResult on the disk executor, then SUCCESS is posted on the main thread.
 * Failures, from the response or from the save, are published as ERROR and passed to onFetchFailed
 * on the disk executor.
 */
package io.parking.core.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import io.parking.core.data.api.ApiResponse
import timber.log.Timber

/**
 * A generic class that can provide a resource backed by the network.
 */
abstract class NetworkUnboundResource<ResultType>(private val appExecutors: AppExecutors) {
    /**
     * The single output returned by asLiveData; it is written on the main thread, directly in init
     * and through setValue elsewhere.
     */
    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        result.setValue(Resource.loading<ResultType>(null))
        // Runs from the constructor, so createCall is invoked before any subclass property
        // initializers have run.
        fetchFromNetwork()
    }

    open fun onFetchFailed(error: Resource.Error) {

    }

    open fun saveCallResult(data: ResultType) {}

    private fun fetchFromNetwork() {
        val responseSource = createCall()
        // The source is removed on its first emission, so only one response is ever handled; a
        // null emission leaves the result at LOADING for good.
        result.addSource(responseSource, Observer<ApiResponse<ResultType>> { apiResponse ->
            result.removeSource(responseSource)
            if (apiResponse != null) { // Consider all responses even failures for processing data
                val response = processResponse(apiResponse)
                if (apiResponse.isSuccessful) {
                    appExecutors.diskIO().execute {
                        try {
                            response?.let {
                                saveCallResult(it)
                            }

                        } catch (ex: Exception) {
                            Timber.e("NetworkUnboundResource error in fetchFromNetwork.\n Code: ${apiResponse.code} \n ErrorMessage: ${ex.message} \n Body: ${apiResponse.body}")
                            // A failed save becomes ERROR with code 500, still carrying the parsed
                            // body as data.
                            val errorResource = Resource.error(ex.message, response, Resource.Error(500))
                            appExecutors.mainThread().execute {
                                setValue(errorResource)
                                // Reads back the stored value, so if setValue skipped an equal
                                // resource, the error passed on is the one already held.
                                val res = result.value
                                res?.error?.let {error ->
                                    appExecutors.diskIO().execute {
                                        onFetchFailed(error)
                                    }
                                }
                            }
                            // Leaves only this executor lambda, which skips the SUCCESS post
                            // below.
                            return@execute
                        }
                        // This runs only after a successful save, so a failed save posts ERROR
                        // alone.
                        appExecutors.mainThread().execute {
                            setValue(Resource.success<ResultType>(response))
                        }
                    }
                } else {
                    // The HTTP code, for example 404, becomes the Resource.Error code handed to
                    // onFetchFailed.
                    setValue(Resource.error<ResultType>(apiResponse.errorMessage!!, response, Resource.Error(apiResponse.code)))
                    val res = result.value
                    res?.error?.let {error ->
                        appExecutors.diskIO().execute {
                            onFetchFailed(error)
                        }
                    }
                }
            }
        })
    }

    fun processResponse(response: ApiResponse<ResultType>): ResultType? {
        return response.body
    }

    fun setValue(newValue: Resource<ResultType>) {
        // Uses Resource.equals, which compares status, message and data but not error, so an ERROR
        // that differs only in code is dropped.
        if (result.value != newValue) {
            result.setValue(newValue)
        }
    }

    fun asLiveData(): LiveData<Resource<ResultType>> {
        return result
    }

    abstract fun createCall(): LiveData<ApiResponse<ResultType>>
}
