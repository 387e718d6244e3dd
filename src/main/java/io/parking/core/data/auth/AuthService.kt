/*
 * Declares the Retrofit endpoints for auth codes, PIN verification and reset, user creation and
 * document fetching. Confirm and request return LiveData of ApiResponse, while the others return
 * RxJava Single or Completable, so callers either observe or subscribe depending on the endpoint.
 * Gson SerializedName annotations map Kotlin property names to the JSON keys the server uses.
 */
package io.parking.core.data.auth

import androidx.lifecycle.LiveData

import com.google.gson.annotations.SerializedName

import io.reactivex.Completable
import io.reactivex.Single

import io.parking.core.data.api.ApiResponse
import io.parking.core.data.termsconditions.TermsAndConditions
import io.parking.core.data.user.UserService

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthService {
    
    data class ConfirmationBody(
        val phone: String? = null,
        val email: String? = null,
        val code: String
    )

    data class ConfirmationResponse(
        @SerializedName("user_exists") val userExists: Boolean,
        val token: String? = null
    )

    @POST("/v1/parking/authcodes/confirm")
    fun confirm(@Body body: ConfirmationBody): LiveData<ApiResponse<ConfirmationResponse>>

    @POST("/v1/parking/authcodes/request")
    fun request(@Body body: RequestBody): LiveData<ApiResponse<Void>>

    @POST("/v1/parking/authcodes/verify")
    fun verify(@Body body: VerifyPinBody): Single<VerificationResponse>

    @POST("/v1/parking/users")
    fun createUser(@Body body: UserService.CreateUserBody): Single<UserService.CreateUserResponse>

    @GET("/v1/parking/documents")
    fun getDocumentsAsync(): Single<List<TermsAndConditions>>

    @POST("/v1/parking/users/reset")
    fun resetPin(@Body body: ResetPinBody): Completable

    /**
     * tempPassword is sent under the JSON key token, the same key VerifyPinBody uses for it.
     */
    data class ResetPinBody(
        val pin: String,
        @SerializedName("token") val tempPassword: String
    )

    /**
     * Phone and email are both optional here. useVoice is sent as use_voice and stays false unless
     * the caller sets it.
     */
    data class RequestBody(
        val phone: String? = null,
        val email: String? = null,
        @SerializedName("use_voice") val useVoice: Boolean = false
    )

    data class VerifyPinBody(
        val phone: String? = null,
        val email: String? = null,
        @SerializedName("token") val tempPassword: String? = null,
        val pin: String
    )

    data class VerificationResponse(
        @SerializedName("user_id") val userId: Long,
        val password: String
    )

    enum class Method {
        EMAIL, PHONE, VOICE
    }

}
