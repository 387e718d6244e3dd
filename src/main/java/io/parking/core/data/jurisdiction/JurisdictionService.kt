/*
 * Retrofit endpoint that returns the jurisdiction list wrapped in ApiResponse as LiveData.
 */
package io.parking.core.data.jurisdiction

import androidx.lifecycle.LiveData
import io.parking.core.data.api.ApiResponse
import retrofit2.http.GET

interface JurisdictionService {
    @GET("/v1/parking/jurisdictions")
    fun getJurisdictions(): LiveData<ApiResponse<List<Jurisdiction>>>
}
