/*
 * Builds the increment list from the rate's block chains and ignores the list passed to transform.
 * A block of VARIABLE type is cut into pieces of its increment length, and any other block becomes
 * one piece. Every piece keeps its chain index, its position among all blocks and the rate's
 * timezone.
 */
package io.torrivia.ui.ratepicker.adjust

import io.torrivia.ui.ratepicker.Increment
import io.torrivia.ui.ratepicker.Rate
import io.torrivia.ui.ratepicker.parseDurationMinutes
import io.torrivia.ui.ratepicker.parseEpochSeconds

class RateIncrementGenerator(private val rate: Rate) : IncrementTransform {

    private fun buildVariableIncrements(blockIndex: Int, block: Rate.Block, blockChainIndex: Int, timezone: String): List<Increment> {
        val minute = 60L
        // Integer division drops leftover seconds, so start and end become whole minutes since the
        // epoch.
        val start = (parseEpochSeconds(block.startTime).div(minute)) // to minutes
        val end = (parseEpochSeconds(block.endTime).div(minute)) // to minutes
        // These are the minutes left after the last full increment; for example, start 0, end 50
        // and increment 15 give a remainder of 5.
        val remainder = (end - start) % block.increment

        // A span no longer than one increment yields a single piece covering all of it.
        return if ((end - start) <= block.increment) {
            listOf(
                Increment(blockIndex,
                    blockChainIndex,
                    block.label,
                    block.getBlockType(),
                    start,
                    end,
                    timezone,
                    parkingFee = block.parkingFee
                )
            )
        } else {
            (0L..end - start - remainder - block.increment step block.increment.toLong()).map {
                // The range stops at the last full piece's offset, so in the example the offsets
                // 0, 15 and 30 give pieces 0–15, 15–30 and 30–45.
                Increment(blockIndex,
                    blockChainIndex,
                    block.label,
                    block.getBlockType(),
                    it + start,
                    it + start + block.increment,
                    timezone,
                    parkingFee = block.parkingFee)
            }
                .toMutableList().apply {
                    // The leftover minutes become a shorter final piece that starts where the
                    // previous piece ends, which is 45–50 in the example.
                    if (remainder > 0) {
                        add(
                            Increment(blockIndex,
                                blockChainIndex,
                                block.label,
                                block.getBlockType(),
                                last().endTime,
                                last().endTime + remainder,
                                timezone,
                                parkingFee = block.parkingFee
                            )
                        )
                    }
                }
        }
    }

    private fun buildFlatIncrement(blockIndex: Int, block: Rate.Block, blockChainIndex: Int, timezone: String): List<Increment> {
        // Unlike in variable blocks, start and end are read with parseDurationMinutes rather than
        // converted from epoch seconds.
        val start = parseDurationMinutes(block.startTime)
        val end = parseDurationMinutes(block.endTime)

        return listOf(
            Increment(blockIndex,
                blockChainIndex,
                block.label,
                block.getBlockType(),
                start,
                end,
                timezone,
                parkingFee = block.parkingFee
            )
        )
    }

    override fun transform(sourceIncrements: List<Increment>): List<Increment> {
        // blockIndex is found with indexOf over all chains' blocks flattened, so it is the
        // position of the first matching block. A null blockChains gives an empty list.
        return rate.blockChains?.mapIndexed { blockChainIndex, blockChain ->
            blockChain.blocks.map { block ->
                val blockIndex = rate.blockChains.flatMap { it.blocks }.indexOf(block)
                when (block.getBlockType()) {
                    Rate.Block.BlockType.VARIABLE -> {
                        buildVariableIncrements(blockIndex, block, blockChainIndex, rate.timezone)
                    }
                    else -> {
                        buildFlatIncrement(blockIndex, block, blockChainIndex, rate.timezone)
                    }
                }
            }.flatten()
        }?.flatten() ?: emptyList()
    }
}
