/*
 * RatePickerLog compares levels only for equality, never by order.
 */
package io.torrivia.ui.ratepicker

enum class LogLevel {
    NONE,
    BASIC,
    VERBOSE
}
