/*
 * Checks that a vehicle zone's rate has the expected block and limits, and that quotes priced from
 * a rate match those blocks. It also covers quotes for a space. Each quote is asked for with the
 * rate's createdAt, as the app does. feeFor recomputes the parking fee so the server's figure can
 * be compared with it.
 */
package io.parking.core.data.quote

import io.parking.core.data.DataStack
import io.parking.core.data.Status
import io.parking.core.data.await
import io.parking.core.data.awaitResult
import io.parking.core.data.rate.Rate
import io.parking.core.data.auth.signUp
import io.parking.core.data.session.vehicle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RateAndQuoteTest {
    private val stack = DataStack()

    @Before
    fun signIn() { stack.signUp() }

    @After
    fun close() = stack.close()

    /** The fee of an all-day rate's one block for [minutes]: each started increment, capped by the chain's max fare. */
    private fun feeFor(rate: Rate, minutes: Long): Float {
        val chain = rate.blockChains!![0]!!
        val block = chain.blocks[0]!!
        // Ceiling division counts the started increments. With increment 15 and fee 0.5, 50
        // minutes gives (50 + 14) / 15 = 4 increments, so 2.0, and 240 minutes gives 16
        // increments, so 8.0.
        val fee = ((minutes + block.increment - 1) / block.increment) * block.parkingFee
        // The cap applies only when the chain has a max fare. The 8.0 for 240 minutes in zone 1001
        // comes down to its 7.0 cap.
        return chain.maxFare?.let { minOf(it, fee) } ?: fee
    }

    @Test
    fun rateOfAVehicleZoneHasItsVariableBlockAndLimits() {
        val vehicle = stack.vehicle()
        val rate = stack.rateRepository.getRateForZone(1001, Rate.Type.VEHICLE, vehicle.id).awaitResult()
        assertEquals(Status.SUCCESS, rate.status)
        val r = rate.data!!
        assertEquals("USD", r.currency)
        assertEquals(15L, r.minDuration)
        assertEquals(240L, r.maxDuration)
        assertEquals(7.0f, r.blockChains!![0]!!.maxFare)
        val block = r.blockChains!![0]!!.blocks[0]!!
        assertEquals(Rate.Block.Type.VARIABLE, block.type())
        assertEquals(15, block.increment)
        assertEquals(0.5f, block.parkingFee)
        assertEquals(2, r.shortcuts!!.size)
    }

    @Test
    fun quoteTotalFollowsTheRateBlocksForTheDuration() {
        val vehicle = stack.vehicle()
        val rate = stack.rateRepository.getRateForZone(1001, Rate.Type.VEHICLE, vehicle.id).awaitResult().data!!
        // 50 minutes tests rounding up to a started increment, and 240 minutes, the rate's maximum
        // duration, tests the cap.
        for (minutes in listOf(50L, 240L)) {
            val quote = stack.quoteRepository.requestQuote(rate.createdAt, minutes, 1001, vehicle.id, null).awaitResult()
            assertEquals(Status.SUCCESS, quote.status)
            val card = quote.data!!.paymentOptions!![0]
            val parking = card.items.first { it.type == "fee" }.amount
            assertEquals(feeFor(rate, minutes), parking, 0.001f)
            // The total is exactly the parking fee plus the convenience item, with no other
            // charge.
            assertEquals(parking + card.items.first { it.type == "convenience" }.amount, card.total, 0.001f)
            assertEquals(minutes, org.threeten.bp.Duration.between(quote.data!!.startTime, quote.data!!.endTime).toMinutes())
        }
    }

    @Test
    fun quoteForASpaceUsesTheSpaceZoneRate() {
        val rate = stack.rateRepository.getRateForZone(1004, Rate.Type.SPACE, 40101).awaitResult().data!!
        val quote = stack.quoteRepository.requestQuote(rate.createdAt, 45, 1004, null, 40101).awaitResult().data!!
        assertEquals(40101, quote.spaceId)
        // The helper and the quote must both arrive at 1.25 for 45 minutes on the space zone's
        // rate.
        assertEquals(1.25f, feeFor(rate, 45), 0.001f)
        assertEquals(1.25f, quote.paymentOptions!![0].items.first { it.type == "fee" }.amount, 0.001f)
        val saved = stack.quoteRepository.getQuote(quote.id).await()
        assertEquals(quote.id, saved.id)
    }
}
