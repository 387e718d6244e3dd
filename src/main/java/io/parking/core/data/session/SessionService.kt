/*
 * Declares the parking-session HTTP endpoints as a Retrofit interface together with the JSON
 * bodies they send and receive. Each call returns LiveData of an ApiResponse, and the session id
 * travels in the URL path. Start, extend and validation calls send a quote id, and the server
 * replies with the updated Session.
 */
package io.parking.core.data.session

import androidx.lifecycle.LiveData

import com.google.gson.annotations.SerializedName

import io.parking.core.data.api.ApiResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT

interface SessionService {

    @POST("/v1/parking/sessions")
    fun start(@Body requestBody: StartRequestBody): LiveData<ApiResponse<Session>>

    /**
     * Stopping uses DELETE on the session, and the reply carries the resulting session and a
     * canceled flag, either of which may be null.
     */
    @DELETE("/v1/parking/sessions/{id}")
    fun stop(@Path("id") id: Long): LiveData<ApiResponse<StopResponse>>

    @POST("/v1/parking/sessions/{sessionId}/email")
    fun sendReceipts(@Path("sessionId") id: Long): LiveData<ApiResponse<Any>>

    @PUT("/v1/parking/sessions/{id}")
    fun extend(@Path("id") id: Long, @Body requestBody: ExtensionRequestBody): LiveData<ApiResponse<Session>>

    @PUT("/v1/parking/sessions/{id}/validation")
    fun activeSessionValidation(@Path("id") id: Long, @Body requestBody: UpdateSessionBody): LiveData<ApiResponse<Session>>

    @GET("/v1/parking/sessions")
    fun getAll(): LiveData<ApiResponse<List<Session>>>

    @GET("/v1/parking/sessions/{id}")
    fun getById(@Path("id") id: Long): LiveData<ApiResponse<Session>>

    /**
     * Both fields default to null, so an extension can carry a quote id, a validation code or
     * both.
     */
    data class ExtensionRequestBody(
        @SerializedName("quote_id") val quoteId: Long? = null,
        @SerializedName("validation_code") val validationCode: String? = null
    )

    data class UpdateSessionBody(
        @SerializedName("quote_id") val quoteId: Long? = null
    )

    /**
     * A quote id is required to start a session, while payment and location may be null.
     */
    data class StartRequestBody(
        @SerializedName("quote_id") val quoteId: Long,
        @SerializedName("payment") val payment: SessionPayment?,
        @SerializedName("location_details") val location: SessionLocation?
    )

    data class StopResponse(
        var session: Session?,
        val canceled: Boolean?
    )

    data class SessionPayment(
        val id: Long,
        val type: String,
        val card: WalletFundingSource?
    )

    data class WalletFundingSource(
        val id: Long,
        val type: String
    )

    /**
     * These fields have no SerializedName, so their property names are the JSON keys.
     */
    data class SessionLocation(
        val longitude: Double,
        val latitude: Double
    )
}
