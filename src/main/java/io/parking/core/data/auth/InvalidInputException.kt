/*
 * Input error that also carries the length the input was required to have.
 */
package io.parking.core.data.auth

class InvalidInputException(
    override val message: String? = null,
    val desiredLength: Int
) : CredentialException(message)
