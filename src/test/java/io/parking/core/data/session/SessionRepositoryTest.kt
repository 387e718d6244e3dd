/*
 * Runs parking sessions through the repositories on a signed-up user: start with a card, extend,
 * stop, then expire. It also covers a stop within the grace period, a start from an expired quote,
 * a wrong validation code, and a fully validated quote that starts without payment. The server's
 * clock can be shifted, which lets a session appear to have begun earlier than it did.
 */
package io.parking.core.data.session

import io.parking.core.data.auth.signUp
import io.parking.core.data.DataStack
import io.parking.core.data.Status
import io.parking.core.data.awaitResult
import io.parking.core.data.quote.Quote
import io.parking.core.data.quote.QuoteService
import io.parking.core.data.rate.Rate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SessionRepositoryTest {
    private val stack = DataStack()
    private val lng = -75.2431
    private val lat = 40.1271

    @Before
    fun signIn() { stack.signUp() }

    @After
    fun close() = stack.close()

    /** A quote for [minutes] in zone 1001 for a new vehicle, from the rate the server gives now. */
    private fun quote(minutes: Long, lpn: String = "ABC123"): Quote {
        // Each call adds another vehicle, so a test that asks for two quotes gets two vehicles.
        val vehicle = stack.vehicle(lpn)
        val rate = stack.rateRepository.getRateForZone(1001, Rate.Type.VEHICLE, vehicle.id).awaitResult().data!!
        return stack.quoteRepository.requestQuote(rate.createdAt, minutes, 1001, vehicle.id, null).awaitResult().data!!
    }

    @Test
    fun cardSessionIsStartedExtendedListedStoppedAndThenExpired() {
        val card = stack.card()
        stack.server.advanceClock(Duration.ofMinutes(-20))          // the session began 20 minutes ago
        val q = quote(60)
        // The card type is lowercased here but passed as-is in the other tests.
        val started = stack.sessionRepository.startSession(q.id, card.type.toLowerCase(), card.id, lng, lat).awaitResult()
        // Moving the clock back ends the shift, leaving the session 20 minutes old, past the point
        // where a stop cancels it.
        stack.server.advanceClock(Duration.ofMinutes(20))
        assertEquals(Status.SUCCESS, started.status)
        val session = started.data!!
        assertEquals(1001L, session.zone.id)
        assertEquals(q.endTime.toInstant(), session.endTime.toInstant())
        // If zone 1001 keeps the 0.5 per 15 minutes checked in RateAndQuoteTest, 60 minutes is 4 ×
        // 0.5 = 2.00 of fee, so 0.35 of this total is the convenience charge.
        assertEquals(2.35f, session.total, 0.001f)
        assertEquals(card.tail, session.card!!.tail)

        val active = stack.sessionRepository.getActiveSessionsAsLiveData().awaitResult()
        assertEquals(listOf(session.id), active.data!!.map { it.id })

        val rate = stack.rateRepository.getRateForSession(session.id).awaitResult().data!!
        // An extension quote is asked for with only the session id; the zone, vehicle and space
        // are null.
        val more = stack.quoteRepository.requestQuote(rate.createdAt, 30, null, null, null, session.id).awaitResult().data!!
        val extended = stack.sessionRepository.extendSession(session.id, more.id).awaitResult().data!!
        assertEquals(session.endTime.plusMinutes(30).toInstant(), extended.endTime.toInstant())
        assertEquals(Transaction.TransactionType.EXTENSION, extended.transactions!!.last().type)

        val stopped = stack.sessionRepository.stopParking(session.id).awaitResult()
        assertEquals(Status.SUCCESS, stopped.status)
        // The session is 20 minutes old, so stopping ends it early rather than canceling it.
        assertFalse(stopped.data!!.canceled!!)
        assertEquals(Transaction.TransactionType.EARLY_EXIT, stopped.data!!.session!!.transactions!!.last().type)

        Thread.sleep(1100)                                           // its end, now, falls behind the clock
        val expired = stack.sessionRepository.getExpired().awaitResult()
        assertEquals(listOf(session.id), expired.data!!.map { it.id })
        assertTrue(stack.sessionRepository.getActiveSessionsAsLiveData().awaitResult().data!!.isEmpty())
    }

    @Test
    fun stopWithinTheGracePeriodCancelsAndRemovesTheSession() {
        val card = stack.card()
        // No clock shift here, so the stop right after the start falls inside the grace period.
        val session = stack.sessionRepository.startSession(quote(30).id, card.type, card.id, null, null).awaitResult().data!!
        val stopped = stack.sessionRepository.stopParking(session.id).awaitResult().data!!
        assertTrue(stopped.canceled!!)
        assertNull(stopped.session)
        assertTrue(stack.sessionRepository.getAll().awaitResult().data!!.isEmpty())
    }

    @Test
    fun anExpiredQuoteCannotStartASession() {
        val card = stack.card()
        val q = quote(60)
        // The quote is valid when made, and only the server-side expiry makes the start fail.
        stack.server.expireAllQuotes()
        val started = stack.sessionRepository.startSession(q.id, card.type, card.id, lng, lat).awaitResult()
        assertEquals(Status.ERROR, started.status)
        assertEquals("Quote Expired", started.message)                // ConfirmPaymentController's QUOTE_EXPIRED
    }

    @Test
    fun aWrongValidationCodeIsTheInvalidCodeError() {
        val q = quote(60)
        val validated = stack.quoteRepository.addValidationCode(q.id, "NOSUCHCODE").awaitResult()
        assertEquals(Status.ERROR, validated.status)
        // first throws if no error type matches the message, which also fails the test.
        assertEquals(QuoteService.QuoteErrorType.INVALID_VALIDATION_CODE,
            QuoteService.QuoteErrorType.values().first { it.errorType == validated.message })
    }

    @Test
    fun aFullyValidatedQuoteStartsWithoutPayment() {
        val rate = stack.rateRepository.getRateForZone(1004, Rate.Type.SPACE, 40102).awaitResult().data!!
        val q = stack.quoteRepository.requestQuote(rate.createdAt, 30, 1004, null, 40102).awaitResult().data!!
        // This code is taken to cover the whole fee, leaving a total of 0.
        val validated = stack.quoteRepository.addValidationCode(q.id, "STADIUM100").awaitResult().data!!
        assertEquals(0f, validated.paymentOptions!!.first().total)
        // The overload without payment arguments is the one used when nothing is owed.
        val started = stack.sessionRepository.startSession(q.id, lng, lat).awaitResult()
        assertEquals(Status.SUCCESS, started.status)
        assertEquals(0f, started.data!!.total)
        assertEquals(40102L, started.data!!.space!!.id)
    }
}
