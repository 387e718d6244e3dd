/*
 * Declares the Retrofit endpoints that ZoneRepository calls, each returning LiveData of
 * ApiResponse for NetworkBoundResource. Availability and zone detail read the same per-id path
 * into different response types.
 */
package io.parking.core.data.zone

import androidx.lifecycle.LiveData
import io.parking.core.data.api.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ZoneService {

    /**
     * map_only defaults to true, so callers that omit it, such as ZoneRepository, always send it.
     */
    @GET("/v1/parking/zones")
    fun getNearbyZones(@Query("lat") lat: Double, @Query("lng") lng: Double,
                       @Query("distance") distance: Int? = null,
                       @Query("offset") offset: Int? = null,
                       @Query("limit") limit: Int? = null,
                       @Query("map_only") map_only: Boolean? = true): LiveData<ApiResponse<List<Zone>>>

    @GET("/v1/parking/zones/{id}")
    fun getZoneAvailability(@Path("id") id: Long): LiveData<ApiResponse<ZoneAvailability>>

    @GET("/v1/parking/zones/{id}")
    fun getZoneById(@Path("id") id: Long): LiveData<ApiResponse<Zone>>

    @GET("/v1/parking/zones")
    fun getZoneByNumber(@Query("number") number: String): LiveData<ApiResponse<List<Zone>>>

}
