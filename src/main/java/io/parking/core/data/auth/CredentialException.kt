/*
 * Sealed base for credential input errors, so a when expression can check every subtype.
 */
package io.parking.core.data.auth

sealed class CredentialException(override val message: String? = null) : Exception(message)
