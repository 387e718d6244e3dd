/*
 * Declares the vehicle endpoints that Retrofit turns into HTTP requests for listing, reading,
 * adding, editing and deleting vehicles under /v1/parking/vehicles/. The paged list returns a Call
 * that the caller must execute, the other methods return LiveData wrapping an ApiResponse, and the
 * nested classes are the request bodies.
 */
package io.parking.core.data.vehicle

import androidx.lifecycle.LiveData

import io.parking.core.data.api.ApiResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * REST API access points
 */
interface VehicleService {

  /**
   * Pages through the same list as getVehicles; with no arguments it sends offset=0 and limit=20.
   */
  @GET("/v1/parking/vehicles/")
  fun getVehiclesCall(@Query("offset") offset: Int = 0, @Query("limit") limit: Int = 20): Call<List<Vehicle>>

  @GET("/v1/parking/vehicles/")
  fun getVehicles(): LiveData<ApiResponse<List<Vehicle>>>

  @POST("/v1/parking/vehicles/")
  fun addVehicle(@Body vehicle: AddVehicle): LiveData<ApiResponse<Vehicle>>

  @GET("v1/parking/vehicles/{id}")
  fun getVehicleById(@Path("id") id: Long): LiveData<ApiResponse<Vehicle>>

  @PATCH("/v1/parking/vehicles/{id}")
  fun updateVehicle(@Path("id") id: Long, @Body vehicle: UpdateVehicle): LiveData<ApiResponse<Vehicle>>

  @DELETE("/v1/parking/vehicles/{id}")
  fun delete(@Path("id") id: Long): LiveData<ApiResponse<Vehicle>>

  /**
   * POST body
   */
  data class AddVehicle(val jurisdiction: String, val lpn: String, val nickname: String?)

  /**
   * Unlike AddVehicle, every field is nullable, so a body can be built with only some of them set.
   */
  data class UpdateVehicle(val jurisdiction: String?, val lpn: String?, val nickname: String?)

}
