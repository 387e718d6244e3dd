/*
 * Wraps either a Retrofit response or a thrown error in one shape with a code, a body, a total
 * count and an error message. Only successful responses keep a body, and only failed ones get a
 * message.
 */
package io.parking.core.data.api

import timber.log.Timber
import retrofit2.Response

/**
 * Common class used by API responses.
 * @param <T> the type of the response object
 */
class ApiResponse<T> {
    val code: Int
    val body: T?
    val totalCount: Int?
    val errorMessage: String?

    val isSuccessful get() = code in 200..300

    /**
     * A thrown error is recorded as code 500 with no body, and its message may be null.
     */
    constructor(throwable: Throwable) {
        code = 500
        body = null
        totalCount = null
        errorMessage = throwable.message
    }

    override fun toString(): String {
        return "ApiResponse(code=$code, totalCount=$totalCount, body=$body, errorMessage=$errorMessage)"
    }

    constructor(response: Response<T>, errorParser: ErrorParser) {
        code = response.code()
        // Reads the X-Total-Count header; a value that is not an integer makes toInt throw from
        // the constructor.
        totalCount = response.headers().get("X-Total-Count")?.toInt()
        if (response.isSuccessful()) {
            body = response.body()
            errorMessage = null
        } else {
            var msg: String? = null
            if (response.errorBody() != null) {
                try {
                    msg = errorParser.getError(response.errorBody()!!.string())
                } catch (e: Exception) {
                    Timber.e(e, "Could not parse error")
                }
            }
            // A blank or unparseable error body falls back to the HTTP reason phrase, or to a
            // fixed text if that is null.
            if (msg == null || msg.trim { it <= ' ' }.isEmpty()) {
                msg = response.message() ?: "An error occurred"
            }
            errorMessage = msg
            body = null
        }
    }
}
