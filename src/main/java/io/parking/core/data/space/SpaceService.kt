/*
 * Declares the Retrofit endpoints for a zone's spaces, one space, and number lookups. Zone lists
 * come in two forms: a Call, executed synchronously for paging, and a LiveData of ApiResponse for
 * NetworkBoundResource.
 */
package io.parking.core.data.space

import androidx.lifecycle.LiveData

import io.parking.core.data.api.ApiResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SpaceService {

    /**
     * Returns a plain Call so that FetchNextPageTask can execute it synchronously on its own
     * thread.
     */
    @GET("/v1/parking/zones/{id}/spaces")
    fun getSpacesCall(@Path("id") id: Long,
                      @Query("offset") offset: Int = 0,
                      @Query("limit") limit: Int = 20): Call<List<Space>>

    @GET("/v1/parking/zones/{id}/spaces")
    fun getSpaces(@Path("id") id: Long,
                  @Query("offset") offset: Int = 0,
                  @Query("limit") limit: Int = 20): LiveData<ApiResponse<List<Space>>>

    /**
     * Uses the same path as getSpace; here the response body is parsed as SpaceAvailability,
     * reading its is_open and notifications fields.
     */
    @GET("/v1/parking/zones/{zoneId}/spaces/{spaceId}")
    fun getSpaceAvailability(@Path("zoneId") zoneId: Long, @Path("spaceId") spaceId: Long): LiveData<ApiResponse<SpaceAvailability>>

    @GET("/v1/parking/zones/{zoneId}/spaces/{spaceId}")
    fun getSpace(@Path("zoneId") zoneId: Long, @Path("spaceId") spaceId: Long): LiveData<ApiResponse<Space>>

    @GET("/v1/parking/zones/{zoneId}/spaces")
    fun getSpaceByNumber(@Path("zoneId") zoneId: Long, @Query("number") number: String): LiveData<ApiResponse<List<Space>>>

}
