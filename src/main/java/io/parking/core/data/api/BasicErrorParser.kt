/*
 * Reads the "message" field of a JSON error body, using a new Gson instance on each call.
 */
package io.parking.core.data.api

import com.google.gson.Gson

class BasicErrorParser : ErrorParser {

    override fun getError(body: String): String? {
        val error = Gson().fromJson(body, BasicError::class.java)
        return error.message
    }

    private data class BasicError(val message: String)
}
