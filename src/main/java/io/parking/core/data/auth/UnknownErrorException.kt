/*
 * CredentialException subtype whose message lives in its own overridden property.
 */
package io.parking.core.data.auth

class UnknownErrorException(
    override val message: String? = null
) : CredentialException()
