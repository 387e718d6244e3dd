/*
 * Declares the Retrofit endpoints for parking quotes, the Gson request bodies they send, and an
 * enum pairing error texts with string resources. Each call posts one body and returns a LiveData
 * of ApiResponse<Quote>. getQuote and activeSessionValidation post to the shared quotes path,
 * while addValidation targets an existing quote by its id.
 */
package io.parking.core.data.quote

import androidx.lifecycle.LiveData
import com.google.gson.annotations.SerializedName
import com.passportparking.mobile.goparkcity.R
import io.parking.core.data.api.ApiResponse
import org.threeten.bp.OffsetDateTime
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.POST

interface QuoteService {

    /**
     * Each constant pairs a text with an Android string resource id. SESSION_NOT_FOUND and
     * NOT_FOUND share one resource, and so do VALIDATION_CODE_REUSE and
     * USER_VALIDATION_CODE_REUSE, so either constant of a pair shows the same message.
     */
    enum class QuoteErrorType(
        val errorType: String,
        val errorString: Int,
    ) {
        INVALID_SESSION("Invalid Session", R.string.error_quote_invalid_session),
        INVALID_VEHICLE("Invalid Vehicle", R.string.error_vehicle_invalid),
        BAD_REQUEST("Bad Request", R.string.error_bad_request),
        ZONE_CLOSED("Closed", R.string.error_zone_closed_long_version),
        SESSION_NOT_FOUND("Session Not Found", R.string.error_session_not_found),
        ZONE_NOT_VEHICLE_BASED("Zone Is Not Vehicle Based", R.string.error_vehicles_not_supported_in_zone),
        VALIDATION_NOT_ENABLED("Validation Not Enabled", R.string.error_validations_not_accepted),
        VALIDATION_CODE_REUSE("Validation Code Has Already Been Used", R.string.error_validation_code_reused),
        NOT_FOUND("Not found", R.string.error_session_not_found),
        INVALID_VALIDATION_CODE("Invalid code", R.string.error_validation_code_invalid),
        USER_VALIDATION_CODE_REUSE("The code is already submitted by a user", R.string.error_validation_code_reused),
        ARGUMENT_MISSING("Arguments Missing", R.string.error_arguments_missing),
        REQUEST_TIMED_OUT("Endpoint request timed out", R.string.error_request_timed_out)
    }

    /**
     * Every id is optional, but duration has no default, so each caller must supply it. With
     * Gson's default settings, null fields are left out of the JSON, so only the ids that are set
     * are sent.
     */
    data class RequestBody(
        @SerializedName("zone_id") val zone: Long? = null,
        @SerializedName("vehicle_id") val vehicle: Long? = null,
        @SerializedName("session_id") val session: Long? = null,
        @SerializedName("space_id") val space: Long? = null,
        @SerializedName("start_time") val startTime: OffsetDateTime? = null,
        @SerializedName("duration") val duration: Long
    )

    data class ValidationBody(
        @SerializedName("validation_code") val code: String,
        @SerializedName("session_id") val sessionId: Long
    )

    /**
     * There is no SerializedName here, so Gson uses the property name itself and the JSON key is
     * validation_code, the same key ValidationBody sends.
     */
    data class ValidationQuote(val validation_code: String)

    @POST("/v1/parking/quotes")
    fun getQuote(
        @Body
        body: RequestBody
    ): LiveData<ApiResponse<Quote>>

    /**
     * This uses the same path as getQuote, and only the body differs: it sends a validation code
     * and a session id instead of the zone and vehicle fields.
     */
    @POST("/v1/parking/quotes")
    fun activeSessionValidation(
        @Body
        body: ValidationBody
    ): LiveData<ApiResponse<Quote>>

    @POST("/v1/parking/quotes/{quote_id}")
    fun addValidation(
        @Path("quote_id")
        quoteId: Long,
        @Body
        body: ValidationQuote
    ): LiveData<ApiResponse<Quote>>

}
