package io.torrivia.ui.ratepicker.adjust

import io.torrivia.ui.ratepicker.Increment
import io.torrivia.ui.ratepicker.totalDurationFor

/**
 * Sets each increment's totalDuration to its cumulative duration in place; the returned list
 * holds the same objects.
 */
class PositionAssigner() : IncrementTransform {
    override fun transform(sourceIncrements: List<Increment>): List<Increment> {
        return mutableListOf<Increment>().apply {
            for (incrementObj in sourceIncrements) {
                val totalDuration: Long = sourceIncrements.totalDurationFor(incrementObj)
                incrementObj.totalDuration = totalDuration
                add(incrementObj)
            }
        }
    }
}
