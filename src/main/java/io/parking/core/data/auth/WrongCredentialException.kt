/*
 * CredentialException subtype that carries an optional numeric code with its message.
 */
package io.parking.core.data.auth

class WrongCredentialException(
    override val message: String? = null,
    val code: Int? = null
) : CredentialException(message)
