/*
 * Attaches a rate shortcut to each increment whose totalDuration equals a shortcut's duration, and
 * sets its totalFee from that shortcut. Increments are changed in place and returned in order;
 * null rates return the input as is.
 */
package io.torrivia.ui.ratepicker.adjust

import io.torrivia.ui.ratepicker.Increment
import io.torrivia.ui.ratepicker.Rate

class IncrementRateAssigner(
    private val rates: List<Rate.Shortcut>?,
) : IncrementTransform {

    override fun transform(sourceIncrements: List<Increment>): List<Increment> {
        val shortcuts = rates ?: return sourceIncrements
        // Look up shortcuts by their duration
        val byDuration = shortcuts.map { it.duration to it }.toMap()
        return sourceIncrements.map { increment ->
            val shortcut = byDuration[increment.totalDuration]
            if (shortcut != null) {
                increment.shortcuts = listOf(shortcut)
                increment.totalFee = increment.shortcuts[0].parkingFee
            }
            increment
        }
    }
}
