/*
 * Credential error holding only an optional message, with no extra data.
 */
package io.parking.core.data.auth

class MismatchedInputException(
    override val message: String? = null
) : CredentialException(message)
