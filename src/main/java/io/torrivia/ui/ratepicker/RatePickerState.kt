/*
 * Holds the rate to pick from and an optional starting duration.
 */
package io.torrivia.ui.ratepicker

data class RatePickerState(
        val rate: Rate,
        val initialDuration: Long?
)
