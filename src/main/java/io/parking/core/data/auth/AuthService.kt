package io.parking.core.data.auth

import androidx.lifecycle.LiveData

import com.google.gson.annotations.SerializedName

import e.a.b_2
import e.a.v

import io.parking.core.data.api.ApiResponse
import io.parking.core.data.termsconditions.TermsAndConditions
import io.parking.core.data.user.UserService

import retrofit2.q.a_2
import retrofit2.q.f_2
import retrofit2.q.m

interface AuthService {
    
    /**
     * Either phone or email identifies the account; code is always required.
     */
    data class ConfirmationBody(
        val phone: String? = null,
        val email: String? = null,
        val code: String
    )

    /**
     * token may be null, so callers must not assume one arrives with userExists.
     */
    data class ConfirmationResponse(
        @SerializedName("user_exists") val userExists: Boolean,
        val token: String? = null
    )

    @m("/v1/parking/authcodes/confirm")
    fun confirm(@a_2 body: ConfirmationBody): LiveData<ApiResponse<ConfirmationResponse>>

    @m("/v1/parking/authcodes/request")
    fun request(@a_2 body: RequestBody): LiveData<ApiResponse<Void>>

    @m("/v1/parking/authcodes/verify")
    fun verify(@a_2 body: VerifyPinBody): v<VerificationResponse>

    @m("/v1/parking/users")
    fun createUser(@a_2 body: UserService.CreateUserBody): v<UserService.CreateUserResponse>

    @f_2("/v1/parking/documents")
    fun getDocumentsAsync(): v<List<TermsAndConditions>>

    @m("/v1/parking/users/reset")
    fun resetPin(@a_2 body: ResetPinBody): b_2

    /**
     * Serialized field name is "token", not tempPassword, so renaming the property keeps the wire
     * format.
     */
    data class ResetPinBody(
        val pin: String,
        @SerializedName("token") val tempPassword: String
    )

    /**
     * useVoice is sent as "use_voice" and defaults to false, so a plain request asks for a
     * non-voice code.
     */
    data class RequestBody(
        val phone: String? = null,
        val email: String? = null,
        @SerializedName("use_voice") val useVoice: Boolean = false
    )

    /**
     * pin is required; phone, email and token are optional and omitted when null.
     */
    data class VerifyPinBody(
        val phone: String? = null,
        val email: String? = null,
        @SerializedName("token") val tempPassword: String? = null,
        val pin: String
    )

    /**
     * user_id maps to a Long, so ids beyond Int range still decode.
     */
    data class VerificationResponse(
        @SerializedName("user_id") val userId: Long,
        val password: String
    )

    enum class Method {
        EMAIL, PHONE, VOICE
    }

}
