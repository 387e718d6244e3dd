package io.torrivia.ui.ratepicker.adjust

import io.torrivia.ui.ratepicker.Increment
import io.torrivia.ui.ratepicker.Rate

class FlatRateApplier(
    private val rateBands: List<Rate.BlockChain>?,
) : IncrementTransform {

    /**
     * Works on each rate band separately. Bands with no maxFare, or whose cumulative fee never
     * reaches it, are passed through unchanged.
     */
    override fun transform(list: List<Increment>): List<Increment> {
        if (rateBands.isNullOrEmpty()) return list

        // Group increments by their rate-band index
        val byRateBand = list.groupBy { it.blockChainIndex }
        val result = mutableListOf<Increment>()

        for ((bandIndex, increments) in byRateBand) {
            // blockChainIndex must be a valid index into rateBands.
            val maxFare = rateBands[bandIndex].maxFare

            if (maxFare == null) {
                // No flat-rate cap for this band
                result += increments
                continue
            }

            // Compute cumulative fees as we walk the band
            val cumulativeFees = increments.indices.map { idx ->
                increments
                    .slice(0..idx)
                    .map(Increment::parkingFee)
                    .reduce { acc, fee -> acc + fee }
            }

            // Find the first index where we hit or exceed the flat-rate cap
            val capIdx = cumulativeFees.indexOfFirst { it >= maxFare }
            if (capIdx == -1) {
                // Never hits the cap—leave them all untouched
                result += increments
                continue
            }

            // A FLAT block that reaches the cap is marked in place, and the whole band, including
            // later increments, is kept as is.
            if (increments[capIdx].type == Rate.Block.BlockType.FLAT) {
                // Flat block: mark it as the max fare and keep the band as is
                val flatIncrement = increments[capIdx]
                flatIncrement.isMaxFare = true
                flatIncrement.totalFee = maxFare
                result += increments
                continue
            }

            // 1) Aggregate fees up to that index
            val aggregateFee = increments
                .slice(0..capIdx)
                .map(Increment::parkingFee)
                .reduce { acc, fee -> acc + fee }

            // 2) Determine how much exceeds the cap
            val overflow = aggregateFee - maxFare
            // An exact hit keeps increments up to capIdx. Otherwise the capIdx increment is split
            // in two where its own fee reaches the cap. For a cap of 6, an aggregate of 9 and an
            // increment fee of 4, the split falls at one quarter.
            val prefix = if (overflow == 0F) {
                // Exact hit: no partial adjustment needed
                increments.slice(0..capIdx)
            } else {
                // Partially split the capIdx increment
                val capThis = increments[capIdx]
                val fraction = 1 - overflow / capThis.parkingFee

                val partOne = capThis.copy(
                    startTime = capThis.startTime,
                    endTime   = capThis.startTime + (fraction * capThis.duration).toLong(),
                    parkingFee = capThis.parkingFee - overflow,
                    totalFee   = maxFare
                )
                val partTwo = capThis.copy(
                    startTime = partOne.endTime,
                    endTime   = capThis.endTime,
                    parkingFee = overflow,
                    totalFee   = maxFare,
                    isMaxFare = true
                )

                // Everything before capIdx, then our two parts
                increments.slice(0 until capIdx) + partOne + partTwo
            }

            // Mark all after the cap as skipped/fee‐capped
            val suffix = increments.drop(capIdx + 1).mapIndexed { i, inc ->
                inc.copy(
                    shouldSkip = true,
                    isMaxFare  = i != increments.lastIndex - (capIdx + 1),
                    totalFee   = maxFare
                )
            }

            result += prefix + suffix
        }

        return result
    }
}
