/*
 * Retrofit interface that posts a new card's full details, number and cvv included, to /v1/cards
 * and wraps the parsed Card reply in LiveData.
 */
package io.parking.core.data.payments.cards

import androidx.lifecycle.LiveData

import com.google.gson.annotations.SerializedName

import io.parking.core.data.api.ApiResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface CardPCIService {


    @POST("/v1/cards")
    fun addCard(@Body card: AddCard): LiveData<ApiResponse<Card>>

    /**
     * SerializedName renames fields in the request body, so cardNumber is sent as number and cvv
     * as cvv_code.
     */
    data class AddCard(
        @SerializedName("number")
        val cardNumber: String,

        @SerializedName("month")
        val month: Int,

        @SerializedName("year")
        val year: Int,

        @SerializedName("cvv_code")
        val cvv: Int?,

        @SerializedName("postal_code")
        val postalCode: String?,

        @SerializedName("nickname")
        val nickname: String?
    )
}
