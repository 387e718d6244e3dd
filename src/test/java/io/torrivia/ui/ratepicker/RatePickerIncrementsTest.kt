package io.torrivia.ui.ratepicker

import org.junit.Assert.assertEquals
import org.junit.Test

/** The rate picker's increment pipeline (generate, min target, max trim, fare cap, totals, positions, shortcuts). */
class RatePickerIncrementsTest {

    private fun block(type: String, from: String, to: String, increment: Int = 0, fee: Float = 0f) =
            Rate.Block(type, type, increment, type, fee, "2020-01-01T$from:00Z", "2020-01-01T$to:00Z")

    @Test
    fun incrementsFollowTheRateRules() {
        val chain = Rate.BlockChain(6f, listOf(
                block("closed", "08:00", "09:00"),
                block("free", "09:00", "09:30"),
                block("variable", "09:30", "11:30", increment = 30, fee = 1f),
                block("variable", "11:30", "13:10", increment = 60, fee = 4f),
                block("flat", "13:10", "18:00", fee = 5f)), "daily")
        // The 135-minute split shifts the 30-minute grid, so a step ends at 135 + 30 = 165, where
        // this shortcut lands.
        val rate = Rate(listOf(chain), "USD", listOf(Rate.Shortcut("", "2h45", "s", 165, 2.5f)), "UTC",
                true, "2020-01-01T08:00:00Z", minDuration = 135, maxDuration = 290)

        val increments = DefaultBlockCalculator.calculateBlocks(rate)

        // 30-minute steps, split at the 135-minute minimum; 60-minute steps with a 40-minute
        // remainder, cut where the 6.00 fare cap is reached (a quarter into the 4.00 step) and
        // split at the 290-minute maximum.
        assertEquals(listOf(60L, 30, 30, 15, 30, 30, 15, 15, 45, 20, 20, 290), increments.map { it.duration })
        // The 09:30 block ends at 210, so the grid that restarted at 135 leaves a 15-minute step
        // from 195.
        assertEquals(listOf(60L, 90, 120, 135, 165, 195, 210, 225, 270, 290, 310, 600), increments.map { it.totalDuration })
        // From 5.00, the cap needs 1.00 of the 4.00 step, so 15 of its 60 minutes; the 45 left
        // carry 3.00.
        assertEquals(listOf(0f, 0f, 1f, 1f, 1f, 1f, 1f, 1f, 3f, 4f, 4f, 5f), increments.map { it.parkingFee })
        // Running totals stop at the cap; the 165-minute shortcut sets its own fee.
        assertEquals(listOf(0f, 0f, 1f, 2f, 2.5f, 4f, 5f, 6f, 6f, 6f, 6f, 6f), increments.map { it.totalFee })
        assertEquals(listOf(4), increments.indices.filter { increments[it].shortcuts.isNotEmpty() })
        // Index 9 ends exactly at the 290 maximum and is still skipped.
        assertEquals(listOf(9, 10, 11), increments.indices.filter { increments[it].shouldSkip })
        assertEquals(3, increments.minIndex())
        assertEquals(9, increments.maxIndex())
    }

    @Test
    fun aMinimumOverNothingChargeableKeepsTheIncrements() {
        val chain = Rate.BlockChain(0f, listOf(block("free", "09:00", "10:00")), "daily")
        val rate = Rate(listOf(chain), "USD", emptyList(), "UTC", true, "2020-01-01T09:00:00Z", minDuration = 30, maxDuration = 60)

        val increments = DefaultBlockCalculator.calculateBlocks(rate)

        // The free hour keeps its single 60-minute step; the 30 minimum does not split it.
        assertEquals(listOf(60L), increments.map { it.duration })
    }
}
