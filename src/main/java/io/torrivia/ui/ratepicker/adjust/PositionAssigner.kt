package io.torrivia.ui.ratepicker.adjust

import io.torrivia.ui.ratepicker.Increment
import io.torrivia.ui.ratepicker.totalDurationFor

/**
 * Overwrites each increment's duration with its cumulative duration in place; the returned list
 * holds the same objects.
 */
class PositionAssigner() : IncrementTransform {
    override fun transform(sourceIncrements: List<Increment>): List<Increment> {
        return mutableListOf<Increment>().apply {
            for (incrementObj in sourceIncrements) {
                val totalDuration: Long = totalDurationFor(sourceIncrements, incrementObj)
                incrementObj.duration = totalDuration
                add(incrementObj)
            }
        }
    }
}
