/*
 * Declares the Retrofit GET request for parking rates, which turns every map entry into a query
 * parameter.
 */
package io.parking.core.data.rate

import androidx.lifecycle.LiveData
import io.parking.core.data.api.ApiResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface RateService {
    @GET("/v1/parking/rates")
    fun getRate(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): LiveData<ApiResponse<Rate>>
}
