package io.torrivia.ui.ratepicker.adjust

import io.torrivia.ui.ratepicker.Increment
import io.torrivia.ui.ratepicker.Rate
import io.torrivia.ui.ratepicker.parseDurationMinutes
import io.torrivia.ui.ratepicker.totalDurationFor
import kotlin.math.absoluteValue
import kotlin.math.min

/**
 * Adjusts a generated increment list so one increment ends exactly at the target duration and is
 * flagged with isMin; a zero target leaves the list untouched.
 */
class TargetAmountAdjuster(
    private val target: Long,
    val rate : Rate
) : IncrementTransform {
    // Inserts origin at splitIndex and realigns the later increments of the source block after it
    private fun splitIncrement(
        origin: Increment,
        list: List<Increment>,
        splitIndex: Int,
        source: Increment
    ): List<Increment> {
        // Every element of the source block after the inserted one is re-timed from
        // origin.endTime, so increment i starts (i - splitIndex - 1) increments past it.
        return (list.slice(0 until splitIndex).asSequence() + origin + list.slice(splitIndex..list.lastIndex)).mapIndexed { i, it ->
            if (it.blockChainIndex == source.blockChainIndex && it.blockIndex == source.blockIndex && it.endTime > origin.endTime) {
                // blockIndex is a position in the flattened blocks of all chains, so the lookup
                // flattens the chains the same way.
                val block = rate.blockChains?.flatMap { it.blocks }?.get(it.blockIndex)
                val increment = block?.increment ?: 0
                it.startTime = origin.endTime + (i - (splitIndex + 1)) * increment

                val endTime = block?.endTime?.let { parseDurationMinutes(it) } ?: 0L
                if (increment != 0) {
                    // The end is capped at the block's end so a shortened last increment never
                    // runs past it; with a zero increment every re-timed element ends at the block
                    // end.
                    it.endTime = min(it.startTime + increment, endTime)
                } else {
                    it.endTime = endTime
                }

            }
            it
        }.toList()
    }

    override fun transform(sourceIncrements: List<Increment>): List<Increment> {
        if (target == 0L) return sourceIncrements

        var targetIndex = -1

        // Walks backwards to find the last chargeable increment whose cumulative duration does not
        // exceed the target.
        val iterator = sourceIncrements.listIterator(sourceIncrements.size)

        while (iterator.hasPrevious()) {
            val increment = iterator.previous()
            if (sourceIncrements.totalDurationFor(increment) <= target && increment.isChargeable) {
                targetIndex = iterator.nextIndex()
                break
            }
        }

        // corner case to handle when total duration of all increments is less than target
        if (targetIndex == -1) {
            // Reached only when no chargeable increment fits within the target; if the last one is
            // chargeable it is marked as the minimum as-is.
            if (sourceIncrements.isNotEmpty() && sourceIncrements.totalDurationFor(sourceIncrements.last()) < target && sourceIncrements.last().isChargeable) {
                sourceIncrements.last().isMin = true
                return sourceIncrements
            } else {
                //find the first chargeable increment
                sourceIncrements.indexOfFirst { it.isChargeable }.also {
                    if (it > -1) {
                        val increment = sourceIncrements[it]
                        // A flat block cannot be cut, so it is marked whole; otherwise a piece of
                        // exactly target minutes is inserted before that increment, starting
                        // where it starts.
                        if (increment.type == Rate.Block.BlockType.FLAT) {
                            sourceIncrements[it].isMin = true
                            return sourceIncrements
                        } else {
                            return splitIncrement(
                                increment.copy(
                                    startTime = increment.startTime,
                                    endTime = increment.startTime + target,
                                    isMin = true
                                ), sourceIncrements, it, increment
                            )
                        }
                    }
                }
                return sourceIncrements
            }
        }

        val lastIndex = targetIndex

        val increment = sourceIncrements[lastIndex]
        val nextIter = sourceIncrements.listIterator(sourceIncrements.size)

        while (nextIter.hasPrevious()) {
            val iterItem = nextIter.previous()

            // Scans from the end for any increment of the same block; the first hit decides the
            // result, and if none exists the exception below is thrown.
            if (increment.blockChainIndex ==
                iterItem.blockChainIndex &&
                increment.blockIndex == iterItem.blockIndex) {

                val flat = increment == iterItem
                // Distance between the matched cumulative duration and the target; zero means the
                // increment already ends on the target.
                val timeDiff = (sourceIncrements.totalDurationFor(increment) - target).absoluteValue

                // Marks the match without splitting when the block is flat, the scan met the
                // matched increment itself, the duration is at most one, or the target is hit
                // exactly.
                return if (
                    increment.type == Rate.Block.BlockType.FLAT || flat || increment.duration <= 1 || timeDiff == 0L
                ) {
                    sourceIncrements[lastIndex].isMin = true
                    return sourceIncrements
                } else {
                    // Otherwise a minimum piece timeDiff long is inserted right after the match
                    // to cover the rest of the target.
                    splitIncrement(
                        increment.copy(
                            startTime = increment.endTime,
                            endTime = increment.endTime + timeDiff,
                            isMin = true
                        ), sourceIncrements, lastIndex + 1, increment
                    )
                }
            }
        }

        throw NoSuchElementException("List contains no element matching the predicate.")
    }
}
