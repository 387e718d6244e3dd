/*
 * Maps a configured login-type string to PHONE, EMAIL or BOTH; any unrecognised or empty string
 * becomes BOTH.
 */
package io.parking.core.ui.injection.fragment

enum class LoginPreference(val value: String) {
    PHONE("phone"),
    EMAIL("email"),
    BOTH("both");

    companion object {
        fun fromValue(value: String): LoginPreference {
            return if (value == PHONE.value) PHONE else if (value == EMAIL.value) EMAIL else BOTH
        }
    }
}
