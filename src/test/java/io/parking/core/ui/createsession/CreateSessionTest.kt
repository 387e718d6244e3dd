/*
 * Walks session creation through the park screen. openPark opens the located tab screen, adds
 * vehicle ABC123, taps the new-session button and follows to the started activity, which must show
 * CreateSessionController. The tests then key a zone number into the keypad, pick the vehicle and
 * a duration, and check the quoted texts. The zone picker is also tested on its own, outside any
 * screen.
 */
package io.parking.core.ui.createsession

import android.app.Activity
import io.parking.core.ViewIds
import io.parking.core.data.DataStack
import io.parking.core.data.auth.signUp
import io.parking.core.data.awaitResult
import io.parking.core.data.session.vehicle
import io.parking.core.ui.findparking.openTabsLocated
import io.parking.core.ui.follow
import io.parking.core.ui.keyIn
import io.parking.core.ui.press
import io.parking.core.ui.shows
import io.parking.core.ui.tap
import io.parking.core.ui.texts
import io.parking.core.ui.aftersession.CreateSessionController
import io.parking.core.ui.settle
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.ui.widgets.picker.zone.ZonePicker
import io.parking.core.ui.widgets.picker.zone.ZonePickerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starting a session: zone, vehicle, duration and quote, through the screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CreateSessionTest {
    private val stack = DataStack()

    @After
    fun close() = stack.close()

    /** The park screen, reached from the active-sessions tab's "new session" button. */
    private fun openPark(): Activity {
        val tabs = stack.openTabsLocated()
        stack.vehicle("ABC123")
        // The click goes to LoadingButton's inner button; button!! fails the test if it has none.
        tabs.findViewById<LoadingButton>(ViewIds.newSession).button!!.performClick()
        return tabs.follow().also { it.shows<CreateSessionController>() }
    }

    @Test
    fun zoneVehicleAndDurationGiveAQuoteToConfirm() {
        val park = openPark()
        assertEquals(listOf("Enter Zone", "Nearby", "1001", "1002", "1003", "1004"), park.texts().take(6)) // the nearby-zone picker
        // Each digit is keyed in turn, and "confirm" submits the number 1001.
        park.keyIn(listOf("1", "0", "0", "1", "confirm"))
        assertTrue(park.texts().toString(), park.texts().containsAll(listOf("Main & First", "Vehicle", "ABC123", "Add vehicle")))
        park.tap("ABC123") // from the vehicle picker
        assertTrue(park.texts().toString(), park.texts().containsAll(listOf("for 15 min", "1 hr", "2 hr", "Continue ($0.50)")))
        park.tap("1 hr") // a shortcut of the rate picker
        assertTrue(park.texts().toString(), park.texts().contains("Continue ($2.00)"))
        park.press(ViewIds.parkButton)
        // The total is the parking price plus the fee: $2.00 + $0.35 = $2.35.
        assertTrue(park.texts().toString(), park.texts().containsAll(listOf("Parking", "$2.00", "Convenience fee", "$0.35", "Total", "$2.35")))
    }

    @Test
    fun aZoneNumberThatNoZoneHasShowsItsError() {
        val park = openPark()
        // 9999 is keyed the same way as 1001 above but matches no zone, so the screen shows the
        // error instead of the zone's details.
        park.keyIn(listOf("9", "9", "9", "9", "confirm"))
        assertTrue(park.texts().toString(), park.texts().contains("That zone does not exist."))
    }

    /** A zone picker whose location flag is left as it starts (on) shows the nearby zones it is given. */
    @Test
    fun zonePickerLeftWithLocationOnShowsTheNearbyZones() {
        stack.signUp()
        val picker = ZonePicker(stack.app)
        // The list returned for zone number 1001 is used as the nearby zones; !! fails the test if
        // the lookup gave no data.
        picker.nearbyZones = stack.zoneRepository.getZoneByNumber("1001").awaitResult().data!!
        picker.recentZones = emptyList()
        // settle lets the picker apply both lists before its adapter is read.
        settle()
        // Row 0 must be of the nearby type, compared by the enum's ordinal because getItemViewType
        // returns an int.
        assertEquals(ZonePickerAdapter.ItemType.TYPE_NEARBY.ordinal, picker.adapter!!.getItemViewType(0))
    }
}
