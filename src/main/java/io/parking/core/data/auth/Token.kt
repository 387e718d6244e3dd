/*
 * Stores a typed token value, with an optional creation time and lifetime in seconds, and checks
 * it for expiry against network time.
 */
package io.parking.core.data.auth

import io.parking.core.utils.NtpTimeProvider

data class Token(
    val type: String,
    val value: String,
    val createdAt: Long? = null,
    val lifetime: Long? = null
) {
    object Type {
        const val ID = "id_token"
        const val ACCESS = "access_token"
        const val REFRESH = "refresh_token"
    }

    /**
     * With createdAt 1000 and lifetime 3600, the token expires only once the time passes 4600. A
     * missing field means it never expires.
     */
    fun isExpired(): Boolean {
        if (createdAt == null || lifetime == null) {
            return false
        }
        val currentTimeInSeconds = NtpTimeProvider.getNetworkTimeMillis() / 1000
        return currentTimeInSeconds - createdAt > lifetime
    }
}
