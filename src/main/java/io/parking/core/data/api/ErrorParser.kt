package io.parking.core.data.api

/** Reads the message out of an error response's body. */
interface ErrorParser {
    /**
     * The result may be null, so callers need their own fallback message.
     */
    fun getError(body: String): String?
}
