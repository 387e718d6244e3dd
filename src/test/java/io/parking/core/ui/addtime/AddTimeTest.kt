/*
 * Drives extending a running parking session through the UI under Robolectric, each test starting
 * from a session opened by stack.openParked and closing the DataStack afterwards. One path adds an
 * hour from the tab and checks the detail screen's quote. Another opens the add-time form from the
 * tab card, taps "1 hr", confirms and pays on the screen followed from the tab. Results are
 * checked on screen and by reading the single active session from sessionRepository, whose end
 * must move by exactly one hour.
 */
package io.parking.core.ui.addtime

import io.parking.core.R
import io.parking.core.data.DataStack
import io.parking.core.ui.detailpicker.SessionDetailController
import io.parking.core.ui.detailpicker.openCard
import io.parking.core.ui.detailpicker.openParked
import io.parking.core.ui.detailpicker.tapTile
import io.parking.core.data.awaitResult
import io.parking.core.ViewIds
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import io.parking.core.ui.confirmDialog
import io.parking.core.ui.follow
import io.parking.core.ui.press
import io.parking.core.ui.settle
import io.parking.core.ui.shows
import io.parking.core.ui.tap
import io.parking.core.ui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding time to a running session, from the detail screen's tile and from the active tab's card. */
@RunWith(RobolectricTestRunner::class)
class AddTimeTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own DataStack, and
     * close below runs after each one.
     */
    private val stack = DataStack()
    private val app = stack.app

    @After
    fun close() = stack.close()

    @Test
    fun oneHourIsQuotedPaidByCardAndTheSessionEndsAnHourLater() {
        val (tabs, session) = stack.openParked()
        val detail = tabs.addOneHour()
        detail.shows<SessionDetailController>()
        assertTrue(detail.texts().toString(), detail.texts().containsAll(listOf("EXTENSION", "Additional Parking", "$4.70")))
        // single() fails unless exactly one session is active, so the extension must change the
        // existing session rather than add a second one.
        val extended = stack.sessionRepository.getActiveSessionsAsLiveData().awaitResult().data!!.single()
        // Comparing instants ignores the offset each end time carries, so only the moment counts:
        // an end of 10:40 must become 11:40.
        assertEquals(session.endTime.plusHours(1).toInstant(), extended.endTime.toInstant())
    }

    @Test
    fun sessionAtTheZonesMaximumGetsNoRateAndOffersToTryAgain() {
        // The session is opened with 240 minutes, which the test name ties to the zone's maximum,
        // so the add-time screen has no rate to show.
        val detail = stack.openParked(minutes = 240).first.openCard()
        detail.tapTile(app.getString(R.string.add_time))
        detail.shows<AddTimeController>()
        assertTrue(detail.texts().toString(), detail.texts().contains(app.getString(R.string.try_again)))
    }

    /** The tab card's add-time button opens the add-time form over the tab; paying closes it and the card counts the new end. */
    @Test
    fun oneHourFromTheActiveTabIsPaidAndTheFormCloses() {
        val (tabs, session) = stack.openParked()
        tabs.openCard(ViewIds.addTime)
        // A lambda rather than a value, so each call looks the fragment up again; assertNull below
        // needs the state after payment, not the one captured here.
        val form = { (tabs as FragmentActivity).supportFragmentManager.findFragmentByTag("ADD_TIME_FRAGMENT") }
        assertTrue(form() is AddTimeFragment)
        tabs.tap("1 hr")
        tabs.findViewById<View>(ViewIds.buttonConfirm).performClick(); settle()
        val pay = tabs.follow()
        pay.press(R.id.confirmButton)
        assertTrue(pay.isFinishing)
        assertNull(form())
        assertTrue(tabs.texts().toString(), tabs.texts().contains("1 hour 39 minutes"))
        val extended = stack.sessionRepository.getActiveSessionsAsLiveData().awaitResult().data!!.single()
        assertEquals(session.endTime.plusHours(1).toInstant(), extended.endTime.toInstant())
    }

    /** A price that expires while paying from the tab leaves the add-time form open, the tab paused under the payment screen meanwhile. */
    @Test
    fun quoteExpiredWhilePayingFromTheTabKeepsTheForm() {
        val tabs = stack.openParked().first
        tabs.openCard(ViewIds.addTime)
        tabs.tap("1 hr")
        tabs.findViewById<View>(ViewIds.buttonConfirm).performClick(); settle()
        // The tab is paused by hand before following to the pay screen, putting it in the state it
        // would be in while that screen covers it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(tabs)
        val pay = tabs.follow()
        // Quotes expire after the pay screen has opened but before its confirm, so the payment
        // itself meets the expired price.
        stack.server.expireAllQuotes()
        pay.press(R.id.confirmButton)
        confirmDialog()
        assertTrue((tabs as FragmentActivity).supportFragmentManager.findFragmentByTag("ADD_TIME_FRAGMENT") is AddTimeFragment)
    }
}
