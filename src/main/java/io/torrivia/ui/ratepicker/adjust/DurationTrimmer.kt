package io.torrivia.ui.ratepicker.adjust

import io.torrivia.ui.ratepicker.Increment
import io.torrivia.ui.ratepicker.Rate
import io.torrivia.ui.ratepicker.parseDurationMinutes
import io.torrivia.ui.ratepicker.totalDurationFor
import kotlin.math.min

/**
 * Cuts the increment list at durationMillis. The increment that reaches that point is marked
 * isMax, and a trimmed copy is inserted when the boundary falls inside an increment.
 */
class DurationTrimmer(
    private val durationMillis: Long,
    val rate: Rate,
) : IncrementTransform {

    override fun transform(sourceIncrements: List<Increment>): List<Increment> {
        // The working copy is a new list, but changes to the increments themselves also affect the
        // source list.
        val increments = sourceIncrements.toMutableList()

        // zero duration: nothing to trim
        if (durationMillis == 0L) return sourceIncrements

        // Looks for the first chargeable increment whose cumulative duration goes past the limit.
        // If that is index 0, the first increment itself is the one trimmed.
        val firstInRangeIndex = increments.indexOfFirst {
            increments.totalDurationFor(it) > durationMillis && it.isChargeable
        }
        val partialCandidateIndex = if (firstInRangeIndex == 0) {
            // the first increment already goes past the duration
            0
        } else {
            increments.withIndex()
                .findLast { (_, increment) ->
                    val totalDuration = increments.totalDurationFor(increment)
                    // Otherwise takes the last increment that ends exactly at the limit, or that
                    // ends before it while being chargeable and not last.
                    totalDuration == durationMillis || (totalDuration < durationMillis && increment != increments.last() && increment.isChargeable)
                }?.index ?: -1
        }

        if (partialCandidateIndex == -1) return sourceIncrements
        // it's either necessary to chop off stuff (have duration go beyond the trim point) or that's it, don't touch the durations
        val partialCandidate = increments[partialCandidateIndex]
        // This is how far the candidate's cumulative end lies past the limit. Zero means it ends
        // exactly on the limit.
        val trimmedTime = increments.totalDurationFor(partialCandidate) - durationMillis

        // nothing to split: mark this increment as the max
        if (partialCandidate.duration <= 1 || trimmedTime == 0L) {
            increments[partialCandidateIndex].isMax = true
            return increments
        }

        // we're gonna need to stick a new increment into the mix
        return when (partialCandidateIndex) {
            0 -> {
                // trimming the first increment keeps its start time
                val firstAfterMax = partialCandidate.copy(
                    startTime = partialCandidate.startTime,
                    endTime   = partialCandidate.endTime - trimmedTime,
                    isMax = true
                )

                // splice it into the list, and recompute subsequent startTimes
                rebuildFrom(firstAfterMax, increments, partialCandidateIndex, firstAfterMax)
            }

            else -> {
                // The inserted copy goes after the candidate and starts at the candidate's end
                // time.
                val firstAfterMax = partialCandidate.copy(
                    startTime = partialCandidate.endTime,
                    endTime   = partialCandidate.endTime - trimmedTime,
                    isMax = true
                )
                rebuildFrom(firstAfterMax, increments, partialCandidateIndex + 1, firstAfterMax)
            }
        }
    }

    private fun rebuildFrom(
        trimmed: Increment,
        list: List<Increment>,
        insertIndex: Int,
        reference: Increment
    ): List<Increment> =
        (list.take(insertIndex) + trimmed + list.drop(insertIndex)).mapIndexed { i, increment: Increment ->
            if (increment.blockChainIndex == reference.blockChainIndex && increment.blockIndex == reference.blockIndex && increment.endTime > trimmed.endTime) {
                // recompute start and end time from the block's increment
                val block = rate.blockChains
                    ?.flatMap(Rate.BlockChain::blocks)
                    ?.get(increment.blockIndex)
                // A missing block or increment gives step 0, so the end time falls back to the
                // block end, or to 0 when that is also missing.
                val step = block?.increment ?: 0
                increment.startTime = trimmed.endTime + ((i - (insertIndex + 1)) * step)
                val blockEndTimeMillis = block?.endTime?.let(::parseDurationMinutes) ?: 0L
                increment.endTime = when {
                    step != 0 -> min(increment.startTime + step, blockEndTimeMillis)
                    else -> blockEndTimeMillis
                }
            }

            increment
        }
}
