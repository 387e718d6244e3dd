/*
 * Stores on each billable increment, in place, the running sum of parkingFee so far, keeping all
 * increments in their order.
 */
package io.torrivia.ui.ratepicker.adjust

import io.torrivia.ui.ratepicker.Increment

class RunningTotalAccumulator() : IncrementTransform {
    override fun transform(sourceIncrements: List<Increment>): List<Increment> {
        val mutableIncrements = mutableListOf<Increment>()
        var totalFee = 0f
        for (increment in sourceIncrements) {
            // Skipped and max-fare increments neither add their fee nor get totalFee set.
            if (increment.shouldSkip || increment.isMaxFare) {
                mutableIncrements.add(increment)
            } else {
                totalFee += increment.parkingFee

                increment.totalFee = totalFee
                mutableIncrements.add(increment)
            }
        }
        return mutableIncrements
    }
}
