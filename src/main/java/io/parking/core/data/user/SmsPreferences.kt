/*
 * Three-state SMS setting; the String parse maps any text other than ENABLED's or DISABLED's value
 * to NEVER_SET, while the Boolean parse never returns NEVER_SET.
 */
package io.parking.core.data.user

enum class SmsPreferences(val value: String) {
    NEVER_SET("null"),
    ENABLED("true"),
    DISABLED("false");

    companion object {
        fun parse(customValue: String): SmsPreferences =
            when {
                customValue == ENABLED.value -> ENABLED
                customValue == DISABLED.value -> DISABLED
                else -> NEVER_SET
            }

        fun parse(customValue: Boolean): SmsPreferences = if (customValue) ENABLED else DISABLED
    }
}
