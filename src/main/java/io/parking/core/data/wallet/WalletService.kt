/*
 * Declares the HTTP endpoints for parking wallets: fetching one wallet or its transactions,
 * changing a wallet's card and auto-recharge settings with a PUT, and listing wallets or a zone's
 * offers. Each call returns LiveData wrapping an ApiResponse, so results reach observers
 * asynchronously.
 */
package io.parking.core.data.wallet

import androidx.lifecycle.LiveData
import com.google.gson.annotations.SerializedName
import io.parking.core.data.api.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.PUT

interface WalletService {
    @GET("/v1/parking/wallets/{id}")
    fun get(@Path("id") id: Long): LiveData<ApiResponse<Wallet>>

    @GET("/v1/parking/wallets/{id}/transactions")
    fun getTransactions(@Path("id") id: Long): LiveData<ApiResponse<List<Wallet.Transaction>>>

    /**
     * Request body for updateWallet; the SerializedName keys set the JSON field names, and
     * rechargeAmount is the only field allowed to be null.
     */
    data class UpdateWalletBody(
        @SerializedName("card_id") var cardId: Long,
        @SerializedName("auto_recharge") var autoRecharge: Boolean,
        @SerializedName("recharge_amount") var rechargeAmount: Float?
    )

    @PUT("/v1/parking/wallets/{id}")
    fun updateWallet(@Path("id") id: Long, @Body body: UpdateWalletBody): LiveData<ApiResponse<Wallet>>

    @GET("/v1/parking/wallets")
    fun getAll(): LiveData<ApiResponse<List<Wallet>>>

    /**
     * Same path as getAll, with zone_id added as a query parameter to narrow the list.
     */
    @GET("/v1/parking/wallets")
    fun getWalletsForZone(@Query("zone_id") zoneId: Long): LiveData<ApiResponse<List<Wallet>>>

    @GET("/v1/parking/wallets/offers")
    fun getOffersForZone(@Query("zone_id") zoneId: Int): LiveData<ApiResponse<List<Offer>>>
}
