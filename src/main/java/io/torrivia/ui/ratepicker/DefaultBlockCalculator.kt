/*
 * Builds the Increment list for a Rate by passing it through a fixed sequence of
 * IncrementTransform steps, each configured from parts of the rate.
 */
package io.torrivia.ui.ratepicker

import io.torrivia.ui.ratepicker.adjust.DurationTrimmer
import io.torrivia.ui.ratepicker.adjust.FlatRateApplier
import io.torrivia.ui.ratepicker.adjust.IncrementRateAssigner
import io.torrivia.ui.ratepicker.adjust.IncrementTransform
import io.torrivia.ui.ratepicker.adjust.PositionAssigner
import io.torrivia.ui.ratepicker.adjust.RateIncrementGenerator
import io.torrivia.ui.ratepicker.adjust.RunningTotalAccumulator
import io.torrivia.ui.ratepicker.adjust.TargetAmountAdjuster

internal object DefaultBlockCalculator : BlockCalculator {

    fun calculateBlocks(rate: Rate): List<Increment> {
        val transforms = listOf<IncrementTransform>(
                RateIncrementGenerator(rate),
                TargetAmountAdjuster(rate.minDuration, rate),
                DurationTrimmer(rate.maxDuration, rate),
                FlatRateApplier(rate.blockChains),
                RunningTotalAccumulator(),
                PositionAssigner(),
                IncrementRateAssigner(rate.shortcuts)
        )

        var increments = emptyList<Increment>()
        // Each transform receives the previous one's output, so the first starts from an empty
        // list, and reordering the list above changes what every later step sees.
        transforms.forEach { increments = it.transform(increments) }

        return increments
    }
}
