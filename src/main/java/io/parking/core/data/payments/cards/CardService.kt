/*
 * Declares the Retrofit endpoints for parking cards under /v1/parking/cards/. They list cards,
 * fetch one card, update one with a PUT body and delete one. Listing comes in two forms: a paged
 * Call taking offset and limit, and a LiveData form with no paging parameters.
 */
package io.parking.core.data.payments.cards

import androidx.lifecycle.LiveData
import com.google.gson.annotations.SerializedName
import io.parking.core.data.api.ApiResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.PUT

interface CardService {

    /**
     * Body for updateCard. Gson sends each field under the name in its SerializedName, so cvv goes
     * out as cvv_code.
     */
    data class UpdateCard(
        @SerializedName("id") val cardId: Long,
        @SerializedName("month") val month: Int?,
        @SerializedName("year") val year: Int?,
        @SerializedName("cvv_code") val cvv: Int?,
        @SerializedName("postal_code") val postalCode: String?,
        @SerializedName("nickname") val nickname: String?
    )

    /**
     * The defaults request the first page of 20 cards. The Call can be executed on a background
     * thread to get a Response directly.
     */
    @GET("/v1/parking/cards/")
    fun getCardsCall(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20
    ): Call<List<Card>>

    @GET("/v1/parking/cards/")
    fun getCards(): LiveData<ApiResponse<List<Card>>>

    @GET("/v1/parking/cards/{id}")
    fun getCardById(@Path("id") id: Long): LiveData<ApiResponse<Card>>

    @PUT("/v1/parking/cards/{id}")
    fun updateCard(@Path("id") id: Long, @Body card: UpdateCard): LiveData<ApiResponse<Card>>

    @DELETE("/v1/parking/cards/{id}")
    fun delete(@Path("id") id: Long): LiveData<ApiResponse<Card>>
}
