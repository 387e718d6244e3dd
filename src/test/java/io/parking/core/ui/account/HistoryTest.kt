package io.parking.core.ui.account

import io.parking.core.data.DataStack
import io.parking.core.data.auth.signUp
import io.parking.core.data.awaitResult
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.session.card
import io.parking.core.data.session.vehicle
import io.parking.core.data.vehicle.Vehicle
import io.parking.core.ui.detailpicker.SessionDetailController
import io.parking.core.ui.shows
import io.parking.core.ui.tap
import io.parking.core.ui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration
import io.parking.core.ui.openTabsSignedIn
import io.parking.core.data.session.quote

/** Parking history: the ended sessions, newest first, each opening its detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class HistoryTest {
    private val stack = DataStack()

    @After
    fun close() = stack.close()

    /** An hour's session in [zone] begun [minutesAgo] minutes ago: quoted, paid by card, then stopped now. */
    private fun endedSession(zone: Long, minutesAgo: Long, vehicle: Vehicle, card: Card) {
        // The clock goes back and then forward by the same amount, so the session starts
        // minutesAgo earlier and stops at the present time. The two calls leave the clock where it
        // was.
        stack.server.advanceClock(Duration.ofMinutes(-minutesAgo))
        val quote = stack.quote(60, zone, vehicle)
        // The card's type, in lower case, is passed as the payment method along with its id.
        val session = stack.sessionRepository.startSession(quote.id, card.type.toLowerCase(), card.id, null, null).awaitResult().data!!
        stack.server.advanceClock(Duration.ofMinutes(minutesAgo))
        stack.sessionRepository.stopParking(session.id).awaitResult()
    }

    @Test
    fun endedSessionsShowNewestFirstAndARowOpensItsDetail() {
        stack.signUp()
        val vehicle = stack.vehicle()
        val card = stack.card()
        // Started 40 and 20 minutes ago, the zone 1003 session is the newer one and must be listed
        // first.
        endedSession(1001, 40, vehicle, card)
        endedSession(1003, 20, vehicle, card) // zone 1002 allows no stop

        val history = stack.openTabsSignedIn().openAccount().openRow("Parking history")
        // With the find-parking tab (findParkingEnabled), history rows name each zone by its address.
        val zones = history.texts().filter { it.endsWith(" St") || it.endsWith(" Ave") }
        // Newest first puts zone 1003's address before zone 1001's.
        assertEquals(listOf("500 First Ave", "100 Main St"), zones)
        history.tap("100 Main St")
        history.shows<SessionDetailController>()
    }
}
